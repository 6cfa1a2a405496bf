/*
 * Encoder that casts the value to NetworkInfo and writes networkType, then mobileSubtype, under
 * the matching descriptors of the shared INSTANCE. A value of any other type fails the cast.
 */
package app.logging;

import java.io.IOException;

import s5.FieldDescriptor;
import s5.ObjectEncoder;
import s5.ObjectEncoderContext;

public final class NetworkInfoEncoder implements ObjectEncoder
{
  public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

  public static final FieldDescriptor NETWORK_TYPE = FieldDescriptor.of("networkType");
  public static final FieldDescriptor MOBILE_SUBTYPE = FieldDescriptor.of("mobileSubtype");

  @Override
  public final void encode(Object value, Object messagePairs) throws IOException
  {
    NetworkInfoBase status = (NetworkInfoBase)value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext)messagePairs;
    NetworkInfo networkInfo = (NetworkInfo)status;
    NetworkType networkType = networkInfo.networkType;
    encoderContext.add(NETWORK_TYPE, networkType);
    encoderContext.add(MOBILE_SUBTYPE, networkInfo.mobileSubtype);
  }
}

/*
 * Encoder that writes a client-info object as two named fields, using a shared INSTANCE and static
 * field descriptors.
 */
package app.logging;

import java.io.IOException;

import s5.FieldDescriptor;
import s5.ObjectEncoder;
import s5.ObjectEncoderContext;

public final class ClientInfoEncoder implements ObjectEncoder
{
  public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

  public static final FieldDescriptor CLIENT_TYPE = FieldDescriptor.of("clientType");
  public static final FieldDescriptor ANDROID_CLIENT_INFO = FieldDescriptor.of("androidClientInfo");

  @Override
  public final void encode(Object value, Object messagePairs) throws IOException
  {
    ClientInfoBase clientInfoBase = (ClientInfoBase)value;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext)messagePairs;
    ClientInfo clientInfo = (ClientInfo)clientInfoBase;
    // clientType is always the LogSource.ANDROID_FIREBASE constant, whatever the input. Only
    // androidClientInfo is read from the object, which must be a ClientInfo or the cast throws.
    encoderContext.add(CLIENT_TYPE, LogSource.ANDROID_FIREBASE);
    encoderContext.add(ANDROID_CLIENT_INFO, clientInfo.androidClientInfo);
  }
}

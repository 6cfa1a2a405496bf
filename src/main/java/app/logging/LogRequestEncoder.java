/*
 * Encoder that casts the value through LogRequestModel to LogRequestImpl. It writes only the
 * logEvents list, as a single field named logRequest, into the encoder context; the other fields
 * are not written.
 */
package app.logging;

import java.io.IOException;
import java.util.ArrayList;

import s5.FieldDescriptor;
import s5.ObjectEncoder;
import s5.ObjectEncoderContext;

public final class LogRequestEncoder implements ObjectEncoder
{
  public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

  public static final FieldDescriptor LOG_REQUEST_DESCRIPTOR = FieldDescriptor.of("logRequest");

  @Override
  public final void encode(Object value, Object messagePairs) throws IOException
  {
    LogRequestModel logRequest = (LogRequestModel)value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)messagePairs;
    ArrayList logEvents = ((LogRequestImpl)logRequest).logEvents;
    objectEncoderContext.add(LOG_REQUEST_DESCRIPTOR, logEvents);
  }
}

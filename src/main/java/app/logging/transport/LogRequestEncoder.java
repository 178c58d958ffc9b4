/*
 * Encodes a batched log request as a single logRequest field holding its list of requests, leaving
 * the list's contents to the encoding context.
 */
package app.logging.transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements ObjectEncoder
{
  public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
  public static final FieldDescriptor fieldDescriptor = FieldDescriptor.of("logRequest");

  @Override
  public final void encode(Object value, Object context) throws IOException
  {
    LogRequestBase logRequestBase = (LogRequestBase) value;
    ObjectEncoderContext objEncoderContext = (ObjectEncoderContext) context;
    // Only BatchedLogRequest is handled; the value is cast straight to it.
    ArrayList logRequests = ((BatchedLogRequest) logRequestBase).logRequests;
    objEncoderContext.add(fieldDescriptor, (Object) logRequests);
  }
}

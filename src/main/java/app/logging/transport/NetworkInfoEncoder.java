/*
 * Encodes network info as two fields, networkType then mobileSubtype, both read from the concrete
 * NetworkInfo object.
 */
package app.logging.transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder
{
  public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
  public static final FieldDescriptor networkTypeDescriptor = FieldDescriptor.of("networkType");
  /**
   * The descriptor names become the field keys in the encoded output.
   */
  public static final FieldDescriptor mobileSubtypeDescriptor = FieldDescriptor.of("mobileSubtype");

  @Override
  public final void encode(Object value, Object objEncoderContext) throws IOException
  {
    NetworkInfoBase networkInfoBase = (NetworkInfoBase) value;
    ObjectEncoderContext ee = (ObjectEncoderContext) objEncoderContext;
    NetworkInfo networkInfo = (NetworkInfo) networkInfoBase;
    NetworkType networkType = networkInfo.networkType;
    ee.add(networkTypeDescriptor, (Object) networkType);
    ee.add(mobileSubtypeDescriptor, networkInfo.mobileSubtype);
  }
}

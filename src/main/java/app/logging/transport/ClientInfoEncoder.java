/*
 * Firebase encoder that writes a client descriptor as two fields. clientType is always the
 * ANDROID_FIREBASE constant, and androidClientInfo is the nested record, left to whatever encoder
 * the context has registered for it.
 */
package app.logging.transport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder
{
  public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
  public static final FieldDescriptor clientTypeDescriptor = FieldDescriptor.of("clientType");
  public static final FieldDescriptor androidDescriptor = FieldDescriptor.of("androidClientInfo");

  @Override
  public final void encode(Object value, Object objEncoderContext) throws IOException
  {
    ClientInfoBase2 clientInfoBase2 = (ClientInfoBase2) value;
    ObjectEncoderContext ee = (ObjectEncoderContext) objEncoderContext;
    ClientInfo clientInfo = (ClientInfo) clientInfoBase2;
    clientInfo.getClass();
    // The type is written from the constant, not read from the object.
    ee.add(clientTypeDescriptor, ClientType.ANDROID_FIREBASE);
    AndroidClientInfo androidClientInfo = clientInfo.androidClientInfo;
    ee.add(androidDescriptor, androidClientInfo);
  }
}

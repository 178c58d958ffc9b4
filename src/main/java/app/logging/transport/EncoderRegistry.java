/*
 * Configurator that registers an encoder for every transport value class, letting the Firebase
 * encoding library serialize a whole log request tree, including nested client, session and
 * network records.
 */
package app.logging.transport;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

public final class EncoderRegistry implements Configurator
{
  public static final EncoderRegistry INSTANCE = new EncoderRegistry();

  @Override
  public final void configure(EncoderConfig encoderConfig)
  {
    // Each encoder is registered under both the base type and the concrete class, so lookup
    // succeeds whichever class is met. Each encoder then casts to the concrete class.
    encoderConfig.registerEncoder(LogRequestBase.class, LogRequestEncoder.INSTANCE);
    encoderConfig.registerEncoder(BatchedLogRequest.class, LogRequestEncoder.INSTANCE);
    encoderConfig.registerEncoder(LogEvent.class, LogEventEncoder.INSTANCE);
    encoderConfig.registerEncoder(LogEventWrapper.class, LogEventEncoder.INSTANCE);
    encoderConfig.registerEncoder(ClientInfoBase2.class, ClientInfoEncoder.INSTANCE);
    encoderConfig.registerEncoder(ClientInfo.class, ClientInfoEncoder.INSTANCE);
    encoderConfig.registerEncoder(ClientInfoBase.class, AndroidClientInfoEncoder.INSTANCE);
    encoderConfig.registerEncoder(AndroidClientInfo.class, AndroidClientInfoEncoder.INSTANCE);
    encoderConfig.registerEncoder(SessionEvent.class, SessionEncoder.INSTANCE);
    encoderConfig.registerEncoder(SessionEventWrapper.class, SessionEncoder.INSTANCE);
    encoderConfig.registerEncoder(NetworkInfoBase.class, NetworkInfoEncoder.INSTANCE);
    encoderConfig.registerEncoder(NetworkInfo.class, NetworkInfoEncoder.INSTANCE);
  }
}

package app.providers;

import app.interceptor.HeaderInterceptor;
import app.interceptor.Label;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Provides the OkHttpClient of the app's web API (kind 22 of the network module): every request
 * carries the API version and country headers of HeaderInterceptor. The Retrofit provider of the
 * app component builds on it.
 */
public final class DefaultSingleCardModule_ProvideRetrofitFactory implements Provider {
    public final int kind;
    public final Label module;
    public final Provider applicationProvider;

    public DefaultSingleCardModule_ProvideRetrofitFactory(int kind, Label module, Provider applicationProvider) {
        this.kind = kind;
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        module.getClass();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The same 180-second limits as the screens' own clients.
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(180L, unit);
        builder.readTimeout(180L, unit);
        builder.writeTimeout(180L, unit);
        builder.addInterceptor(new HeaderInterceptor());
        return builder.build();
    }
}

package com.valbelio.kantar.shared.android.rx;

import com.valbelio.kantar.shared.android.error.RetrofitException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * RxJava 3 call adapter whose Observables fail with RetrofitException for HTTP error responses;
 * network failures stay IOExceptions, so ErrorHandler.handleError can tell them apart.
 */
public final class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava3CallAdapterFactory original = RxJava3CallAdapterFactory.create();

    private RxErrorHandlingCallAdapterFactory() {
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        return new RxCallAdapterWrapper<>(adapter);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        /** The item of an answer without a body (a Void cannot be made otherwise). */
        private static final Object NO_BODY = noBody();

        private static Object noBody() {
            try {
                java.lang.reflect.Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                field.setAccessible(true);
                Object unsafe = field.get(null);
                return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, Void.class);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private final CallAdapter<R, ?> wrapped;

        RxCallAdapterWrapper(CallAdapter<R, ?> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object adapt(Call<R> call) {
            Object adapted = wrapped.adapt(call);
            String url = call.request().url().toString();
            if (adapted instanceof Observable && responseType() == Void.class) {
                // The app's Observable<Void> calls (answers without a body) were written for an Rx
                // that passed on null; RxJava 3 refuses null items, so the empty answer is
                // handed on as a Void object and the callers' success handlers run as before.
                return ((Observable<Object>) adapted).map(body -> body == null ? NO_BODY : body).onErrorResumeNext(
                        throwable -> Observable.error(asRetrofitException(url, throwable)));
            }
            if (adapted instanceof Observable) {
                return ((Observable<?>) adapted).onErrorResumeNext(
                        throwable -> Observable.error(asRetrofitException(url, throwable)));
            }
            if (adapted instanceof Single) {
                return ((Single<?>) adapted).onErrorResumeNext(
                        throwable -> Single.error(asRetrofitException(url, throwable)));
            }
            return adapted;
        }

        private static Throwable asRetrofitException(String url, Throwable throwable) {
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                return RetrofitException.httpError(url, httpException.response(), httpException);
            }
            return throwable;
        }
    }
}

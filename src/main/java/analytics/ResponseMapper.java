/*
 * Maps values from an RxJava stream according to a kind number fixed at construction. Kinds 0, 2,
 * 5 and the default wrap a value in a one-item Observable, so they suit flatMap. Kinds 1 and 3 to
 * 8 return plain values.
 */
package analytics;

import android.util.Log;

import com.valbelio.kantar.feature.launcher.resetpassword.webapi.model.LoginResponse;
import com.valbelio.kantar.feature.launcher.welcome.webapi.model.FbRegisterResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class ResponseMapper implements Function {


    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }


    @Override
    public final Object apply(Object t) {
        // Any kind outside 0 to 8 falls to the default branch, which expects a LoginResponse.
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException unless the item is an FbRegisterResponse; the
                // same response is then re-emitted unchanged.
                FbRegisterResponse response = (FbRegisterResponse) t;
                Log.e("On response of call","calll");
                return Observable.just(response);
            }
            case 1: {
                List orderItem = (List) t;
                return orderItem;
            }
            case 2: {
                // Kind 2 discards the incoming item and always emits TRUE.
                Void response = (Void) t;
                return Observable.just(Boolean.TRUE);

            }
            case 3: {
                // Kinds 3 to 8 all test for non-empty text: a zero-length value gives false, "ab"
                // (length 2) gives true, and a null item throws NullPointerException.
                return ((CharSequence) t).length() > 0;
            }
            case 4: {
                return ((CharSequence) t).length() > 0;
            }
            case 5: {
                Boolean response = (Boolean) t;
                return Observable.just(response);


            }
            case 6: {
                return ((CharSequence) t).length() > 0;

            }


            case 7: {
                return ((CharSequence) t).length() > 0;

            }


            case 8 : {
                return ((CharSequence) t).length() > 0;
            }
            default: {

                // The cast only checks that the item is a LoginResponse; the item is then replaced
                // by TRUE.
                LoginResponse response = (LoginResponse) t;
                return Observable.just(Boolean.TRUE);

            }
        }
    }
}

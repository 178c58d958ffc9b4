package binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.TextView;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;

/**
 * Text changes of a TextView as an Observable. The current text is emitted first on subscribe,
 * then every change; disposing removes the watcher on the main thread.
 */
public final class RxTextBinding {

    private RxTextBinding() {
    }

    public static Observable<CharSequence> textChanges(final TextView view) {
        return Observable.create(emitter -> {
            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.removeTextChangedListener(watcher);
                }
            });
            emitter.onNext(view.getText());
            view.addTextChangedListener(watcher);
        });
    }

    /**
     * The checked state of a check box or switch as an Observable: the current state first on
     * subscribe, then every change; disposing removes the listener on the main thread.
     */
    public static Observable<Boolean> checkedChanges(final CompoundButton view) {
        return Observable.create(emitter -> {
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.setOnCheckedChangeListener(null);
                }
            });
            emitter.onNext(view.isChecked());
            view.setOnCheckedChangeListener((button, isChecked) -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(isChecked);
                }
            });
        });
    }
}

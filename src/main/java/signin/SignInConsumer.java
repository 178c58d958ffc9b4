/*
 * One Consumer class serving three Rx callbacks of the sign-in presenter, picked by type. Type 0
 * receives the subscription's Disposable and shows the progress dialog. Type 1 posts
 * OpenReceiptsEvent on success. Any other type hands the Throwable to the presenter's retryAction.
 */
package signin;


import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import app.navigation.events.OpenReceiptsEvent;

public final class SignInConsumer implements Consumer {

  public final int type;

  public final SignInPresenter presenter;

  @Override
  public final void accept(Object obj) {
    switch (this.type) {
      case 0:
        {
          Disposable disposable = (Disposable) obj;
          ((SignInView) this.presenter.getView()).showProgressDialog();
          return;
        }
      case 1:
        {
          Void value = (Void) obj;
          this.presenter.getEventBus().post(new OpenReceiptsEvent());
          return;
        }
      default:
        // The cast holds only on the error path; another value type throws ClassCastException.
        this.presenter.retryAction.handleError((Throwable) obj);
        return;
    }
  }

  public SignInConsumer(SignInPresenter signInPresenter, int i) {
    this.type = i;
    this.presenter = signInPresenter;
  }
}

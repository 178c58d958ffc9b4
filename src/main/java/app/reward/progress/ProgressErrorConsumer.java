/*
 * One RxJava Consumer class serving two roles chosen by kind. Kind 0 shows the presenter's
 * progress dialog when a subscription starts, and any other kind hands the received Throwable to
 * the presenter's error handler.
 */
package app.reward.progress;


import com.valbelio.kantar.feature.main.reward.shelves.ShelvesPresenter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ProgressErrorConsumer implements Consumer
{
  public final int kind;
  public final ShelvesPresenter presenter;

  public ProgressErrorConsumer(ShelvesPresenter presenter, int kind)
  {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object value)
  {
    // Every kind except 0 takes the error path, so value must then be a Throwable.
    switch (kind) {
      case 0:
        {
          // on subscribe: show the progress dialog
          Disposable disposable = (Disposable) value;
          ((ProgressDialogView) presenter.getView()).showProgressDialog();
          return;
        }
      default:
        presenter.errorHandler.handleError((Throwable) value);
        return;
    }
  }
}

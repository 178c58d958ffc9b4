package core;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * The receipt list screen as its presenter and error handler see it.
 */
public interface ReceiptListView extends MvpView {
}

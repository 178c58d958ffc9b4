/*
 * Declares no members of its own; PictureResultConsumer casts the presenter's view to it.
 */
package app.dispatch;

import com.valbelio.kantar.shared.android.MvpView;

public interface ScannerView
        extends MvpView {
}

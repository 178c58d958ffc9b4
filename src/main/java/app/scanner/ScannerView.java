package app.scanner;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View contract for the scanner screen, driven by {@link ScannerPresenter}.
 */
public interface ScannerView extends MvpView {
}

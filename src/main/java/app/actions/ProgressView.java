package app.actions;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * The progress view contract.
 */
public interface ProgressView extends MvpView {
}

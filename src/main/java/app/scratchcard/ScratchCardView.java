package app.scratchcard;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View contract for the scratch card screen.
 */
public interface ScratchCardView extends MvpView {

}

/*
 * Presenter contract bound to DemographicView, declaring no members of its own.
 */
package app.input;

import com.valbelio.kantar.shared.android.BasePresenter;

public interface PostcodeView extends BasePresenter<DemographicView> {}

/*
 * Empty presenter class that only inherits what BaseFeedbackPresenter provides.
 */
package app.auth;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public final class DemographicBase extends BaseFeedbackPresenter {}

/*
 * Empty presenter for the offline screen, so its behaviour comes from BaseFeedbackPresenter.
 */
package app.offline;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public class OfflinePresenter extends BaseFeedbackPresenter {
}

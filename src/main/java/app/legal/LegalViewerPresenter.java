package app.legal;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of the legal document viewer (LegalViewerFragment). The fragment loads the document
 * into its web view itself, so attaching a view starts no work here.
 */
public final class LegalViewerPresenter extends BaseFeedbackPresenter {
}

/*
 * Declares a final presenter that adds nothing to BaseFeedbackPresenter.
 */
package app.android.base;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

public final class SharedAndroidBase
extends BaseFeedbackPresenter
{
}

/*
 * Presenter type for the FAQ screen; it adds nothing to BasePresenter.
 */
package com.valbelio.kantar.feature.main.faq;

import com.valbelio.kantar.shared.android.BasePresenter;

public interface FaqPresenter extends BasePresenter {
}

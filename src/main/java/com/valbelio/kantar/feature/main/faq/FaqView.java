/*
 * View contract for the FAQ screen; it adds no methods to MvpView.
 */
package com.valbelio.kantar.feature.main.faq;

import com.valbelio.kantar.shared.android.MvpView;

public interface FaqView extends MvpView {

}

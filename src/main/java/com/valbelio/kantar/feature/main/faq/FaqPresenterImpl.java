/*
 * FAQ presenter that holds the UserService whose cache methods FaqFragment and FaqResponseConsumer
 * call directly. Both onTakeView overloads only cast the view to FaqView, so a view of any other
 * type fails with a ClassCastException.
 */
package com.valbelio.kantar.feature.main.faq;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.di.service.UserService;

public final class FaqPresenterImpl extends BaseFeedbackPresenter implements FaqPresenter {

    public final UserService service;

    public FaqPresenterImpl(UserService userService) {
        super();
        this.service = userService;
    }

    @Override
    public final void onTakeView(MvpView view) {
        FaqView faqView = (FaqView) view;
    }

    @Override
    public final void onTakeView(Object view) {
        FaqView faqView = (FaqView) view;
    }
}

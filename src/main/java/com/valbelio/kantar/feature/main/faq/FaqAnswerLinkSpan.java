/*
 * Makes the special FAQ answer clickable: a tap posts an OpenReceiptSubmissionEvent on the event
 * bus of the adapter's presenter, which must be a FaqPresenterImpl.
 */
package com.valbelio.kantar.feature.main.faq;

import android.text.style.ClickableSpan;
import android.view.View;

import events.OpenReceiptSubmissionEvent;

public final class FaqAnswerLinkSpan extends ClickableSpan {

    public final FaqAdapter adapter;

    public FaqAnswerLinkSpan(FaqAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View widget) {
        ((FaqPresenterImpl) this.adapter.presenter).getEventBus().post(
                new OpenReceiptSubmissionEvent());
    }
}

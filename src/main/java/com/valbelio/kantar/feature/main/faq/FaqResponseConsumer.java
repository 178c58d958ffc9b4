/*
 * Handles both outcomes of the FAQ request, chosen by kind. Kind 0 receives the FAQResponse: it
 * hides the progress dialog if one was shown, serialises the response with Jackson, stores the
 * JSON through the presenter's UserService, then passes the response to FaqFragment.populateList.
 * Any other kind receives the error, hides the dialog the same way and prints the stack trace.
 */
package com.valbelio.kantar.feature.main.faq;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.FAQResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import io.reactivex.rxjava3.functions.Consumer;

public final class FaqResponseConsumer implements Consumer {

    public final int kind;
    public final FaqPresenterImpl presenter;

    /**
     * True only when onResume showed the progress dialog, so each outcome hides it only in that
     * case.
     */
    public final boolean showProgress;

    public FaqResponseConsumer(FaqPresenterImpl presenterImpl, boolean showProgress, int kind) {
        this.kind = kind;
        this.presenter = presenterImpl;
        this.showProgress = showProgress;
    }

    @Override
    public final void accept(Object value) {
        FaqPresenterImpl presenterImpl;
        // Kind 0 handles the response, any other kind the error
        switch (kind) {
            case 0: {
                FAQResponse response = (FAQResponse) value;
                presenterImpl = presenter;
                if (showProgress) {
                    ((FaqView) presenterImpl.getView()).hideProgressDialog();
                }
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    JodaModule module = new JodaModule();
                    objectMapper.registerModule(module);
                    // The Joda module matches the mapper FaqFragment uses to read the cache back;
                    // a serialisation failure skips caching but still shows the list.
                    String json = objectMapper.writeValueAsString(response);
                    presenterImpl.service.saveFAQAPICache(json);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }

                // The list is updated only while a view is attached to the presenter, and that
                // view is cast to FaqFragment.
                if (presenterImpl.getView() != null) {
                    ((FaqFragment) presenterImpl.getView()).populateList(response);
                }
                return;
            }
            default: {
                Throwable throwable = (Throwable) value;
                presenterImpl = presenter;
                boolean showProgress = this.showProgress;
                if (showProgress) {
                    ((FaqView) presenterImpl.getView()).hideProgressDialog();
                }
                throwable.printStackTrace();
                return;
            }
        }
    }
}

/*
 * Jackson type token for FAQResponse, used by FaqFragment to parse the cached JSON; Jackson takes
 * the target type from the generic superclass.
 */
package com.valbelio.kantar.feature.main.faq;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.FAQResponse;
import com.fasterxml.jackson.core.type.TypeReference;

class FaqResponseTypeReference extends TypeReference<FAQResponse> {

    final FaqPresenterImpl presenter;

    public FaqResponseTypeReference(FaqPresenterImpl faqPresenterImpl) {
        super();
        this.presenter = faqPresenterImpl;
    }
}

/*
 * Maps each input, cast to Voucher, to its tokens value as an int; any other input type throws
 * ClassCastException.
 */
package app.reward;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;

import java.util.function.ToIntFunction;

public final class TokensValueFunction implements ToIntFunction{
    @Override
    public final int applyAsInt(Object input) {

        Voucher value = (Voucher) input;
        return value.getTokensValue();
    }
}

package sorting;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;

import java.util.Comparator;

/**
 * Orders vouchers for a retailer's list. Kind 1 puts the cheapest in tokens first.
 */
public final class ItemComparator implements Comparator<Object> {

    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((Voucher) first).getTokensValue(), ((Voucher) second).getTokensValue());
    }
}

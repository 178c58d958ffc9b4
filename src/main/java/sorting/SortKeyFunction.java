package sorting;

import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;

import java.util.function.Function;

/**
 * Sort key for Comparator.comparing. Kind 4 takes a Voucher and keys it by its retailer name, so
 * a retailer's vouchers sort next to each other.
 */
public final class SortKeyFunction implements Function<Object, String> {

    public final int kind;

    public SortKeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Object item) {
        String retailerName = ((Voucher) item).getRetailerName();
        return retailerName == null ? "" : retailerName.toLowerCase();
    }
}

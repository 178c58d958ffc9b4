/*
 * Supplies pages to a view pager from one of two data sources picked by a type code: a scanner
 * session whose picture groups become receipt review pages, or a list of carousel items that
 * become voucher banner pages. getCount and getItem both switch on that code and cast the shared
 * data field to match, so the field must hold the matching kind of object before the pager asks
 * for pages.
 */
package app.common.dialog;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages.VoucherDynamicPagerFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.CarouselItem;
import com.valbelio.kantar.feature.scanner.model.PictureGroup;
import com.valbelio.kantar.feature.scanner.model.ScannerSession;
import com.valbelio.kantar.feature.scanner.review.page.ReceiptReviewPageFragment;

import java.util.List;

import app.pager.BaseFragmentPagerAdapter;

/**
 * Pager adapter for receipt review pages (type 0) or voucher banner pages (type 1).
 */

public final class ReviewPagerAdapter extends BaseFragmentPagerAdapter {
    public Object data;
    public final int type;

    /**
     * Builds a banner adapter; data starts null here, so a List of CarouselItem must be assigned
     * to it before the pager uses the adapter.
     */
    public ReviewPagerAdapter(FragmentManager fm) {
        super(fm);
        type = 1;
    }

    @Override
    public final int getCount() {
        switch (type) {
            case 0:
                return ((ScannerSession) data).getGroupCount();
            default:
                return ((List) data).size();
        }

    }

    @Override
    public final Fragment getItem(int position) {
        switch (type) {
            case 0: {
                PictureGroup group = ((ScannerSession) data).getGroupAt(position);
                // Each call makes a fresh page fragment that receives its group through the
                // arguments bundle under a fixed key.
                Bundle arguments = new Bundle();
                arguments.putParcelable("com.shoppix.picture_group", group);
                Fragment fragment = new ReceiptReviewPageFragment(0);
                fragment.setArguments(arguments);
                return fragment;
            }
            default: {
                CarouselItem carouselItem = ((List<CarouselItem>) data).get(position);
                Bundle arguments = new Bundle();
                arguments.putParcelable("voucher_data", carouselItem);
                Fragment fragment = new VoucherDynamicPagerFragment(0);
                fragment.setArguments(arguments);
                return fragment;
            }
        }

    }

    public ReviewPagerAdapter(FragmentManager fm, ScannerSession session) {
        super(fm);
        type = 0;
        data = session;
    }
}

/*
 * Supplies one banner page per carousel item: the count is the list size, and each page is a new
 * `DynamicNavigationFragment` built with 0. The page receives its item as an argument bundle
 * instead of through a constructor parameter.
 */
package com.valbelio.kantar.feature.main.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages.DynamicNavigationFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.CarouselItem;

import java.util.List;

import app.pager.BaseFragmentPagerAdapter;

public class BannerPagerAdapter  extends BaseFragmentPagerAdapter {

    List<CarouselItem> aCarouselItem;

    public BannerPagerAdapter(FragmentManager fm, List<CarouselItem> aCarouselItem) {
        super(fm);
        this.aCarouselItem=aCarouselItem;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null; the adapter keeps that list itself,
        // not a copy.
        return aCarouselItem.size();
    }

    @Override
    public Fragment getItem(int position) {

        CarouselItem aItem= aCarouselItem.get(position);
        int navigationType = DynamicNavigationFragment.DEFAULT_TYPE;

        Bundle bundle = new Bundle();
        // The item travels under the key "voucher_data", so the page must read that same key.
        // `putParcelable` requires `CarouselItem` to be `Parcelable`.
        bundle.putParcelable("voucher_data", aItem);

        Fragment fragment = new DynamicNavigationFragment(0);
        fragment.setArguments(bundle);
        return fragment;
    }
}

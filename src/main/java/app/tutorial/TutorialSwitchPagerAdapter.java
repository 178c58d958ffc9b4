/*
 * Pager adapter that makes one tutorial page per model entry and picks the page class by pageType:
 * 0 gives digital-receipts pages, and any other value gives standard pages. Each page receives its
 * page model and a slope direction as arguments.
 */
package app.tutorial;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import app.pager.BaseFragmentPagerAdapter;

import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.feature.tutorial.model.TutorialPageModel;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageDigitalReceiptsFragment;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageFragment;

/**
 * The adapter for the tutorial pages using viewpager.
 */
public class TutorialSwitchPagerAdapter extends BaseFragmentPagerAdapter {

	/**
	 * Set after construction; until it is non-null and has pages, getCount returns 0.
	 */
	public TutorialModel model;
	public final int pageType;

	public TutorialSwitchPagerAdapter(FragmentManager fragmentManager,
                                      int pageType) {
		super(fragmentManager);
		this.pageType = pageType;
	}

	@Override
	public int getCount() {
		switch (pageType) {
			case 0:
				return model != null && model.hasPages() ? model.getPages().size() : 0;
			default:
				return model != null && model.hasPages() ? model.getPages().size() : 0;
		}
	}

	@Override
	public Fragment getItem(int position) {
		// odd pages slope the other way
		int slopeDirection = position % 2 != 0 ? 2 : 1;
		switch (pageType) {
			case 0: {
				// model must be set by the time getItem runs; position stays within 0 to
				// getCount() - 1.
				TutorialPageModel pageModel = model.getPages().get(position);
				int initGuard = TutorialPageDigitalReceiptsFragment.DEFAULT_MODE;
				Bundle bundle = new Bundle();
				bundle.putParcelable("com.shoppix.page_model", pageModel);
				bundle.putInt("com.shoppix.slope_direction", slopeDirection);
				Fragment page = new TutorialPageDigitalReceiptsFragment(0);
				page.setArguments(bundle);
				return page;
			}
			default: {
				TutorialPageModel pageModel = model.getPages().get(position);
				int initGuard = TutorialPageFragment.DEFAULT_ARG;
				Bundle bundle = new Bundle();
				bundle.putParcelable("com.shoppix.page_model", pageModel);
				bundle.putInt("com.shoppix.slope_direction", slopeDirection);
				Fragment page = new TutorialPageFragment(0);
				page.setArguments(bundle);
				return page;
			}
		}
	}

}

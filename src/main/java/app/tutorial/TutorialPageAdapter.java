/*
 * Pager adapter that builds one ActiveSubmission tutorial page per model entry and gives each page
 * its page model as an argument. Before each page is made, it reads a stored email through the
 * fragment's presenter and writes it to the page class's static pageTag, so all pages share that
 * value.
 */
package app.tutorial;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import app.pager.BaseFragmentPagerAdapter;

import com.valbelio.kantar.feature.tutorial.TutorialFragment;
import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.feature.tutorial.model.TutorialPageModel;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageActiveSubmissionFragment;
import com.valbelio.kantar.shared.di.service.UserPrefs;

/**
 * The adapter for the tutorial pages using ActiveSubmission.
 */
public class TutorialPageAdapter extends BaseFragmentPagerAdapter {

	/**
	 * Set after construction; while it is null or has no pages, getCount reports 0, so the pager
	 * asks for no items.
	 */
	public TutorialModel model;
	public final TutorialFragment fragment;

	public TutorialPageAdapter(TutorialFragment fragment, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return model != null && model.hasPages() ? model.getPages().size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		TutorialPageModel pageModel = model.getPages().get(position);

		// grab the email for ActiveSubmission
		String email = ((UserPrefs) ((TutorialPresenterState) fragment.getPresenter()).services).prefs
				.getString("active_submission_email", null);
		String previousEmail = TutorialPageActiveSubmissionFragment.pageTag;
		Bundle bundle = new Bundle();
		// Written before the page is created; it may be null, since null is the default passed to
		// getString when no email is stored.
		TutorialPageActiveSubmissionFragment.pageTag = email;
		bundle.putParcelable("com.shoppix.page_model", pageModel);
		Fragment page = new TutorialPageActiveSubmissionFragment(0);
		page.setArguments(bundle);
		return page;
	}

}

/*
 * Watches the postcode field. After each edit it enables the find-postcode button only while the
 * field holds text. On deletions it updates the presenter's userDetail model and refreshes the
 * continue button.
 */
package com.valbelio.kantar.feature.refreshprofile.user;

import android.text.Editable;
import android.text.TextWatcher;

@SuppressWarnings("NullableProblems")
public final class PostcodeTextWatcher implements TextWatcher
{
	public final RefreshUserDetailFragment fragment;

	public PostcodeTextWatcher(RefreshUserDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		// The text is not trimmed, so a lone space still enables the button.
		fragment.mFindPostcodeButton.setEnabled(editable != null && editable.toString().length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
	{
		// NO IMPL
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
	{
		// In TextWatcher, i1 counts the characters replaced and i2 the characters inserted. A
		// backspace gives i1=1 and i2=0. Typing, or pasting over a selection, gives i2>0 and is
		// ignored.
		if(i1 > 0 && i2 == 0)
		{
			// Deleting text marks the postcode as changed and revalidates the form
			RefreshUserDetailPresenter presenter = (RefreshUserDetailPresenter) fragment.getPresenter();
			presenter.userDetail.setPostCodeChanged(true);
			((RefreshUserDetailFragment) presenter.getView()).setContinueEnabled(presenter.userDetail.isValid());
		}
	}
}

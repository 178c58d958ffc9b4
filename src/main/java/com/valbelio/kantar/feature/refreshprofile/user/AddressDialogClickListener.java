/*
 * Handles a dialog click by picking one of the fragment's address fields from the index given at
 * construction: 0 selects the third address line, 1 the fourth, and any other value the second.
 * The clicked button's id is not consulted.
 */
package com.valbelio.kantar.feature.refreshprofile.user;

import android.content.DialogInterface;
import android.widget.EditText;

@SuppressWarnings("NullableProblems")
public final class AddressDialogClickListener implements DialogInterface.OnClickListener
{
	public final RefreshUserDetailFragment fragment;

	public final int index;

	public AddressDialogClickListener(RefreshUserDetailFragment fragment, int index)
	{
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int ignored)
	{
		// Every choice reads its address field and then ends in a NullPointerException
		switch (index)
		{
			case 0:
			{
				EditText address3 = fragment.mEditAddress3;
				throw null;
			}
			case 1:
			{
				EditText address4 = fragment.mEditAddress4;
				throw null;
			}
			default:
			{
				EditText address2 = fragment.mEditAddress2;
				throw null;
			}
		}
	}
}

/*
 * Holds a detail fragment and a fixed index, and on each click reads the trimmed text of one of
 * that fragment's address fields, chosen by the index. Indexes 0 and 1 read the third line, 2
 * reads the fourth, and any other value reads the second. The fragment's address views must be
 * bound when a click arrives, or the read throws NullPointerException.
 */
package com.valbelio.kantar.feature.refreshprofile.user;

import android.view.View;

/**
 * Click handler whose address field check depends on the index it was created with.
 */
public final class UserDetailClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final RefreshUserDetailFragment fragment;

    public UserDetailClickListener(RefreshUserDetailFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                if (this.fragment.mEditAddress3.getText().toString().trim().length() != 0) {
                }
                break;
            case 1:
                if (this.fragment.mEditAddress3.getText().toString().trim().length() != 0) {
                    throw null;
                }
                break;
            case 2:
                if (this.fragment.mEditAddress4.getText().toString().trim().length() != 0) {
                }
                break;
            default:
                if (this.fragment.mEditAddress2.getText().toString().trim().length() != 0) {
                    throw null;
                }
                break;
        }
    }
}

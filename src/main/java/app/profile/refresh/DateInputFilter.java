/*
 * Android input filter bound to a refresh user detail fragment; its filter reads the fragment's
 * static epoch date before returning.
 */
package app.profile.refresh;

import android.text.InputFilter;
import android.text.Spanned;

import com.valbelio.kantar.feature.refreshprofile.user.RefreshUserDetailFragment;

import org.joda.time.DateTime;

public final class DateInputFilter implements InputFilter {
    public final RefreshUserDetailFragment fragment;

    public DateInputFilter(RefreshUserDetailFragment refreshUserDetailFragment) {
        this.fragment = refreshUserDetailFragment;
    }

    /**
     * Android calls this on each edit, with the new text in source from start to end replacing
     * dest from dstart to dend.
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        DateTime dateTime = RefreshUserDetailFragment.epoch;
        RefreshUserDetailFragment refreshUserDetailFragment = this.fragment;
        refreshUserDetailFragment.getClass();
        // Accepts every edit unchanged
        return null;
    }
}

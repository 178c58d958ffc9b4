/*
 * View holder for the profile list footer. Its single text view is filled by the matching binding
 * class from profile_footer_text.
 */
package com.valbelio.kantar.feature.demographic.browser.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

public class ProfileFooterViewHolder extends BoundViewHolder {
    
    @BindView(R.id.profile_footer_text)
    public TextView text;

    public ProfileFooterViewHolder(View view) {
        super(view);
    }
}

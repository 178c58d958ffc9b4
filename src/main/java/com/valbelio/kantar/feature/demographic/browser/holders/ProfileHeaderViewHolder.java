/*
 * View holder for the profile list header, exposing the header text, its hint text and a progress
 * image. The matching binding class assigns all three from the row view.
 */
package com.valbelio.kantar.feature.demographic.browser.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

public class ProfileHeaderViewHolder extends BoundViewHolder {
    
    @BindView(R.id.profile_header_text)
    public TextView text;
    @BindView(R.id.profile_header_text_hint)
    public TextView textHint;
    @BindView(R.id.ivDynamicProgress)
    public ImageView ivDynamicProgress;

    public ProfileHeaderViewHolder(View view) {
        super(view);
    }
}

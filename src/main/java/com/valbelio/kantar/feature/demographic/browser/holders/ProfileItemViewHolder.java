/*
 * View holder for one profile list row: a wrapper layout, title and summary text, a leading icon
 * and an arrow image. Each is a public field that the matching binding class assigns.
 */
package com.valbelio.kantar.feature.demographic.browser.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.kantarworldpanel.shoppix.R;

public class ProfileItemViewHolder extends BoundViewHolder {
    
    @BindView(R.id.profile_item_wrapper)
    public LinearLayout wrapper;
    @BindView(R.id.profile_item_title)
    public TextView title;
    @BindView(R.id.profile_item_summary)
    public TextView summary;
    @BindView(R.id.profile_item_icon)
    public ImageView icon;
    @BindView(R.id.profile_item_arrow)
    public ImageView arrow;

    public ProfileItemViewHolder(View view) {
        super(view);
    }
}

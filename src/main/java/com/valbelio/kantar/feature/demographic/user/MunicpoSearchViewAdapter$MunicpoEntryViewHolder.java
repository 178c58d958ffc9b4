/*
 * Abstract list-entry holder keeping a wrapper layout and a text view, whose fields are filled by
 * its matching binding class.
 */
package com.valbelio.kantar.feature.demographic.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbelio.kantar.shared.android.BoundViewHolder;

abstract class MunicpoSearchViewAdapter$MunicpoEntryViewHolder extends BoundViewHolder {

    LinearLayout wrapper;

    TextView text;

    protected MunicpoSearchViewAdapter$MunicpoEntryViewHolder(View itemView) {
        super(itemView);
    }

}

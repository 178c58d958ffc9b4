/*
 * Butter Knife binding that finds the fragment's header text and recycler view in the inflated
 * layout, and clears both on unbind.
 */
package com.valbelio.kantar.feature.demographic.survey.multichoice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class MultiChoiceFragment_ViewBinding implements Unbinder {
    public MultiChoiceFragment target;

    public MultiChoiceFragment_ViewBinding(MultiChoiceFragment target, View source) {
        this.target = target;

        // Both lookups are required and throw if the layout lacks the id or has a view of another
        // type.
        target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.multi_choice_header_text, "field 'mHeaderText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.multi_choice_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MultiChoiceFragment target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderText = null;
        target.mRecyclerView = null;
    }
}

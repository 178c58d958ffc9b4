/*
 * Assigns the entry holder's wrapper and text fields from views found by id in the item view.
 */
package com.valbelio.kantar.feature.demographic.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class MunicpoSearchViewAdapter$MunicpoEntryViewHolder_ViewBinding implements Unbinder {
  public MunicpoSearchViewAdapter$MunicpoEntryViewHolder_ViewBinding(
      MunicpoSearchViewAdapter$MunicpoEntryViewHolder target, View source) {
    // Each lookup fails if the id is missing from the item layout or the view is not of the
    // requested type.
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.occupation_search_item_wrapper, "field 'wrapper'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.occupation_search_item_answer_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}

/*
 * Fills the occupation row holder's wrapper and text fields from the row view, and clears them
 * again on unbind.
 */
package com.valbelio.kantar.feature.demographic.survey.occupation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class OccupationSearchFragment$OccupationEntryViewHolder_ViewBinding implements Unbinder {
  public OccupationSearchFragment.OccupationEntryViewHolder target;

  public OccupationSearchFragment$OccupationEntryViewHolder_ViewBinding(
      OccupationSearchFragment.OccupationEntryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type; the quoted
    // field name appears in that error.
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.occupation_search_item_wrapper, "field 'wrapper'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.occupation_search_item_answer_text, "field 'text'", TextView.class);
  }

  @Override
  public final void unbind() {
    OccupationSearchFragment.OccupationEntryViewHolder target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapper = null;
    target.text = null;
  }
}

/*
 * Binds the six views of one FAQ row into FaqFragment.FaqItemViewHolder. The constructor looks up
 * each required view by its id inside the row view and assigns it, cast to the expected widget
 * type. FaqAdapter then reads wrapper, questionText, expandStatusIcon, answer and answerText while
 * binding the row. unbind sets all six fields back to null and clears the target.
 */
package com.valbelio.kantar.feature.main.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class FaqFragment$FaqItemViewHolder_ViewBinding implements Unbinder {

    public FaqFragment.FaqItemViewHolder target;

    public FaqFragment$FaqItemViewHolder_ViewBinding(FaqFragment.FaqItemViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the row layout or the view
        // there has a different type, so the layout must contain all six ids with matching
        // widgets.
        target.wrapper = Utils.findRequiredViewAsType(source, R.id.faq_item_wrapper, "field 'wrapper'", LinearLayout.class);
        target.questionText = Utils.findRequiredViewAsType(source, R.id.faq_item_question_text, "field 'questionText'", TextView.class);
        target.expandStatusIcon = Utils.findRequiredViewAsType(source, R.id.faq_item_expand_icon, "field 'expandStatusIcon'", ImageView.class);
        target.answer = Utils.findRequiredViewAsType(source, R.id.faq_item_answer_layout, "field 'answer'", LinearLayout.class);
        target.answerText = Utils.findRequiredViewAsType(source, R.id.faq_item_answer_text, "field 'answerText'", TextView.class);
        target.answerImage = Utils.findRequiredViewAsType(source, R.id.faq_item_answer_image, "field 'answerImage'", ImageView.class);
    }

    @Override
    public final void unbind() {
        FaqFragment.FaqItemViewHolder target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.wrapper = null;
        target.questionText = null;
        target.expandStatusIcon = null;
        target.answer = null;
        target.answerText = null;
        target.answerImage = null;
    }
}

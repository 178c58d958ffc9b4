/*
 * Shows FAQ entries in a RecyclerView as an accordion in which at most one row, the one at
 * selectedPosition, is expanded. onBindViewHolder renders each Faq question and answer as HTML and
 * colours the expanded row. onClick toggles the expansion, rebinds the affected rows, scrolls the
 * owning FaqFragment to the clicked row and stores the position in the fragment's arguments under
 * com.shoppix.question, where populateList reads it back. One question, the one matching
 * FaqFragment.faqQuestion, gets a bold, underlined clickable answer instead of its HTML answer.
 */
package com.valbelio.kantar.feature.main.faq;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.DispatchingCallback;

import com.valbelio.kantar.feature.main.faq.model.Faq;
import com.kantarworldpanel.shoppix.R;

import java.util.List;

import compat.ColorCompat;

public final class FaqAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Used only to resolve colours and strings while binding rows.
     */
    public final Activity activity;
    /**
     * Its target is cast to FaqFragment in onClick, so it must wrap that fragment; when it is
     * null, clicks still toggle rows but do not scroll or save the position.
     */
    public final DispatchingCallback host;
    /**
     * Raw list of Faq objects, assigned directly by populateList after construction; null counts
     * as zero rows.
     */
    public List items;
    /**
     * Index of the expanded row, or -1 when every row is collapsed.
     */
    public int selectedPosition;
    /**
     * Read by FaqAnswerLinkSpan, which posts its event through this presenter.
     */
    public final FaqPresenter presenter;

    public FaqAdapter(Activity activity, int defaultPosition, DispatchingCallback host, FaqPresenter presenter) {
        this.activity = activity;
        this.selectedPosition = defaultPosition;
        this.host = host;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        // The tag holds the position the row had when it was last bound in onBindViewHolder.
        int selectedPosition = (Integer) v.getTag();
        int oldPosition = this.selectedPosition;
        if (oldPosition != selectedPosition) {
            // Click item & show detail
            this.selectedPosition = selectedPosition;
            // Both rows are rebound so the old one collapses and the new one expands; for example,
            // moving from 2 to 5 notifies rows 2 and 5.
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);

            if (this.items != null) {
                this.items.get(selectedPosition);
            }

            if (this.host != null) {
                FaqFragment host = (FaqFragment) this.host.target;
                RecyclerView recyclerView = host.mRecyclerView;
                // Smooth scroll to the clicked question
                recyclerView.smoothScrollToPosition(selectedPosition);
                int position = selectedPosition;
                // Keeping the position in the arguments lets the next populateList, for example
                // after onResume refreshes the list, reopen this same question.
                host.getArguments().putInt("com.shoppix.question", position);
            }

        } else {
            // Click on the expanded item & collapse
            this.selectedPosition = -1;
            // Only the old row changes here, since nothing else becomes expanded.
            notifyItemChanged(oldPosition);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FaqFragment.FaqItemViewHolder holder = (FaqFragment.FaqItemViewHolder) viewHolder;
        // With no list, the row still gets its click listener and tag, but its texts and colours
        // are left unchanged.
        Faq item = this.items != null ? (Faq) this.items.get(position) : null;
        holder.wrapper.setOnClickListener(this);
        holder.wrapper.setTag(position);
        if (item != null) {
            // Line breaks become <br> because Html.fromHtml treats a plain newline as ordinary
            // whitespace.
            String replace = item.getQuestion().replace("\n", "<br>");
            holder.questionText.setText(Html.fromHtml(replace));
            // The expanded row gets a light blue background, light text, a visible answer and a
            // minus icon; every other row is reset to white with an add icon, because recycled
            // holders keep their old state.
            if (this.selectedPosition == position) {
                holder.wrapper.setBackgroundColor(ColorCompat.getColor(this.activity, R.color.appColorLightBlue));
                holder.questionText.setTextColor(ColorCompat.getColor(this.activity, R.color.textColorLight));
                holder.answer.setVisibility(View.VISIBLE);
                holder.expandStatusIcon.setBackgroundResource(R.drawable.ic_minus);
            } else {
                holder.wrapper.setBackgroundColor(ColorCompat.getColor(this.activity, R.color.white));
                holder.questionText.setTextColor(ColorCompat.getColor(this.activity, R.color.textColorDark));
                holder.answer.setVisibility(View.GONE);
                holder.expandStatusIcon.setBackgroundResource(R.drawable.ic_add);
            }

            // Each %s in the answer is replaced with the base API URL, and LinkMovementMethod
            // makes the resulting HTML links clickable.
            String replace2 = item.getAnswer().replace("\n", "<br>").replace("%s", FaqFragment.baseApiUrl);
            holder.answerText.setText(Html.fromHtml(replace2));
            holder.answerText.setMovementMethod(LinkMovementMethod.getInstance());
            // The match uses the <br>-converted question and ignores case, so it only succeeds
            // when the resource text has the same form.
            if (replace.equalsIgnoreCase(FaqFragment.faqQuestion)) {
                String answer = this.activity.getString(R.string.faq_answer_13);
                FaqAnswerLinkSpan linkSpan = new FaqAnswerLinkSpan(this);
                SpannableString s2 = new SpannableString(answer);
                // All three spans cover the whole replacement answer, from 0 to its length, so the
                // entire text is one bold, underlined link.
                s2.setSpan(linkSpan, 0, answer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s2.setSpan(new UnderlineSpan(), 0, answer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s2.setSpan(new StyleSpan(Typeface.BOLD), 0, answer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The SPANNABLE buffer type keeps the spans, and the movement method set above is
                // what lets the click reach the span.
                holder.answerText.setText(s2, TextView.BufferType.SPANNABLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView adds the
        // row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new FaqFragment.FaqItemViewHolder(
                layoutInflater.inflate(R.layout.view_faq_item, parent, false));
    }
}

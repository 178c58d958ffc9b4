/*
 * Holds one answer row of a household-type list. The constructor looks up the row's radio button
 * and text, styles the text from the adapter's font details, and sends taps to a shared
 * ClickHandler of kind 0. That handler records the chosen row in the adapter and its fragment.
 */
package app.demographic.gender;

import app.common.util.FontUtils;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.demographic2.HouseholdTypeAdapter;
import com.valbelio.kantar.feature.demographic.model.FontDetails;
import com.kantarworldpanel.shoppix.R;

public final class AnswerViewHolder extends RecyclerView.ViewHolder {
    public final TextView answerText;
    public final RadioButton radioButton;
    public final HouseholdTypeAdapter adapter;

    public AnswerViewHolder(HouseholdTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        LinearLayout layoutRow = (LinearLayout) view.findViewById(R.id.layoutRow);
        this.radioButton = (RadioButton) view.findViewById(R.id.rbHouseholdAnswer);
        this.answerText = (TextView) view.findViewById(R.id.tvHouseholdAnswer);
        FontDetails fontDetails = adapter.fontDetails;
        // Without font details the text keeps its layout styling. Size unit 2 is scaled pixels
        // (sp), and the color is parsed from the model's color string.
        if (fontDetails != null) {
            String weight = fontDetails.getWeight();
            answerText.setTypeface(FontUtils.getTypeface(adapter.activity, weight));
            FontDetails fontDetails2 = adapter.fontDetails;
            answerText.setTextSize(2, fontDetails2.getFontSize());
            answerText.setTextColor(Color.parseColor(fontDetails2.getColor()));
        }
        // The row and its radio button share one listener, so a tap anywhere on the row selects
        // it.
        ClickHandler clickHandler = new ClickHandler(this, 0);
        layoutRow.setOnClickListener(clickHandler);
        radioButton.setOnClickListener(clickHandler);
    }
}

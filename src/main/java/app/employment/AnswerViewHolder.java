/*
 * Binds the views of one answer row, styles its text from the adapter's optional font details, and
 * attaches the click listeners that report taps back through the adapter. The row and the radio
 * button share one selection listener, while the info icon gets a separate one.
 */
package app.employment;

import app.common.util.FontUtils;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelio.kantar.feature.demographic.model.FontDetails;
import com.kantarworldpanel.shoppix.R;

public final class AnswerViewHolder extends RecyclerView.ViewHolder {

    public final RadioButton radioButton;

    public final EmploymentAnswersAdapter adapter;

    public final ImageView infoIcon;

    public final TextView answerText;

    public AnswerViewHolder(EmploymentAnswersAdapter adapter, View view) {

        super(view);

        this.adapter = adapter;

        LinearLayout layoutRow = view.findViewById(R.id.layoutRow);
        this.answerText = view.findViewById(R.id.tvEmploymentAnswer);
        this.radioButton = view.findViewById(R.id.rbEmploymentAnswer);
        this.infoIcon = view.findViewById(R.id.ivInfo);

        // The icon's starting visibility depends only on answerType; in adapter modes other than
        // 0, onBindViewHolder later replaces it for each answer based on its hint.
        if (adapter.answerType == 13) {
            this.infoIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE, so the icon takes no space.
            this.infoIcon.setVisibility(View.GONE);
        }

        FontDetails details = adapter.fontDetails;
        // Without font details the text keeps the styling from the inflated layout.
        if (details != null) {

        String fontStyle = details.getWeight();
        this.answerText.setTypeface(FontUtils.getTypeface(adapter.activity, fontStyle));

        float fontSizePixels = details.getFontSize();
        // The value is applied as scaled pixels, so it follows the user's font-size setting; a
        // size of 16 gives 16sp.
        this.answerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizePixels);

        String fontColor = details.getColor();
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on anything it cannot parse, which would abort creating this row.
        this.answerText.setTextColor(Color.parseColor(fontColor));

        }

        // One listener instance serves both the row and the radio button, so tapping either
        // selects the same answer the same way.
        AnswerClickListener listener0 = new AnswerClickListener(this, 0);
        layoutRow.setOnClickListener(listener0);
        this.radioButton.setOnClickListener(listener0);

        AnswerClickListener listener1 = new AnswerClickListener(this, 1);
        this.infoIcon.setOnClickListener(listener1);

    }

}

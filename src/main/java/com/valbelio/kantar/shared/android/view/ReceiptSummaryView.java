package com.valbelio.kantar.shared.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.kantarworldpanel.shoppix.R;

/**
 * A table summing up an approved or rejected receipt: shop, purchase date, total and the tokens
 * it earned, one labelled row each.
 */
public class ReceiptSummaryView extends TableLayout {

    /** Mode 0 shows the summary in a home list row, mode 1 on the receipt detail screen. */
    public int mode;

    public ReceiptSummaryView(Context context) {
        super(context);
    }

    public ReceiptSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the table from the receipt. Rows with nothing to show (no shop name, no date) are left
     * out; the tokens row shows the receipt's complete total.
     */
    public void bind(Receipt receipt, int mode) {
        this.mode = mode;
        removeAllViews();
        Context context = getContext();
        if (receipt.shopName != null && !receipt.shopName.isEmpty()) {
            addRow(context.getString(R.string.receipt_summary_shop), receipt.shopName);
        }
        if (receipt.purchaseTime != null) {
            addRow(context.getString(R.string.receipt_summary_date),
                receipt.purchaseTime.toString(context.getString(R.string.common_date_format)));
        }
        if (receipt.total != null) {
            addRow(context.getString(R.string.receipt_summary_total), receipt.total);
        }
        addRow(context.getString(R.string.receipt_summary_tokens), String.valueOf(receipt.getTokensCompleteTotal()));
    }

    private void addRow(String label, String value) {
        TableRow row = new TableRow(getContext());
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        TextView valueView = new TextView(getContext());
        valueView.setText(value);
        valueView.setGravity(Gravity.END);
        row.addView(labelView);
        row.addView(valueView);
        addView(row);
    }
}

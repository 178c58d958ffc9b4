package app.core;

import android.view.View;

import androidx.recyclerview.widget.h1_2;

/**
 * Holds a row view and adds nothing beyond the base constructor.
 */
public final class ItemViewHolder extends h1_2 {
    public ItemViewHolder(View view) {
        super(view);
    }
}

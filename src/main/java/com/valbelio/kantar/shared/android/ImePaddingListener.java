/*
 * Pads the view it listens on so content stays clear of the system bars and the on-screen
 * keyboard, then consumes the insets so its children receive none.
 */
package com.valbelio.kantar.shared.android;

import android.view.View;
import android.view.WindowInsets;

import com.kantarworldpanel.shoppix.R;

public final class ImePaddingListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(final View v, final WindowInsets insets) {
        int insetLeft = insets.getInsets(WindowInsets.Type.systemBars()).left;
        int insetTop = insets.getInsets(WindowInsets.Type.systemBars()).top;
        int insetRight = insets.getInsets(WindowInsets.Type.systemBars()).right;
        int insetBottom = insets.getInsets(WindowInsets.Type.systemBars()).bottom;

        int bottomInset = insets.getInsets(WindowInsets.Type.ime()).bottom;
        // When the keyboard is shown, its height replaces the bar inset; a 48 px navigation bar
        // and an 800 px keyboard give a bottom padding of 800.
        if (bottomInset > 0) {
            insetBottom = bottomInset;
        }

        View focusedView = v.findFocus();
        boolean isSearchBar = focusedView != null && focusedView.getId() == R.id.search_src_text;
        // No bottom padding is applied while the search field has focus.
        if (isSearchBar) {
            insetBottom = 0;
        }

        v.setPadding(insetLeft, insetTop, insetRight, insetBottom);
        return WindowInsets.CONSUMED;
    }
}

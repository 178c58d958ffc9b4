/*
 * Text input filter that drops an insertion when the whole inserted text appears inside its list
 * of markup characters.
 */
package com.valbelio.kantar.shared.android;

import android.text.InputFilter;
import android.text.Spanned;

public final class HtmlCharFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // For example a typed "<" is found in the list and is replaced by an empty string;
        // returning null keeps the input as typed.
        if (source != null && "<>/\\=;*".contains(source + "")) {
            return "";
        }

        return null;
    }
}

/*
 * Android input filter that keeps an edit only if the whole resulting text matches a regex;
 * returning null keeps the edit, returning "" drops it.
 */
package app.input;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternInputFilter implements InputFilter {
    public final Pattern pattern;

    public PatternInputFilter(final String pattern) {
        this.pattern = Pattern.compile(pattern, Pattern.DOTALL);
    }

    @Override
    public CharSequence filter(final CharSequence source,
                               final int start,
                               final int end,
                               final Spanned dest,
                               final int dstart,
                               final int dend) {
        // Text as it would read once dest[dstart, dend) is replaced by source[start, end).
        String checkString = dest.toString().substring(0, dstart)
                + source.subSequence(start, end).toString() + dest.toString().substring(dend);

        final Matcher matcher = pattern.matcher(checkString);

        // matches() needs the full text to match, and an edit that leaves the field empty is
        // always kept. With pattern [0-9]{0,3}, typing "3" after "12" is kept, then "4" giving
        // "1234" is dropped.
        if (matcher.matches() || checkString.equals("")) {
            return null;
        }

        return "";
    }
}

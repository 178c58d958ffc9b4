package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.kantarworldpanel.shoppix.R;

import java.util.regex.Pattern;

/**
 * Static helpers for views: keyboard, field errors, menu tint and the form patterns.
 */
public final class ViewUtils {

    /**
     * Shape of a UK postcode: outward code, optional space, inward code (e.g. "SW1A 1AA").
     */
    public static final Pattern POSTCODE_FORMAT_PATTERN =
            Pattern.compile("^[A-Za-z]{1,2}[0-9][A-Za-z0-9]?\\s?[0-9][A-Za-z]{2}$");

    /**
     * Letters that a postcode's inward code never holds (C, I, K, M, O, V) are refused.
     */
    public static final Pattern POSTCODE_VALUE_PATTERN =
            Pattern.compile("^.*[0-9][ABD-HJLNP-UW-Zabd-hjlnp-uw-z]{2}$");

    /**
     * A phone number: digits with an optional leading +, spaces allowed, 10 to 13 digits.
     */
    public static final Pattern PHONE_NUMBER_PATTERN = Pattern.compile("^\\+?[0-9 ]{10,16}$");

    private ViewUtils() {
    }

    /**
     * Hides the soft keyboard of the activity's focused view, or of its window when nothing has
     * focus. A null activity does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * Starts the app again from the launcher screen in a new task and closes the activity.
     */
    public static void restartApp(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Tints every menu icon with the given colour resource.
     */
    public static void tintMenuIcons(Context context, Menu menu, int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = icon.mutate();
                icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                item.setIcon(icon);
            }
        }
    }

    /**
     * True when the number matches PHONE_NUMBER_PATTERN. Null is not valid.
     */
    public static boolean isValidPhoneNumber(String number) {
        return number != null && PHONE_NUMBER_PATTERN.matcher(number.trim()).matches();
    }

    /**
     * Shows the field with the error background while error is true, and the default one
     * otherwise.
     */
    public static void setEditTextError(Context context, EditText editText, boolean error) {
        editText.setBackgroundResource(error
                ? R.drawable.edit_text_error_background
                : R.drawable.edit_text_default_background);
    }

    /**
     * Shows the error message below the field, or hides it when errorRes is 0; the field's
     * background follows.
     */
    public static void setFieldError(Context context, EditText editText, TextView errorView, int errorRes) {
        setEditTextError(context, editText, errorRes != 0);
        if (errorRes != 0) {
            errorView.setText(context.getString(errorRes));
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setText(null);
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * The app's colours, in the order a pull-to-refresh spinner cycles through them.
     */
    public static int[] getAppColors() {
        return new int[]{R.color.appColorDarkBlue, R.color.appColorLightBlue, R.color.appColorGreen,
                R.color.appColorCyan, R.color.appColorPurple};
    }
}

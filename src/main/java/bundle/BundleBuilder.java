package bundle;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.valbelio.kantar.feature.demographic.model.ChoiceListModel;

/**
 * Small helpers for fragment argument bundles and for writing single preference values.
 */
public final class BundleBuilder {
    private BundleBuilder() {
    }

    /**
     * A bundle holding one string, e.g. the arguments of a fragment that takes an email.
     */
    public static Bundle ofString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Writes one string value; apply() stores it in the background.
     */
    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Writes one boolean value; apply() stores it in the background.
     */
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The message followed by the number, e.g. "Unknown visibility 7".
     */
    public static String appendNumber(int number, String message) {
        return message + number;
    }

    /**
     * Starts a transaction on the activity's framework fragment manager.
     */
    public static FragmentTransaction beginTransaction(Activity activity) {
        return activity.getFragmentManager().beginTransaction();
    }

    /**
     * Adds each answer string resource to the choice list, in the given order.
     */
    public static void addChoiceAnswers(ChoiceListModel choiceList, int... answerResIds) {
        for (int answerResId : answerResIds) {
            choiceList.addChoiceAnswer(answerResId);
        }
    }

    /**
     * Shows the string resource formatted with the given arguments, e.g. the "step 3 of 5" header.
     * The flags are not read.
     */
    public static void setFormattedText(Resources resources, int stringResId, Object[] formatArgs,
            int flags, TextView target) {
        target.setText(resources.getString(stringResId, formatArgs));
    }

    /**
     * Joins the parts in order, e.g. "15-", "7", "-", "1990" gives "15-7-1990".
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}

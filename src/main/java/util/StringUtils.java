package util;

import android.content.Context;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for strings, labels and the household lists of the demographic screens.
 */
public final class StringUtils {

    /** The stored form of a date of birth, e.g. 1980-04-21. */
    public static final String DATE_OF_BIRTH_PATTERN = "yyyy-MM-dd";

    private StringUtils() {
    }

    /** The private preferences file of that name, e.g. "token" for the stored tokens. */
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** True for null and "". */
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /** True for null, "" and the literal "null" some answers carry. */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty() || value.equalsIgnoreCase("null");
    }

    /** True for null and for a value that holds only white space. */
    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }

    /**
     * Appends a red asterisk to a form label, marking the field as required. A label that already
     * ends with one is left as it is.
     */
    public static void markRequired(TextView label) {
        CharSequence text = label.getText();
        if (text == null || text.toString().endsWith("*")) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append("*");
        builder.setSpan(new ForegroundColorSpan(Color.RED), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setText(builder);
    }

    /**
     * The household members aged 16 or more who have not left the household, in list order. A
     * household without a list gives an empty list.
     */
    public static ArrayList<IndividualsModel> getAdults(HouseholdModel household) {
        ArrayList<IndividualsModel> adults = new ArrayList<>();
        List<IndividualsModel> individuals = household.getIndividuals();
        if (individuals == null) {
            return adults;
        }
        for (IndividualsModel individual : individuals) {
            if (!individual.getIsChild() && !individual.getLefthousehold()) {
                adults.add(individual);
            }
        }
        return adults;
    }

    /**
     * The children under 16 of the household who have not left it, in list order.
     */
    public static ArrayList<IndividualsModel> toChildList(HouseholdModel household) {
        ArrayList<IndividualsModel> children = new ArrayList<>();
        List<IndividualsModel> individuals = household.getIndividuals();
        if (individuals == null) {
            return children;
        }
        for (IndividualsModel individual : individuals) {
            if (individual.getIsChild() && !individual.getLefthousehold()) {
                children.add(individual);
            }
        }
        return children;
    }

    /** The number of children under 16 listed in the household. */
    public static int countChildren(HouseholdModel household) {
        return toChildList(household).size();
    }

    /**
     * Splits a stored date of birth (yyyy-MM-dd) into its parts: year, month, then day. A value
     * that is not in that form gives an empty list.
     */
    public static ArrayList<String> splitDateOfBirth(String dateOfBirth) {
        ArrayList<String> parts = new ArrayList<>();
        if (isEmpty(dateOfBirth)) {
            return parts;
        }
        // A time part, if the server sent one, is cut off first.
        String date = dateOfBirth.split("T")[0];
        String[] fields = date.split("-");
        if (fields.length < 2) {
            return parts;
        }
        for (String field : fields) {
            parts.add(field);
        }
        return parts;
    }

    /**
     * Parses a stored date of birth (yyyy-MM-dd, a time part ignored). Null when the value is
     * empty or not a date.
     */
    public static DateTime parseDateOfBirth(String dateOfBirth) {
        if (isEmpty(dateOfBirth)) {
            return null;
        }
        try {
            return DateTimeFormat.forPattern(DATE_OF_BIRTH_PATTERN)
                    .parseDateTime(dateOfBirth.split("T")[0]);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The id this device sends with a login or registration: the Android id of the device.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The last day of the given month, e.g. 29 for (2024, 2); the date of birth screens use it as
     * the day of a birth date entered as month and year.
     */
    public static int dayOfMonth(int year, int month) {
        return new LocalDate(year, month, 1).dayOfMonth().getMaximumValue();
    }
}

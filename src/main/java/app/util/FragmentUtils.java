/*
 * Static helpers with no shared state: string and StringBuilder concatenation, integer arithmetic,
 * mapping a view's visibility to state codes and codes to strategy names, and opening a back-stack
 * fragment transaction through MainActivity. getFragmentState relies on visibilityToState, which
 * throws for unknown visibility values.
 */
package app.util;

import android.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bundle.BundleBuilder;

import com.valbelio.kantar.feature.main.MainActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public abstract class FragmentUtils {
    public static int sumOfFour(int i2, int i3, int i4, int i5) {
        return i2 + i3 + i4 + i5;
    }

    /**
     * prepareForNavigation runs before the transaction begins. The returned transaction is not
     * committed, so the caller must commit it.
     */
    public static FragmentTransaction beginBackStackTransaction(MainActivity mainActivity, String str) {
        mainActivity.prepareForNavigation();
        // The transaction goes on the back stack under the given name, so once it is committed,
        // popping the back stack reverts it.
        return mainActivity.getFragmentManager().beginTransaction().addToBackStack(str);
    }

    public static String buildString(int i2, String str, String str2) {
        return new StringBuilder(str).append(i2).append(str2).toString();
    }

    public static String appendClassName(Class cls, StringBuilder sb, String str) {
        sb.append(cls.getName());
        sb.append(str);
        return sb.toString();
    }

    public static String buildIndexedString(String str, int i2, int i3, String str2) {
        return new StringBuilder(str).append(i2).append(str2).append(i3).toString();
    }

    public static String buildFragmentString(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concat(String str, String str2) { return str + str2; }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder newBuilderWithInt(int i2, String str, String str2) {
        return new StringBuilder(str).append(i2).append(str2);
    }

    public static StringBuilder newBuilderFrom(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static void checkIsNull(Object obj) {
        if (obj != null) throw new ClassCastException();
    }

    /**
     * The product is computed first and truncated by the division, e.g. (7, 3, 2, 1) gives 21 / 2
     * = 10, plus 1 = 11. A zero i4 throws ArithmeticException, and a large product can overflow
     * int before the division.
     */
    public static int computeScaledValue(int i2, int i3, int i4, int i5) { return (i2 * i3) / i4 + i5;}

    /**
     * Equal strings collapse, so the set grows by at most four.
     */
    public static void addAllToSet(HashSet hashSet, String str, String str2, String str3, String str4) {
        hashSet.add(str);
        hashSet.add(str2);
        hashSet.add(str3);
        hashSet.add(str4);
    }

    /**
     * Accepts only View.VISIBLE (0), INVISIBLE (4) and GONE (8); any other value throws
     * IllegalArgumentException with the value in its message.
     */
    public static int visibilityToState(int i2) {
        if (i2 == 0) {
            return 2;
        }
        if (i2 == 4) {
            return 4;
        }
        if (i2 == 8) {
            return 3;
        }
        throw new IllegalArgumentException(BundleBuilder.appendNumber(i2, "Unknown visibility "));
    }

    public static int getFragmentState(View view) {
        // A visible but fully transparent view counts as invisible: alpha 0 with visibility 0
        // yields 4, the same code as visibility 4.
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            return 4;
        }
        return visibilityToState(view.getVisibility());
    }

    public static boolean shouldRetainFragment(int i2) {
        // Codes 1 to 3 give false and 4 and 5 give true; any other code throws a
        // NullPointerException from throw null.
        if (i2 == 1 || i2 == 2 || i2 == 3) return false;
        if (i2 == 4) return true;

        if (i2 == 5) return true;

        throw null;
    }

    public static String getStrategyName(int i2) {
        // Codes 1 to 4 map to names; any other code, including 0, gives the string "null", not a
        // null reference.
        if (i2 != 1) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        return "null";
                    }
                    return "SECONDARY_THEN_PRIMARY";
                }
                return "SECONDARY_ONLY";
            }
            return "PRIMARY_THEN_SECONDARY";
        }
        return "PRIMARY_ONLY";
    }
}

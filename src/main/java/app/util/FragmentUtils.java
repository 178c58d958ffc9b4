package app.util;

import android.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bundle.BundleBuilder;

import com.valbelio.kantar.feature.main.MainActivity;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzjl;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.crypto.tink.shaded.protobuf.l;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import strings.StringChecks;
import text.TextBuilderFactory;

public abstract class FragmentUtils {
    public static int sumOfFour(int i2, int i3, int i4, int i5) {
        return i2 + i3 + i4 + i5;
    }

    /**
     * prepareTransaction runs before the transaction begins. The returned transaction is not
     * committed, so the caller must commit it.
     */
    public static FragmentTransaction beginBackStackTransaction(MainActivity mainActivity, String str) {
        mainActivity.prepareTransaction();
        return mainActivity.getFragmentManager().beginTransaction().addToBackStack(str);
    }

    /**
     * The lookup uses i3. i2 only goes to zzh.zzh, which runs before the lookup.
     */
    public static Object getListItem(zzbl zzbl, int i2, List list, int i3) {
        zzh.zzh(zzbl.name(), i2, list);
        return list.get(i3);
    }

    /**
     * Example: buildString(5, "a", "b") returns "a5b".
     */
    public static String buildString(int i2, String str, String str2) {
        return new StringBuilder(str).append(i2).append(str2).toString();
    }

    /**
     * These helpers mutate the passed builder and return its entire contents, including anything
     * appended earlier.
     */
    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.B());
        return sb.toString();
    }

    public static String appendClassName(Class cls, StringBuilder sb, String str) {
        sb.append(cls.getName());
        sb.append(str);
        return sb.toString();
    }

    /**
     * The order is str, i2, str2, i3. For example, ("x", 1, 2, "-") returns "x1-2".
     */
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

    public static void logInfo(zzfy zzfy, String str) {
        zzfy.zzay().zzj().zza(str);
    }

    public static void logDebug(zzfy zzfy, String str) {
        zzfy.zzay().zzd().zza(str);
    }

    /**
     * Any non-null argument throws ClassCastException, and null returns normally.
     */
    public static void checkIsNull(Object obj) {
        if (obj != null) throw new ClassCastException();
    }

    /**
     * The product is computed in int before truncating division. For example, (7, 3, 2, 1) gives
     * 21 / 2 + 1 = 11. A zero i4 throws ArithmeticException.
     */
    public static int computeScaledValue(int i2, int i3, int i4, int i5) { return (i2 * i3) / i4 + i5;}

    /**
     * Duplicate strings collapse, so the set gains at most four entries.
     */
    public static void addAllToSet(HashSet hashSet, String str, String str2, String str3, String str4) {
        hashSet.add(str);
        hashSet.add(str2);
        hashSet.add(str3);
        hashSet.add(str4);
    }

    public static int computeFieldSize(int i2, int i3, int i4) { return zzjl.zzA(i2) + i3 + i4;}

    public static int computeSerializedSize(int i2, int i3, int i4, int i5) {
        return l.r0(i2) + i3 + i4 + i5;
    }

    public static void setFragmentVisibility(View view, int i2) {
        // d 0 detaches the view from its parent (no-op without a parent), 1 shows it, 2 sets GONE,
        // 3 sets INVISIBLE, and other values change nothing.
        int d = TextBuilderFactory.ordinal(i2);
        if (d != 0) {
            if (d == 1) {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(view);
                }
                view.setVisibility(0);
            } else if (d != 2) {
                if (d == 3) {
                    if (Log.isLoggable("FragmentManager", 2)) Objects.toString(view);
                    view.setVisibility(4);
                }
            } else {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(view);
                }
                view.setVisibility(8);
            }
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                if (Log.isLoggable("FragmentManager", 2)) {
                    view.toString();
                    parent.toString();
                }
                parent.removeView(view);
            }
        }
    }

    /**
     * This maps View.VISIBLE (0) to 2, INVISIBLE (4) to 4, and GONE (8) to 3. Any other value
     * throws.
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
        // A fully transparent but VISIBLE view reports 4, the same as INVISIBLE.
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            return 4;
        }
        return visibilityToState(view.getVisibility());
    }

    /**
     * Matching ignores case under Locale.US, so "P10" returns 4. Null, empty, or unrecognised
     * input returns 1.
     */
    public static int parseSizeSetting(String str) {
        if (StringChecks.isNullOrEmpty(str)) return 1;

        String lowerCase = str.toLowerCase(Locale.US);
        if ("p4".equals(lowerCase)) return 2;

        if ("p6".equals(lowerCase)) return 3;

        if (("p10".equals(lowerCase))) return 4;

        if (("p20".equals(lowerCase))) return 5;

        if (("p30".equals(lowerCase))) return 6;

        if (("p40".equals(lowerCase))) return 7;

        if (("p50".equals(lowerCase))) return 8;

        if ("p60".equals(lowerCase)) return 9;

        return 1;
    }

    /**
     * Case is folded with Locale.US, so "HOT" returns 2. Null, empty, or unknown input returns 1.
     */
    public static int parseStorageClass(String str) {
        if (StringChecks.isNullOrEmpty(str)) return 1;

        Locale locale = Locale.US;
        if ("hot".equals(str.toLowerCase(locale))) return 2;

        if ("cool".equals(str.toLowerCase(locale))) return 3;

        if ("archive".equals(str.toLowerCase(locale))) return 4;

        return 1;
    }

    /**
     * 1–3 return false and 4–5 return true. Any other value throws NullPointerException.
     */
    public static boolean shouldRetainFragment(int i2) {
        if (i2 == 1 || i2 == 2 || i2 == 3) return false;
        if (i2 == 4) return true;

        if (i2 == 5) return true;

        throw null;
    }

    public static int computeFieldSizeSum(int i2, int i3, int i4, int i5) { return zzjl.zzA(i2) + i3 + i4 + i5; }

    public static void logWarning(zzfy zzfy, String str) { zzfy.zzay().zzk().zza(str); }

    /**
     * 1–4 map to strategy names. Any other value returns the text "null", not a null reference.
     */
    public static String getStrategyName(int i2) {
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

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

/**
 * Library-internal static helpers that R8 had merged into app.util.FragmentUtils (Google
 * measurement and Tink protobuf size helpers, androidx fragment special-effects visibility
 * handling, RecyclerView debug text, storage setting parsers), moved out verbatim. Nothing in the
 * app calls them; the libraries hold their own code. This file stays out of the build.
 */
public abstract class FragmentUtilsLibraryParts {
    /**
     * The lookup uses i3. i2 only goes to zzh.zzh, which runs before the lookup.
     */
    public static Object getListItem(zzbl zzbl, int i2, List list, int i3) {
        zzh.zzh(zzbl.name(), i2, list);
        return list.get(i3);
    }

    /**
     * These helpers mutate the passed builder and return its entire contents, including anything
     * appended earlier.
     */
    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.B());
        return sb.toString();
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

    public static void logInfo(zzfy zzfy, String str) {
        zzfy.zzay().zzj().zza(str);
    }

    public static void logDebug(zzfy zzfy, String str) {
        zzfy.zzay().zzd().zza(str);
    }

    public static void logWarning(zzfy zzfy, String str) { zzfy.zzay().zzk().zza(str); }

    public static int computeFieldSizeSum(int i2, int i3, int i4, int i5) { return zzjl.zzA(i2) + i3 + i4 + i5; }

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
}

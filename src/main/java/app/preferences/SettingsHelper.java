package app.preferences;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.t0_2;
import androidx.lifecycle.w0_2;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import models.DefaultModel;

import com.bumptech.glide.manager.l;
import com.kantarworldpanel.shoppix.R;

import sellaza.DefaultContainer;
import sellaza.InstanceFactory;

import installer.ResultCallback;

import signing.SignatureProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.TreeMap;

/**
 * Implements several unrelated callbacks. The type given at construction affects only
 * createInstance.
 */
public class SettingsHelper implements w0_2, l, InstanceFactory, SignatureProvider, ResultCallback {


    public final int type;

    public SettingsHelper(int type) {

        this.type = type;
    }

    public static SettingsHelper INSTANCE;


    @Override
    public t0_2 b(Class modelClass) {
        // modelClass is ignored, and a new DefaultModel is returned for every request.
        return new DefaultModel();
    }

    @Override
    public CharSequence a(Preference preference) {
        final EditTextPreference editTextPreference = (EditTextPreference) preference;

        return TextUtils.isEmpty(null) ? editTextPreference.b.getString(R.string.not_set) : null;

    }




    public Signature[] getSignatures(PackageManager packageManager, String packageNameL) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException if the package is not installed.
        return packageManager.getPackageInfo(packageNameL, PackageManager.GET_SIGNATURES).signatures;
    }

    // The type chosen at construction selects the kind of container to create
    @Override
    public Object createInstance() {
        final Object arrayList;
        // 18 gives a TreeMap, 19 a DefaultContainer, 20 a LinkedHashSet, and any other type an
        // ArrayList. Each call returns a new empty container.
        switch (type){

            case 18:
                arrayList = new TreeMap();
                break;

            case 19:
                arrayList = new DefaultContainer();
                break;

            case 20:
                arrayList = new LinkedHashSet();
                break;

            default:
                arrayList = new ArrayList();
                break;
        }

        return arrayList;
    }

    @Override
    public void onResult(int resultCode, Serializable data) {

        // Codes 9, 0 and any unlisted code leave the message empty.
        String resultMessage = "";
        switch (resultCode) {
            case 1:
                resultMessage = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultMessage = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultMessage = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultMessage = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultMessage = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultMessage = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;

        }

        // Only the failure codes carry a throwable worth logging
        if (resultCode == 6
                || resultCode == 7
                || resultCode == 8) {
            // For codes 6 to 8, data must be a Throwable or null, or the cast fails. All other
            // codes are not logged.
            Log.e("ProfileInstaller", resultMessage, (Throwable) data);
        }

    }
}

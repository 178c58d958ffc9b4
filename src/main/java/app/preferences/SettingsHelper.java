package app.preferences;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Module object that the components hand to presenter providers (which only check that they have
 * one; type tells the instances apart), and the Realm migration of the app database.
 */
public class SettingsHelper implements RealmMigration {


    public final int type;

    public SettingsHelper(int type) {

        this.type = type;
    }

    public static SettingsHelper INSTANCE;


    /**
     * Realm migration of the app database (KantarAppBase sets it with the schema_version
     * resource). No step converts stored data, so a version change is only logged.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.i("RealmMigration", "Realm schema " + oldVersion + " -> " + newVersion);
    }

}

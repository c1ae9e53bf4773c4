/*
 * Wraps the app's default SharedPreferences with one-call setters, each opening its own editor and
 * applying it asynchronously. The preferences are looked up once in the constructor, so
 * ApplicationLoader.context must be set before an instance is created.
 */
package app.core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import co.soldemex.thpro.ApplicationLoader;

import java.util.ArrayList;
import java.util.Objects;

public class Prefs {

    public SharedPreferences preferences;
    public Prefs(){
        this.preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationLoader.context);
    }

    public void putBoolean(String str, boolean z) {
        this.preferences.edit().putBoolean(str, z).apply();
    }
    public void putInt(String str, int z) {
        this.preferences.edit().putInt(str, z).apply();
    }
    public void putStringList(String key, ArrayList<String> values) {
        String[] myStringList = values.toArray(new String[values.size()]);
        // Elements are joined with a three-character separator, so an element that contains that
        // sequence cannot be split back apart unambiguously. An empty list is stored as an empty
        // string.
        this.preferences.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply();
    }
    public void putString(String strkey, String value) {
        // A null value throws NullPointerException before anything is written.
        this.preferences.edit().putString(strkey, Objects.requireNonNull(value)).apply();
    }


}

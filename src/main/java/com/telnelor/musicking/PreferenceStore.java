/*
 * Static access to one private preferences file, opened lazily from the application instance, so
 * that instance must already exist.
 */
package com.telnelor.musicking;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PreferenceStore {
	private static SharedPreferences preferences;

	public static SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = ShareApplication.getInstance().getSharedPreferences(
					"ilook", Context.MODE_PRIVATE);
		}

		return preferences;
	}

	/**
	 * A null or empty key yields null without opening preferences.
	 */
	public static String getValue(String key) {
		return TextUtils.isEmpty(key) ? null : getPreferences()
				.getString(key, null);
	}

	/**
	 * A null or empty value removes the key, and commit writes synchronously.
	 */
	public static void putValue(String key, String value) {
		SharedPreferences pref = getPreferences();

		if (TextUtils.isEmpty(value)) {
			pref.edit().remove(key).commit();
		} else {
			pref.edit().putString(key, value).commit();
		}
	}
}

/*
 * Shows the settings screen and keeps each list setting's summary showing its chosen label. On
 * devices without root it narrows the unlock action choices to none and kill apps, and removes the
 * visible-items setting. Summaries are filled for every stored key in onResume, and the change
 * listener is registered there and dropped in onPause, so updates are handled only while the
 * screen is in front.
 */
package com.zalratra.rebooter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

import com.zalratra.util.ZalratraApplication;

import java.util.Map;

import unnamed.Prefs;
import unnamed.WhitelistOpener;
import unnamed.ResourceUtil;
import unnamed.Logger;

public class RebooterPreference extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	static RebooterPreference instance = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.settings);
		setContentView(R.layout.act_pref);
		Prefs.ensurePrefs();

		if (!ZalratraApplication.rooted) {
			// KILL_APPS only
			ListPreference userPresentPref = (ListPreference) findPreference("userPresentPref");
			// Entries and values are the same strings, so the stored value is the shown label,
			// which is what RebooterReceiver compares against.
			CharSequence[] entries = {
					ResourceUtil.getString(R.string.s_none),
					ResourceUtil.getString(R.string.s_KillApps) };
			userPresentPref.setEntries(entries);
			userPresentPref.setEntryValues(entries);

			Preference visibleItems = findPreference("visibleItems");
			PreferenceCategory catGeneral = (PreferenceCategory) findPreference("catGeneral");
			// Both lookups are null-checked, so a key absent from the settings resource does not
			// stop the screen from opening.
			if (visibleItems != null && catGeneral != null) {
				catGeneral.removePreference(visibleItems);
			}
		}

		// Set click listener on the white apps preference
		findPreference("whiteApps").setOnPreferenceClickListener(
				new WhitelistOpener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Set summary to be the user-description for the selected value
		SharedPreferences sharedPreferences = getPreferenceScreen()
				.getSharedPreferences();
		Map<String, ?> prefs = sharedPreferences.getAll();
		// Passing null works because the handler reads only the key.
		for (Map.Entry<String, ?> entry : prefs.entrySet()) {
			onSharedPreferenceChanged(null, entry.getKey());
		}

		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	// It's called on setting changed
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String prefKey) {

		Logger.debug(prefKey + " is pressed.");
		Preference pref = findPreference(prefKey);
		// Keys with no matching preference on screen give null here and are skipped; other
		// preference types keep their summary unchanged.
		if (pref instanceof ListPreference) {
			ListPreference listPref = (ListPreference) pref;
			pref.setSummary(listPref.getEntry());
		}
	}

}

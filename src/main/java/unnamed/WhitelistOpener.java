/*
 * Opens the whitelist screen when its preference is clicked and logs the preference's summary.
 * Returning true reports the click as handled.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.zalratra.rebooter.RebooterPreference;
import com.zalratra.whitelist.WhitelistAct;

/**
 * Whitelist
 */
final public class WhitelistOpener implements Preference.OnPreferenceClickListener {
    final RebooterPreference activity;

    public WhitelistOpener(RebooterPreference activity) {
        this.activity = activity;
    }

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Logger.debug(preference.getSummary() + " is pressed.");
		activity.startActivity(new Intent(activity, WhitelistAct.class));
		return true;
	}
}

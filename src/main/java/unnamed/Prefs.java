/*
 * Reads app settings from the default SharedPreferences, and each setting has a fallback default.
 * Only isConfirmReboot and getString load the preferences on demand. The other getters return
 * their defaults until one of those two, or ensurePrefs, has run.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalratra.rebooter.R;
import com.zalratra.util.ZalratraApplication;

final public class Prefs {
	private static SharedPreferences prefs = null;
	
	public static int pendingMode = 0;
	
	public static boolean isConfirmReboot() {
		if (prefs == null) {
			ensurePrefs();
		}
    	return prefs.getBoolean("confirmReboot", true);
	}
	
	public static boolean ensurePrefs() {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(ZalratraApplication.context);
		}
		return prefs != null;
	}
	
	public static boolean isShowDetailKilledApps() {
		// Before prefs is loaded this returns true, the same value as the stored default.
		return (prefs != null)? prefs.getBoolean("showDetailKilledApps", true) : true;
	}
	
	public static boolean isSafeKilling() {
		return (prefs != null)? prefs.getBoolean("safeKilling", false) : false;
	}
	
	public static String getUserPresentPref() {
		return (prefs == null)?
				ResourceUtil.getString(R.string.s_none) : 
					prefs.getString("userPresentPref", ResourceUtil.getString(R.string.s_none));
	}
	
	public static String getString(String key) {
		ensurePrefs();
		return prefs != null ? prefs.getString(key, null) : null;
	}
}

/*
 * Reacts only to ACTION_USER_PRESENT broadcasts, and only when Prefs.ensurePrefs returns true; the
 * stored unlock choice then picks which mode RebootCommands runs.
 */
package com.zalratra.rebooter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Prefs;
import unnamed.RebootCommands;
import unnamed.ResourceUtil;
import unnamed.ShortcutModes;
import unnamed.Logger;

public class RebooterReceiver extends BroadcastReceiver {

	/**
	 * Runs the action chosen for user unlock: kill apps or hot boot.
	 * 
	 * @see BroadcastReceiver
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && Prefs.ensurePrefs()) {
			String userPresentPref = Prefs.getUserPresentPref();
			if (userPresentPref.equals(ResourceUtil.getString(R.string.s_none))) {
				return;
			}
			if (userPresentPref.equals(ResourceUtil
					.getString(R.string.s_KillApps))) {
				Logger.info("kill apps");
				RebootCommands.executeMode(ShortcutModes.MODE_KILLBACKGROUND);
			} else {
				Logger.info("hot boots");
				RebootCommands.executeMode(ShortcutModes.MODE_HOTBOOT);
			}
		}
	}
}

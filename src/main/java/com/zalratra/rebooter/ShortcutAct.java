/*
 * Runs one action taken from the launching intent's "mode" extra, either straight away before
 * closing, or behind a confirmation dialog when the confirm setting is on. The dialog's buttons
 * get listeners built with this activity, and getMode exposes the stored mode outside the class.
 */
package com.zalratra.rebooter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import unnamed.Prefs;
import unnamed.RebootCommands;
import unnamed.ShortcutModes;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;

public class ShortcutAct extends Activity {

	/**
	 * Stays -1 until onCreate reads the extra; an intent without that extra keeps -1.
	 */
	private int mode = -1;
	
	public static int getMode(ShortcutAct act) {
		return act.mode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// Loads settings before isConfirmReboot is read below.
		Prefs.ensurePrefs();
		mode = intent.getIntExtra("mode", -1);

		// Mode 0 (kill apps) never asks for confirmation
		if (Prefs.isConfirmReboot() && mode != ShortcutModes.MODE_KILLBACKGROUND) {
			String str;
			switch (mode) {
			case ShortcutModes.MODE_REBOOT:
				str = "Do you want reboot?";
				break;
			case ShortcutModes.MODE_HOTBOOT:
				str = "Do you want hot booting?";
				break;
			case ShortcutModes.MODE_RECOVERY:
				str = "Do you want reboot to recovery mode?";
				break;
			case ShortcutModes.MODE_BOOTLOADER:
				str = "Do you want reboot to bootloader?";
				break;
			case ShortcutModes.MODE_POWEROFF:
				str = "Do you want power off?";
				break;
			// An unlisted mode, such as the -1 default, shows no dialog, runs nothing and does not
			// finish the activity.
			default:
				return;
			}
			ContextThemeWrapper cw = new ContextThemeWrapper( this, android.R.style.Theme_DeviceDefault_Dialog);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( cw );
			alertDialogBuilder
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(str)
				.setPositiveButton("OK", new ConfirmClickListener(this))
				.setNegativeButton("Cancel", new CancelClickListener(this));

			AlertDialog alert = alertDialogBuilder.create();
			alert.show();
		} else {
			// Without a dialog the activity finishes right after executeMode returns.
			RebootCommands.executeMode(mode);
			finish();
		}
	}

}

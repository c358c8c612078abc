/*
 * Lists the app's actions, one row each, either as the launcher screen or, when started with
 * ACTION_CREATE_SHORTCUT, as a shortcut picker. onCreate reads the intent once to set shortcutMode
 * and binds an empty adapter. onResume rebuilds the rows each time the activity comes to the
 * front, so changes made in the settings screen opened from the menu show on return. Which rows
 * appear depends on shortcutMode, the static rooted flag and the stored visibleItems string.
 */
package com.zalratra.listview;

import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zalratra.rebooter.R;
import com.zalratra.rebooter.RebooterPreference;
import com.zalratra.util.ZalratraApplication;

import java.util.ArrayList;

import unnamed.ShortcutAdapter;
import unnamed.ShortcutItem;
import unnamed.ShortcutClickListener;
import unnamed.ShortcutModes;
import unnamed.Prefs;

public class ShortcutListAct extends ListActivity {

	/**
	 * Set only in onCreate from the intent action; when true it hides the settings menu, ignores
	 * visibleItems and drops the case 2 row.
	 */
	private boolean shortcutMode = false;
	
	/**
	 * Static accessor that gives outside code read access to the private flag.
	 */
	public static boolean isShortcutMode(ShortcutListAct act) {
		return act.shortcutMode;
	}
	
	/**
	 * Built during construction, before onCreate runs, with a reference to this activity.
	 */
	AdapterView.OnItemClickListener itemClickListener = new ShortcutClickListener(
			this);
	private ShortcutAdapter adapter;
	private ArrayList<ShortcutItem> items = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shortcut);

		// Warns on each creation; the root-only rows are hidden separately in onResume.
		if (!ZalratraApplication.rooted) {
			final Toast toast = Toast.makeText(this,
					"Device isn't rooted.\nYou can use only \"Kill apps\"",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

		final Intent intent = getIntent();
		final String action = intent.getAction();
		shortcutMode = Intent.ACTION_CREATE_SHORTCUT.equals(action);
		if (shortcutMode) {
			setTitle("Shortcut - Rebooter");
		}

		// Starts empty; rows are filled in onResume, which always runs after onCreate.
		items = new ArrayList<>();
		adapter = new ShortcutAdapter(this, items);
		setListAdapter(adapter);

		final ListView listView = getListView();
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onResume() {
		// Clearing first keeps rows from doubling up when the activity resumes again.
		adapter.clear();
		String visibleItems = Prefs.getString("visibleItems");
		// A shortcut picker offers every mode, whatever the visible-items setting holds.
		if (shortcutMode) {
			visibleItems = null;
		}

		items = new ArrayList<>();

		// Walks the mode numbers in order, so rows appear in that order. The test is a substring
		// search of the stored string, so a null value lets every mode through, and a title that
		// sits inside another stored title also counts as present.
		for (int i = ShortcutModes.MODE_KILLBACKGROUND; i <= ShortcutModes.MODE_BOOTLOADER; i++) {
			if (visibleItems == null
					|| visibleItems.indexOf(ShortcutModes.TITLES[i]) != -1) {
				switch (i) {
				case ShortcutModes.MODE_KILLBACKGROUND:
					items.add(new ShortcutItem(ShortcutModes.TITLES[i],
							"Kill background process.", R.drawable.ic_killapps));
					break;
				case ShortcutModes.MODE_HOTBOOT:
					if (ZalratraApplication.rooted) {
						items.add(new ShortcutItem(ShortcutModes.TITLES[i],
								"Kill all UI apps except system process "
										+ "(root is needed).",
								R.drawable.ic_hotboot));
					}
					break;
				// This row uses a bare number instead of a named mode and is left out in shortcut
				// mode.
				case 2:
					if (!shortcutMode) {
						items.add(new ShortcutItem(ShortcutModes.TITLES[i],
								"Show current available memory.",
								R.drawable.ic_quest));
					}
					break;
				case ShortcutModes.MODE_REBOOT:
					if (ZalratraApplication.rooted) {
						items.add(new ShortcutItem(ShortcutModes.TITLES[i],
								"Fast rebooting (root is needed).",
								R.drawable.ic_reboot));
					}
					break;
				case ShortcutModes.MODE_POWEROFF:
					if (ZalratraApplication.rooted) {
						items.add(new ShortcutItem(ShortcutModes.TITLES[i],
								"Fast power off (root is needed).",
								R.drawable.ic_poweroff));
					}
					break;
				case ShortcutModes.MODE_RECOVERY:
					if (ZalratraApplication.rooted) {
						items.add(new ShortcutItem(ShortcutModes.TITLES[i],
								"Reboot into recovery mode (root is needed).",
								R.drawable.ic_recovery));
					}
					break;
				case ShortcutModes.MODE_BOOTLOADER:
					if (ZalratraApplication.rooted) {
						items.add(new ShortcutItem(ShortcutModes.TITLES[i],
								"Reboot into bootloader mode (root is needed).",
								R.drawable.ic_bootloader));
					}
					break;
				default:
					break;
				}
			}
		}

		// items is only a staging list; rows reach the adapter one at a time through add.
		for (int i = 0; i < items.size(); i++) {
			adapter.add(items.get(i));
		}

		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = false;
		// Returning false means no options menu is shown in shortcut mode.
		if (!shortcutMode) {
			final MenuItem menuitem = menu.add(0, 1, 1, "Setting");
			menuitem.setIcon(android.R.drawable.ic_menu_preferences);
			result = true;
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem) {
		boolean result = false;
		switch (menuitem.getItemId()) {
		// Id 1 is the Setting entry added in onCreateOptionsMenu.
		case 1:
			final Intent intent = new Intent();
			intent.setComponent(new ComponentName(this,
					RebooterPreference.class));
			startActivity(intent);
			result = true;
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
}

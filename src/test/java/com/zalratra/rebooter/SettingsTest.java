/*
 * Exercises the settings screen, the whitelist screen and the unlock broadcast, and checks how the
 * choices made there change what the launcher lists and what Hot boot and unlock do. Settings are
 * reached the way a user would reach them, through menu item 1 of ShortcutListAct and the intent
 * it starts; preference rows are tapped through the list's adapter. Preferences are written
 * straight to the default SharedPreferences with commit, so they are stored before any activity or
 * receiver reads them. idle is shared with ActionsTest so that taps and broadcasts finish before
 * the assertions run.
 */
package com.zalratra.rebooter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratra.listview.ShortcutListAct;
import com.zalratra.util.ZalratraApplication;
import com.zalratra.whitelist.WhitelistAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
	}

	static void idle() {
		// Runs the tasks already due on the main looper without advancing its clock, so a kill
		// scheduled 10 ms ahead stays pending.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void setPref(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(ZalratraApplication.context).edit()
				.putString(key, value).commit();
	}

	/** Opens the settings from the launcher's menu item "Setting". */
	static RebooterPreference openSettings() {
		ShortcutListAct list = Robolectric.buildActivity(ShortcutListAct.class).setup().get();
		// Item id 1 is the launcher's settings entry; clickMenuItem returns false if no such item
		// exists.
		assertTrue(shadowOf(list).clickMenuItem(1));
		Intent next = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(RebooterPreference.class, next).setup().get();
	}

	/** Taps the settings row of that key. */
	static void tap(RebooterPreference settings, String key) {
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The adapter's items are Preference objects, including categories, so rows are
			// matched by key.
			if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
				// A freshly built row view is passed in so that any position can be tapped; idling
				// afterwards lets a dialog or a started activity settle.
				list.performItemClick(adapter.getView(i, null, list), i, i);
				idle();
				return;
			}
		}
		throw new AssertionError(key + " is not listed");
	}

	@Test
	public void settingsShowTheChosenUnlockAction() {
		setPref("userPresentPref", "Kill apps");
		RebooterPreference settings = openSettings();
		ListPreference unlock = (ListPreference) settings.findPreference("userPresentPref");
		// The summary follows the stored value, both as loaded and after setValue.
		assertEquals("Kill apps", unlock.getSummary());
		unlock.setValue("Hot boot");
		assertEquals("Hot boot", unlock.getSummary());
		// On a rooted device the unlock preference offers three choices.
		assertEquals(3, unlock.getEntries().length);
	}

	@Test
	public void notRootedSettingsOfferNoRootAction() {
		ZalratraApplication.rooted = false;
		RebooterPreference settings = openSettings();
		ListPreference unlock = (ListPreference) settings.findPreference("userPresentPref");
		// Without root the unlock choices shrink to None and Kill apps.
		assertArrayEquals(new CharSequence[] { "None", "Kill apps" }, unlock.getEntries());
		PreferenceCategory general = (PreferenceCategory) settings.findPreference("catGeneral");
		// Without root the visibleItems setting is absent from the general category.
		assertNull(general.findPreference("visibleItems"));
	}

	@Test
	public void visibleItemsChooseTheListedActions() {
		tap(openSettings(), "visibleItems");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView choices = dialog.getListView();
		// The dialog has one choice per launcher action, and all are checked while visibleItems is
		// unset.
		assertEquals(7, choices.getCount());
		for (int i = 0; i < 7; i++) {
			assertTrue(choices.isItemChecked(i));
		}
		// Positions 3 and 4 are Reboot and Power off in the launcher's order, so these clicks
		// uncheck them.
		choices.performItemClick(choices.getChildAt(3), 3, 3);
		choices.performItemClick(choices.getChildAt(4), 4, 4);
		ActionsTest.click(AlertDialog.BUTTON_POSITIVE);
		// The checked items are saved joined by colons in list order, leaving out the two
		// unchecked ones.
		assertEquals("Kill apps:Hot boot:Available Memory:Recovery:Bootloader",
				PreferenceManager.getDefaultSharedPreferences(ZalratraApplication.context)
						.getString("visibleItems", null));

		ListView list = StartTest.launch();
		// The launcher now draws five rows, and Recovery moves up from position 5 to position 3.
		assertEquals(5, list.getCount());
		assertEquals("Recovery", StartTest.title(list, 3));
	}

	@Test
	public void whitelistTapsAddAndRemoveAPackageThatHotBootPassesOn() throws Exception {
		ActionsTest.install("com.example.zeta", "Zeta");
		ActionsTest.install("com.example.alpha", "Alpha");
		RebooterPreference settings = openSettings();
		tap(settings, "whiteApps");
		Intent next = shadowOf(settings).getNextStartedActivity();
		ActivityController<WhitelistAct> controller = Robolectric.buildActivity(WhitelistAct.class, next).setup();
		ListView apps = (ListView) controller.get().findViewById(R.id.lvApps);
		// Apps are listed by label, so Alpha comes first and Zeta last even though Zeta was
		// installed first.
		assertEquals("Alpha", ((TextView) apps.getChildAt(0).findViewById(R.id.tvName)).getText());
		assertEquals("com.example.alpha", ((TextView) apps.getChildAt(0).findViewById(R.id.tvPack)).getText());
		assertEquals("Zeta", ((TextView) apps.getChildAt(apps.getCount() - 1).findViewById(R.id.tvName)).getText());
		CheckBox box = (CheckBox) apps.getChildAt(0).findViewById(R.id.checkBox1);
		assertFalse(box.isChecked());

		apps.performItemClick(apps.getChildAt(0), 0, 0);
		assertTrue(box.isChecked());
		// Two clicks on row 1 toggle it on and then off, so only Alpha stays whitelisted.
		apps.performItemClick(apps.getChildAt(1), 1, 1);
		apps.performItemClick(apps.getChildAt(1), 1, 1);
		assertFalse(((CheckBox) apps.getChildAt(1).findViewById(R.id.checkBox1)).isChecked());
		// The whitelist activity is taken through pause, stop and destroy before Hot boot is
		// opened.
		controller.pause().stop().destroy();

		ActionsTest.open("Hot boot");
		ActionsTest.click(AlertDialog.BUTTON_POSITIVE);
		// Hot boot passes the whitelisted package after killapps.
		assertEquals(ActionsTest.LIBBOOT + " killapps com.example.alpha\n", AppState.suLog(5000));
	}

	static void unlock(String action) {
		setPref("userPresentPref", action);
		// The preference is committed before the broadcast, so the receiver reads the new action
		// when the looper delivers it.
		ZalratraApplication.context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idle();
	}

	@Test
	public void unlockRunsHotBoot() throws Exception {
		unlock("Hot boot");
		// With an empty whitelist, killapps is sent with no package after it.
		assertEquals(ActionsTest.LIBBOOT + " killapps\n", AppState.suLog(5000));
	}

	@Test
	public void unlockKillsAppsOrDoesNothing() throws Exception {
		unlock("None");
		// Advancing 10 ms would run any pending kill, so the absence of a toast shows that None
		// scheduled nothing.
		ActionsTest.runKill();
		assertEquals(0, ShadowToast.shownToastCount());
		unlock("Kill apps");
		assertTrue(ActionsTest.runKill().startsWith("* There is no process killed."));
		// Kill apps never goes through su.
		assertEquals("", AppState.suLog(500));
	}
}

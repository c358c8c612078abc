/*
 * Drives the app's launcher list, its shortcut activity and the create-shortcut flow through
 * Robolectric, and checks what each action toasts, kills or sends to su. The static helpers build
 * a fresh ShortcutListAct for each tap, start ShortcutAct from the intent that tap queues, and
 * press dialog buttons; SettingsTest reuses install, click, open, runKill and LIBBOOT. Each test
 * begins with AppState.reset, so tests can run in any order. Kill results are read from the latest
 * toast after the main looper's clock is advanced; root results are read by polling the su log
 * file.
 */
package com.zalratra.rebooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.zalratra.listview.ShortcutListAct;
import com.zalratra.util.ZalratraApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
	/**
	 * Path prefix of every command line expected in the su log; each test adds the verb, any
	 * arguments and a newline.
	 */
	static final String LIBBOOT = "/data/data/com.zalratra.rebooter/lib/libboot.so";

	/**
	 * Shadow of the application's ActivityManager, on which tests set memory info and running
	 * processes before tapping.
	 */
	ShadowActivityManager activityManager;

	@Before
	public void setUp() throws Exception {
		AppState.reset();
		activityManager = shadowOf((ActivityManager) ZalratraApplication.context
				.getSystemService(Context.ACTIVITY_SERVICE));
	}

	/** Taps the row with that title on the launcher screen, as a finger would. */
	static ShortcutListAct tap(Intent intent, String title) {
		ShortcutListAct act = Robolectric.buildActivity(ShortcutListAct.class, intent).setup().get();
		ListView list = act.getListView();
		// getCount covers every adapter row, not just the visible children, and rows are matched
		// by the title text that StartTest.row draws.
		for (int i = 0; i < list.getCount(); i++) {
			if (title.equals(StartTest.title(list, i))) {
				// Position and id are both i, and the row view is built fresh rather than taken
				// from the list, so an off-screen row can be clicked too.
				list.performItemClick(StartTest.row(list, i), i, i);
				return act;
			}
		}
		// Fails the test instead of returning null when no row has that title, e.g. a root-only
		// action while rooted is false.
		throw new AssertionError(title + " is not listed");
	}

	/** Taps a row of the launcher and starts the ShortcutAct that it asks for. */
	static Activity open(String title) {
		// The tap only queues the next activity in the shadow, so it must be built here for the
		// action to run.
		Intent next = shadowOf(tap(new Intent(Intent.ACTION_MAIN), title)).getNextStartedActivity();
		// Checks that the tapped row leads to ShortcutAct before that class is started with the
		// intent.
		assertEquals(ShortcutAct.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ShortcutAct.class, next).setup().get();
	}

	static void setPref(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(ZalratraApplication.context).edit()
				.putBoolean(key, value).commit();
	}

	static void install(String packageName, String label) {
		PackageInfo pkg = new PackageInfo();
		pkg.packageName = packageName;
		pkg.applicationInfo = new ApplicationInfo();
		pkg.applicationInfo.packageName = packageName;
		pkg.applicationInfo.nonLocalizedLabel = label;
		// Registers the package with the shadow PackageManager so that lookups of this package
		// find the given label.
		shadowOf(ZalratraApplication.context.getPackageManager()).installPackage(pkg);
	}

	/** A running process of an installed package of that name. */
	static RunningAppProcessInfo process(String name, int importance, String label) {
		install(name, label);
		// The pid is simply the name's length, and the package list stays null.
		RunningAppProcessInfo info = new RunningAppProcessInfo(name, name.length(), null);
		info.importance = importance;
		return info;
	}

	/** Runs DelayedKiller's pending kill, as the main loop would 10 ms later. */
	static String runKill() {
		// Advancing the clock by 10 ms runs the tasks due by then; the result is the newest toast,
		// which may be an earlier one if nothing new was shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps a button of the latest dialog, and lets the main loop deliver it. */
	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Without idling the main looper, the click's handler would not have run before the
		// assertions.
		SettingsTest.idle();
	}

	@Test
	public void availableMemoryShowsAToast() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// 524288000 bytes is 500 × 1024 × 1024, which the toast is expected to show as 500.0 MB
		// with its padding and newlines.
		info.availMem = 524288000L;
		activityManager.setMemoryInfo(info);
		tap(new Intent(Intent.ACTION_MAIN), "Available Memory");
		assertEquals("\n     500.0 MB available.     \n", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void killAppsKillsBackgroundProcessesWithoutAsking() {
		// Only the cached Game process should die; the foreground Phone process is expected to be
		// left alone.
		activityManager.setProcesses(Arrays.asList(
				process("com.example.game", RunningAppProcessInfo.IMPORTANCE_CACHED, "Game"),
				process("com.example.phone", RunningAppProcessInfo.IMPORTANCE_FOREGROUND, "Phone")));
		Activity act = open("Kill apps");
		// Kill apps asks nothing: there is no dialog, and the activity is already finishing before
		// the kill runs.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(act.isFinishing());
		assertEquals("* Follows are killed.\n\nGame\n", runKill());
		// The shadow records the package passed to killBackgroundProcesses, which here is the
		// game's.
		assertEquals("com.example.game", activityManager.getBackgroundPackage());
	}

	@Test
	public void killRulesSpareWhitelistedAndSafelyKeptProcesses() {
		setPref("safeKilling", true);
		// The process below carries a ":remote" suffix on the whitelisted package name, yet it is
		// expected to be spared.
		AppState.whitelist("com.example.keep");
		activityManager.setProcesses(Arrays.asList(
				process("com.example.keep:remote", RunningAppProcessInfo.IMPORTANCE_CACHED, "Keep"),
				process("com.example.music", RunningAppProcessInfo.IMPORTANCE_SERVICE, "Music")));
		open("Kill apps");
		// With safeKilling on, the service-importance Music process is kept as well, so nothing is
		// killed and no package reaches the ActivityManager.
		assertTrue(runKill().startsWith("* There is no process killed.\n\n"));
		assertNull(activityManager.getBackgroundPackage());

		// Turning safeKilling off frees Music while the whitelisted process stays spared.
		setPref("safeKilling", false);
		open("Kill apps");
		assertEquals("* Follows are killed.\n\nMusic\n", runKill());
	}

	@Test
	public void rootActionAsksThenTellsSu() throws Exception {
		Activity act = open("Reboot");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want reboot?", shadowOf(dialog).getMessage());
		click(AlertDialog.BUTTON_POSITIVE);
		// su output is read from the log file, which is polled for up to 5 s until a whole line
		// appears.
		assertEquals(LIBBOOT + " reboot\n", AppState.suLog(5000));
		assertTrue(act.isFinishing());
	}

	@Test
	public void cancelRunsNothing() throws Exception {
		Activity act = open("Bootloader");
		click(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(act.isFinishing());
		// A short 500 ms wait is enough here because any write would be a failure; an empty string
		// means the log never appeared.
		assertEquals("", AppState.suLog(500));
	}

	/** Creates the shortcut of that title as the launcher asks for it, and returns its result. */
	static Intent createShortcut(String title) {
		ShortcutListAct act = tap(new Intent(Intent.ACTION_CREATE_SHORTCUT), title);
		// In create-shortcut mode the tap sets RESULT_OK and finishes instead of starting another
		// activity.
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		assertTrue(act.isFinishing());
		return shadowOf(act).getResultIntent();
	}

	@Test
	public void createShortcutReturnsTheActionsIntent() {
		ShortcutListAct act = Robolectric.buildActivity(ShortcutListAct.class,
				new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
		assertEquals("Shortcut - Rebooter", act.getTitle());
		// The list has six rows here, against seven on the rooted launcher, so one action is not
		// offered as a shortcut.
		assertEquals(6, act.getListView().getCount());
		// A false result means no options menu is shown in this mode.
		assertFalse(act.onCreateOptionsMenu(shadowOf(act).getOptionsMenu()));

		Intent result = createShortcut("Hot boot");
		Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(SCHotbootAct.class.getName(), shortcut.getComponent().getClassName());
		// The shortcut carries its mode as an int extra, which is 1 for Hot boot.
		assertEquals(1, shortcut.getIntExtra("mode", -1));
		assertEquals("Hot boot", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		// The icon is given as a resource name in package:type/name form.
		assertEquals("com.zalratra.rebooter:drawable/ic_hotboot", icon.resourceName);
	}

	@Test
	public void shortcutRunsItsActionAtOnceWhenConfirmIsOff() throws Exception {
		// With confirmReboot false, the shortcut activity skips the dialog entirely.
		setPref("confirmReboot", false);
		Intent shortcut = createShortcut("Power off").getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		Activity act = Robolectric.buildActivity(SCPoweroffAct.class, shortcut).setup().get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(LIBBOOT + " poweroff\n", AppState.suLog(5000));
		assertTrue(act.isFinishing());
	}
}

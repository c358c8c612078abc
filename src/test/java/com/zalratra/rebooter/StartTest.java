/*
 * Checks what the launcher draws on start: the list of actions, their texts and icons, and how the
 * list shrinks when the device is not rooted. title and row are shared with ActionsTest and
 * SettingsTest to read any row, on screen or not.
 */
package com.zalratra.rebooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratra.listview.ShortcutListAct;
import com.zalratra.util.ZalratraApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		AppState.reset();
	}

	static ListView launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(ShortcutListAct.class, intent).setup().get().getListView();
	}

	static String title(ListView list, int row) {
		return ((TextView) row(list, row).findViewById(R.id.toptext)).getText().toString();
	}

	static View row(ListView list, int row) {
		// A null convertView makes the adapter build a new row, so any position can be read
		// whether or not it is laid out.
		return list.getAdapter().getView(row, null, list);
	}

	@Test
	public void rootedLauncherDrawsTheSevenActions() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ZalratraApplication);
		// The app is expected to start as rooted here; tests that need the other case set the flag
		// to false after reset.
		assertTrue(ZalratraApplication.rooted);
		ListView list = launch();
		// At least one child has been laid out, so the list was actually drawn and not only
		// filled.
		assertTrue(list.getChildCount() > 0);
		assertEquals(7, list.getCount());
		String[] titles = { "Kill apps", "Hot boot", "Available Memory", "Reboot", "Power off",
				"Recovery", "Bootloader" };
		for (int i = 0; i < 7; i++) {
			assertEquals(titles[i], title(list, i));
		}
		assertEquals("Fast rebooting (root is needed).",
				((TextView) row(list, 3).findViewById(R.id.bottomtext)).getText());
		assertTrue(((ImageView) row(list, 3).findViewById(R.id.itemicon)).getDrawable() != null);
	}

	@Test
	public void notRootedOffersKillAppsAndMemoryOnly() {
		ZalratraApplication.rooted = false;
		ListView list = launch();
		assertEquals(2, list.getCount());
		assertEquals("Kill apps", title(list, 0));
		assertEquals("Available Memory", title(list, 1));
		// Starting without root also shows a toast that begins with this text.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Device isn't rooted."));
	}
}

package unnamed;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;

import com.zalratra.util.ZalratraApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * Robolectric keeps static fields between tests: this puts them back as a fresh start of the app
 * leaves them, and reads what stubs/su was told.
 */
public final class AppState {
	/**
	 * SU_LOG must be set in the environment. new File(null) throws, so the class would fail to
	 * load without it.
	 */
	static final File SU_LOG = new File(System.getenv("SU_LOG"));

	public static void reset() throws Exception {
		Field prefs = Prefs.class.getDeclaredField("prefs");
		// The field is private, so it is cleared through reflection.
		prefs.setAccessible(true);
		prefs.set(null, null);
		ToastUtil.toast = null;
		ProcessKiller.activityManager = (ActivityManager) ZalratraApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
		ProcessKiller.packageManager = ZalratraApplication.context.getPackageManager();
		WhitelistDb.getInstance().close();
		// Deleting a file that is missing just returns false.
		SU_LOG.delete();
	}

	public static void whitelist(String packageName) {
		WhitelistDb db = WhitelistDb.getInstance();
		ContentValues values = new ContentValues();
		values.put("pkgName", packageName);
		db.db.insert("tbl_whitelist", null, values);
		db.close();
	}

	/** What su was told, waiting up to waitMs for a whole line. */
	public static String suLog(long waitMs) throws Exception {
		long end = System.currentTimeMillis() + waitMs;
		String log = "";
		// Polls every 20 ms and stops early at the first newline. At timeout, it returns what it
		// has, possibly "".
		while (System.currentTimeMillis() < end && !log.endsWith("\n")) {
			Thread.sleep(20);
			// A log file that does not exist yet reads as "".
			log = SU_LOG.exists() ? new String(Files.readAllBytes(SU_LOG.toPath())) : "";
		}
		return log;
	}
}

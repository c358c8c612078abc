/*
 * Kills background processes that the whitelist does not cover and reports the result in a toast.
 * scheduleKill posts a runnable on a Handler bound to the creating thread's looper, with a 10 ms
 * delay. killBackground reads the whitelist and passes it to ProcessKiller with the safe-killing
 * preference. It then builds the message from the killed labels or from the free memory.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import com.zalratra.util.ZalratraApplication;

/**
 * Background Task 종료
 */
final public class DelayedKiller {
    private Handler handler = new Handler();
    private Runnable killRunnable = new DelayedKillRunnable(this);
	private static String[] lastKilled = new String[0];
	
	public final void scheduleKill() {
		// The pending runnable is removed first, so repeated calls within the delay lead to a
		// single kill pass.
		handler.removeCallbacks(killRunnable);
		handler.postDelayed(killRunnable, 10);
	}

	public static void killBackground() {
		WhitelistDb db = WhitelistDb.getInstance();
		String[] whiteList = db.getWhitelist();
		db.close();
		
		String killed = ProcessKiller.killProcesses(whiteList, Prefs.isSafeKilling());

		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) ZalratraApplication.context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
    	float availMem = memoryInfo.availMem / 1048576.0f;
    	String msg = "";
    	
    	// When details are turned off, msg stays empty and the toast is still shown with no text.
    	if (Prefs.isShowDetailKilledApps()) {
        	if (killed.length() > 3) {
    			msg = "* Follows are killed.\n\n" + killed;
    		} else {
    			msg += "* There is no process killed.\n\n";
    			msg += String.format("   %.1fMB available.", availMem);
        	}
    	}
    	
    	ToastUtil.show(ZalratraApplication.context, msg);
	}
}

/*
 * Asks the system to kill background processes of running apps whose process name starts with no
 * whitelist entry. It returns the labels of the apps it killed, one per line. The activity and
 * package managers are fetched once, when the class loads, from the application context.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalratra.util.ZalratraApplication;

/**
 * 프로세스 Kill
 */
public final class ProcessKiller {
	static ActivityManager activityManager;
	static PackageManager packageManager;
	static {
		activityManager = (ActivityManager) ZalratraApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
		packageManager = ZalratraApplication.context.getPackageManager();
	}
	
	private static boolean killProcess(RunningAppProcessInfo info, boolean safe, StringBuilder buf) {
		// Larger importance numbers mean less important processes. Safe mode only touches
		// background processes, while the other mode also touches service processes.
		int importanceLimit = safe? RunningAppProcessInfo.IMPORTANCE_BACKGROUND : RunningAppProcessInfo.IMPORTANCE_SERVICE;
		
		if (info.importance >= importanceLimit) {
			info.importance = RunningAppProcessInfo.IMPORTANCE_EMPTY;

			try {
				// The process name is looked up as a package name. A name that is not a package
				// throws, and that process is skipped.
				PackageInfo pInfo = packageManager.getPackageInfo(info.processName, 0);
				activityManager.killBackgroundProcesses(pInfo.packageName);
				
				buf.append(pInfo.applicationInfo.loadLabel(packageManager)).append("\n");
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
			return true;
		}
		return false;
	}

	public static String killProcesses(String[] exceptionNames, boolean safe) {
		StringBuilder buf = new StringBuilder();
		
		for (RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
			boolean killable = true;
			for (String exception : exceptionNames) {
				// This is a prefix match, so an entry com.foo also spares com.foo:remote and
				// com.foobar.
				if (info.processName.startsWith(exception)) {
					killable = false;					
					Logger.info(info.processName + " is skipped.");
					break;
				}
			}
			if (killable) {
				killProcess(info, safe, buf);
			}
		}
		
		return buf.toString();
	}
}

/*
 * Logs under a single tag and appends the place that made the logging call.
 */
package unnamed;

import android.util.Log;

/**
 * Log 출력
 */
final public class Logger {
	static final String tag = "rebooter";
	
	public static String callerLocation() {
		StackTraceElement items[] = new Throwable().getStackTrace();
		// Index 0 is callerLocation and index 1 is its caller, so index 2 is the code that called
		// debug or info.
		StackTraceElement ste = items[2];
		return String.format(" at %s(%s:%d)", ste.getMethodName(), ste.getFileName(), ste.getLineNumber());
	}
	
	public static void debug(String msg) {
		Log.d(tag, msg + callerLocation());
	}
	
	public static void info(String msg) {
		Log.i(tag, msg + callerLocation());
	}
}

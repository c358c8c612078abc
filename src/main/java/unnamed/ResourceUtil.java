/*
 * Resolves string resources through the application context, so callers need no Context of their
 * own.
 */
package unnamed;

import com.zalratra.util.ZalratraApplication;

/**
 * 리소스 파일 Util
 */
final public class ResourceUtil {
	public static String getString(int resId) {
		return ZalratraApplication.context.getResources().getString(resId);
		}
}

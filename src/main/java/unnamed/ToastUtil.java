/*
 * Keeps a single toast. The first call's context creates it, and later calls only change the text
 * and show it again.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * 화면 팝업 (Toast)
 */
final public class ToastUtil {
	static Toast toast;
	
	public static void show(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}
}

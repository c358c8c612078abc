/*
 * Handles the dialog's cancel button by dismissing the dialog and finishing the ShortcutAct that
 * showed it, so no mode is run.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalratra.rebooter.ShortcutAct;

/**
 * Dialog 취소 버튼 클릭 리스너
 */
final public class CancelClickListener  implements DialogInterface.OnClickListener {
    final ShortcutAct activity;

    public CancelClickListener(ShortcutAct activity) { this.activity = activity; }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}

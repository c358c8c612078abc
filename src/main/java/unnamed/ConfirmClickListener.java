/*
 * Handles the dialog's confirm button by dismissing the dialog, running the ShortcutAct's mode
 * through RebootCommands.executeMode and then finishing that activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalratra.rebooter.ShortcutAct;

/**
 * Dialog 확인 버튼 클릭 리스너
 */
final public class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ShortcutAct activity;

    public ConfirmClickListener(ShortcutAct activity) { this.activity = activity; }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		RebootCommands.executeMode(ShortcutAct.getMode(activity));
		activity.finish();
	}
}

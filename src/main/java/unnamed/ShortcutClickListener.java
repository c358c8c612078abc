/*
 * Handles a tap in the shortcut list by mapping the tapped row's title text back to a mode number
 * through ShortcutModes.indexOf. When the list activity is picking a shortcut for the launcher, it
 * returns a shortcut intent for the per-mode activity, with a name and icon, and then finishes.
 * Otherwise it starts ShortcutAct with the mode right away.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalratra.listview.ShortcutListAct;
import com.zalratra.rebooter.R;
import com.zalratra.rebooter.SCBootloaderAct;
import com.zalratra.rebooter.SCHotbootAct;
import com.zalratra.rebooter.SCKillAppsAct;
import com.zalratra.rebooter.SCPoweroffAct;
import com.zalratra.rebooter.SCRebootAct;
import com.zalratra.rebooter.SCRecoveryAct;
import com.zalratra.rebooter.ShortcutAct;
import com.zalratra.util.ZalratraApplication;

/**
 * Shortcut 목록 리스트에서 아이템을 눌렀을 때 처리
 */
final public class ShortcutClickListener implements AdapterView.OnItemClickListener {
    final ShortcutListAct activity;

    public ShortcutClickListener(ShortcutListAct activity) { this.activity = activity; }

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		TextView topView = (TextView)view.findViewById(R.id.toptext);
    	String title = topView.getText().toString();
    	// The mode comes from the row's visible text, not from pos. A title not found in TITLES
    	// gives -1.
    	int mode = ShortcutModes.indexOf(title);

        // this entry only shows the available memory
        if (mode == 2) {
        	ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        	((ActivityManager)ZalratraApplication.context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        	// For example, 1572864000 bytes divided by 1048576 shows 1500.0 MB.
        	String msg = String.format("\n     %.1f MB available.     \n", memoryInfo.availMem / 1048576f);
        	ToastUtil.show(activity, msg);

        } else if(ShortcutListAct.isShortcutMode(activity)) {
            int iconResId;

        	// The inner intent carries the mode as an extra. A mode outside the cases, such as -1,
        	// gets no target class and keeps the launcher icon.
        	Intent intent = new Intent(Intent.ACTION_VIEW);
        	intent.putExtra("mode", mode);
        	iconResId = R.drawable.ic_launcher;
            switch (mode) {
            case ShortcutModes.MODE_KILLBACKGROUND: intent.setClass(activity, SCKillAppsAct.class); iconResId = R.drawable.ic_killapps; break;
			case ShortcutModes.MODE_HOTBOOT: intent.setClass(activity, SCHotbootAct.class); iconResId = R.drawable.ic_hotboot; break;
			case ShortcutModes.MODE_REBOOT: intent.setClass(activity, SCRebootAct.class); iconResId = R.drawable.ic_reboot; break;
			case ShortcutModes.MODE_POWEROFF: intent.setClass(activity, SCPoweroffAct.class); iconResId = R.drawable.ic_poweroff; break;
			case ShortcutModes.MODE_RECOVERY: intent.setClass(activity, SCRecoveryAct.class); iconResId = R.drawable.ic_recovery; break;
			case ShortcutModes.MODE_BOOTLOADER: intent.setClass(activity, SCBootloaderAct.class); iconResId = R.drawable.ic_bootloader; break;
            }

    		// The launcher shortcut result holds the intent to launch, the title as its label, and
    		// an icon resource resolved against this app's package.
    		Intent result = new Intent();
    		result.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
    		result.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
    		result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
    				Intent.ShortcutIconResource.fromContext(activity, iconResId));
    		activity.setResult(Activity.RESULT_OK, result);
    		activity.finish();
        } else {
	        // In direct use, ShortcutAct gets the mode through the same mode extra.
	        Intent intent = new Intent();
	        intent.setComponent(new ComponentName(activity, ShortcutAct.class));
	        intent.putExtra("mode", mode);
	        activity.startActivity(intent);
        }
	}
}

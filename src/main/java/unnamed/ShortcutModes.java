/*
 * Defines the mode numbers and maps a title back to its mode by its position in the
 * pref_visible_items array. Value 2 has no constant.
 */
package unnamed;

import com.zalratra.rebooter.R;
import com.zalratra.util.ZalratraApplication;

/**
 * Shortcut 모드
 */
final public class ShortcutModes {

    public final static int MODE_KILLBACKGROUND = 0;
    public final static int MODE_HOTBOOT = 1;
    public final static int MODE_REBOOT = 3;
    public final static int MODE_POWEROFF = 4;
    public final static int MODE_RECOVERY = 5;
    public final static int MODE_BOOTLOADER = 6;

    public final static String TITLES[] = ZalratraApplication.context.getResources().getStringArray(R.array.pref_visible_items);

    public final static int indexOf(String title) {
    	// The loop reads indices 0 through 6, so the array needs at least seven entries.
    	for (int i=MODE_KILLBACKGROUND; i<=MODE_BOOTLOADER; i++) {
    		if (TITLES[i].equals(title)) {
    			return i;
    		}
    	}
    	return -1;
    }
}

/*
 * Carries out a shortcut mode. executeMode builds a command line for the app's bundled libboot.so
 * helper, with the mode's verb as an argument. runSu then feeds that line to a root shell, and a
 * failure is logged and shown as a toast. The kill-background mode runs no root command and hands
 * off to DelayedKiller instead.
 */
package unnamed;

import android.util.Log;

import com.zalratra.util.ZalratraApplication;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Reboot 실행
 */
final public class RebootCommands {

	private static void runSu(String[] cmds) {
		Process su = null;
		try {
			// Each command is written to the root shell's stdin as its own line; closing the
			// stream ends the session, and su is waited for so that a refusal is told.
			su = Runtime.getRuntime().exec("su");
			OutputStream os = su.getOutputStream();
			for (String tmpCmd : cmds)
				os.write((tmpCmd + "\n").getBytes());
			os.flush();
			os.close();
			if (su.waitFor() != 0)
				throw new IOException("su exited with " + su.exitValue());

		} catch (IOException | InterruptedException e) {
			Log.e("rebooter", e.toString() + Logger.callerLocation());
			ToastUtil.show(ZalratraApplication.context, "Root command failed.\n" + e.getMessage());
		} finally {
			if (su != null)
				su.destroy();
		}
	}

	/**
	 * Reboot mode 수행.
	 *
	 * @param mode : reboot mode <br>
     */
	public static void executeMode(int mode) {
        // For example, for package p and the reboot mode the line becomes
        // /data/data/p/lib/libboot.so reboot.
        StringBuilder command = new StringBuilder("/data/data/" + ZalratraApplication.context.getPackageName());
        command.append("/lib/libboot.so");

        // A mode with no case here, such as 2 or -1, adds nothing, and the bare helper path is
        // still run.
        switch (mode) {
        	case ShortcutModes.MODE_KILLBACKGROUND : {
        		DelayedKiller dk = new DelayedKiller();
        		dk.scheduleKill();
        		return;
        	}
        	case ShortcutModes.MODE_HOTBOOT : {
                WhitelistDb db = WhitelistDb.getInstance();
                String[] whiteList = db.getWhitelist();
                db.close();
                command.append(" killapps");
                // Each whitelisted package becomes its own argument, for example killapps com.a
                // com.b.
                for (String white : whiteList) {
                    command.append(" ").append(white);
                }
        		break;
        	}
	        case ShortcutModes.MODE_REBOOT : { command.append(" reboot"); break; }
	        case ShortcutModes.MODE_POWEROFF : { command.append(" poweroff"); break; }
	        case ShortcutModes.MODE_RECOVERY : { command.append(" recovery"); break; }
	        case ShortcutModes.MODE_BOOTLOADER : { command.append(" bootloader"); break; }
        }

        runSu(new String[] {command.toString()});
	}
}

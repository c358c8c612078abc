/*
 * Toggles an app's whitelist entry when its row is tapped, using the row's checkbox as the current
 * state. A checked box deletes every row for the package, and an unchecked one inserts the package
 * unless it is already present. Writes go straight to WhitelistAct's database, and then the
 * checkbox is flipped to match.
 */
package unnamed;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.zalratra.rebooter.R;
import com.zalratra.whitelist.WhitelistAct;

final public class WhitelistItemClickListener implements AdapterView.OnItemClickListener {
	final WhitelistAct activity;
	
	public WhitelistItemClickListener(WhitelistAct activity) { this.activity = activity; }

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		
		Log.i("TRACE", String.format("pos.%d, id.%d", pos, id));

		ApplicationInfo app = (ApplicationInfo) parent.getAdapter().getItem(pos);
		CheckBox whiteCheck = (CheckBox)view.findViewById(R.id.checkBox1);

		if (whiteCheck.isChecked()) {
			WhitelistDb db = WhitelistAct.getDb(activity);
			String packageName = app.packageName;
			db.db.delete("tbl_whitelist", "pkgName = ?", new String[] {packageName});
			whiteCheck.setChecked(false);
		} else {
			WhitelistDb db = WhitelistAct.getDb(activity);
			String packageName = app.packageName;
			// The table has no unique constraint, so this check keeps a single row per package.
			if (!db.isWhitelisted(packageName)) {
				ContentValues values = new ContentValues();
				values.put("pkgName", packageName);
				db.db.insert("tbl_whitelist", null, values);
			}
			whiteCheck.setChecked(true);
		}
	}
}

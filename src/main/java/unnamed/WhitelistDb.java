/*
 * Stores whitelisted package names in a SQLite table, one row per entry, behind a lazily created
 * singleton bound to the application context. close shuts the database and drops the singleton, so
 * the next getInstance opens a new one. A reference kept from before close still points at the
 * closed database.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalratra.util.ZalratraApplication;

import java.util.Locale;

/**
 * Whitelist DB
 */
final public class WhitelistDb {
	private static WhitelistDb instance = null;
	public static synchronized WhitelistDb getInstance() {
		if (instance == null) {
			instance = new WhitelistDb(ZalratraApplication.context);
		}
		return instance;
	}
	
	private WhitelistDb(Context context) {
		db = context.openOrCreateDatabase("whitelist.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
		db.setVersion(1);
		db.setLocale(Locale.getDefault());
		db.setLockingEnabled(true);
		
		try {
			// IF NOT EXISTS keeps the table from earlier runs. The autoincrement id sets insertion
			// order, which getWhitelist sorts by.
			db.execSQL("CREATE TABLE IF NOT EXISTS tbl_whitelist (" 
					+ "id INTEGER PRIMARY KEY AUTOINCREMENT , " 
					+ " pkgName TEXT" 
					+ "); ");
		} catch (Exception e) {};
	}
	
	SQLiteDatabase db;
	
	public final synchronized void close() {
		try {
			db.close();
		} catch (Exception e) {};
		instance = null;
	}
	
	public final boolean isWhitelisted(String inPkgName) {
		try {
			// count(*) always returns exactly one row, so moveToNext needs no check. Any error is
			// treated as not whitelisted.
			String query = "select count(*) as Total from tbl_whitelist where pkgName = ?";
			Cursor record = db.rawQuery(query, new String[] {inPkgName});
		    int col = record.getColumnIndex("Total");
		    record.moveToNext();
		    int ret = record.getInt(col);
		    record.close();
		    return (ret > 0);
		} catch (Exception e) {
			return false;
		}
	}
	
	public final String[] getWhitelist() {
		try {
			String[] col = new String[] {"id", "pkgName"};
			Cursor mCursor = db.query("tbl_whitelist", col, null, null, null, null, "id");
			int cnt = mCursor.getCount();
		    int idxPkgName = mCursor.getColumnIndex("pkgName");
		    
			// The array is sized from the cursor count and filled in id order. On any error, null
			// is returned instead of an array.
			String[] answers = new String[cnt];
			int i = 0;
		    while(mCursor.moveToNext()) {
		        String pkgName = mCursor.getString(idxPkgName);
		        answers[i] = pkgName;
		        i++;
		    }
		    mCursor.close();
			return answers;
		} catch (Exception e) {
			return null;
		}
	}
}

/*
 * Lists every installed application, sorted by display name, with a checkbox that shows whether
 * its package is in the whitelist database. onCreate takes the shared WhitelistDb instance and
 * gives it to the adapter, which reads each row's state from it. The item click listener reaches
 * the same instance through getDb. onDestroy closes the instance, which also drops the singleton.
 */
package com.zalratra.whitelist;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ListView;

import com.zalratra.rebooter.R;

import java.util.Collections;
import java.util.List;

import unnamed.WhitelistAdapter;
import unnamed.WhitelistDb;
import unnamed.WhitelistItemClickListener;

public class WhitelistAct extends Activity {
	private ListView listView;
	private WhitelistDb db;

    public static WhitelistDb getDb(WhitelistAct act) { return act.db; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whitelist);
        listView = (ListView) findViewById(R.id.lvApps);
        db = WhitelistDb.getInstance();

        PackageManager pm = getPackageManager();
        List<ApplicationInfo> appList = pm.getInstalledApplications(0);
        Collections.sort(appList, new ApplicationInfo.DisplayNameComparator(pm));
        WhitelistAdapter adapter = new WhitelistAdapter(this, appList, db);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WhitelistItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
    	// db is still null if onCreate stopped before getting the instance, and this check keeps
    	// close from being called on null.
    	if (db != null) {
    		db.close();
    	}
    	super.onDestroy();
    }
}

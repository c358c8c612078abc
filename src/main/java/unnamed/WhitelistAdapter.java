/*
 * Supplies one row per installed application for the whitelist screen, showing icon, label and
 * package name. Each row's checkbox is set from a WhitelistDb lookup. Positions also serve as item
 * ids, and getItem returns the ApplicationInfo that the click listener casts back.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratra.rebooter.R;

import java.util.List;

/**
 * Whitelist Adapter
 */
final public class WhitelistAdapter extends BaseAdapter {
	private List<ApplicationInfo> apps;
	private PackageManager packageManager;
	private Context context;
	private WhitelistDb db;

    public WhitelistAdapter(Context context, List<ApplicationInfo> apps, WhitelistDb db) {
        this.apps = apps;
        this.context = context;
        packageManager = context.getPackageManager();
        this.db = db;
    }

    @Override
    public final int getCount() {
        return apps.size();
    }

    @Override
    public final Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ApplicationInfo appInfo = apps.get(position);

        // Only a missing row is inflated. For a recycled row, every field, including the checkbox,
        // is set again below, so nothing carries over from the previous app.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.whitelist_item, null);
        }

        ImageView ivAppIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
        TextView tvAppName = (TextView) convertView.findViewById(R.id.tvName);
        TextView tvAppPack = (TextView) convertView.findViewById(R.id.tvPack);
        CheckBox whiteSel = (CheckBox) convertView.findViewById(R.id.checkBox1);

        ivAppIcon.setImageDrawable(appInfo.loadIcon(packageManager));
        tvAppName.setText(appInfo.loadLabel(packageManager));
        tvAppPack.setText(appInfo.packageName);

        // Each bound row makes one count query. Because the checkbox follows the database, a
        // change made through the click listener is still shown after scrolling.
        whiteSel.setChecked(db.isWhitelisted(appInfo.packageName));

        return convertView;
    }
}

/*
 * Binds ShortcutItem entries to rows of the item_shortcut layout and sets each row's icon, title
 * and subtitle. The adapter reads rows from its own reference to the list it gave to ArrayAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratra.rebooter.R;
import com.zalratra.util.ZalratraApplication;

import java.util.ArrayList;

/**
 * 바로 가기 아이템 Adapter
 */
final public class ShortcutAdapter extends ArrayAdapter<ShortcutItem> {
	private ArrayList<ShortcutItem> items;
	
	public ShortcutAdapter(Context context, ArrayList<ShortcutItem> items) {
		super(context, R.layout.item_shortcut, items);
		this.items = items;
	}
	
	@Override
	public final View getView(int position, View v, ViewGroup parent) {
		View view = v;
		// Only a null row is inflated, from the application context. A recycled row is reused, and
		// its fields are overwritten below.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) ZalratraApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.item_shortcut, null);
		}
		ShortcutItem item = items.get(position);
		// A null entry leaves the row untouched, so a recycled view keeps the earlier item's
		// content.
		if (item != null) {
			ImageView iconView = (ImageView)view.findViewById(R.id.itemicon);
			TextView topView = (TextView)view.findViewById(R.id.toptext);
			TextView botView = (TextView)view.findViewById(R.id.bottomtext);
			iconView.setImageResource(item.iconResId);
			topView.setText(item.title);
			botView.setText(item.subtitle);
		}
		return view;
	}
}

/*
 * Records each checkbox toggle of a multi-choice dialog by writing the new state into the
 * preference's checked array at the touched row's index. The array then matches what the dialog
 * shows.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalratra.ui.MultiselectableListPreference;

/**
 * Dialog Multiplse choice 리스너
 */
final public class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final MultiselectableListPreference preference;

    public MultiChoiceListener(MultiselectableListPreference preference) { this.preference = preference; }

	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		MultiselectableListPreference.getDialogChecked(preference)[which] = isChecked;
	}
}

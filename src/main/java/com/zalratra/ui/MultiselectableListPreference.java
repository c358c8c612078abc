/*
 * Turns a single-choice list preference into a multi-choice one that stores the checked entry
 * values, joined by colons, as its single string value. Each time the dialog opens,
 * restoreSelection rebuilds the checkbox array from that string; the MultiChoiceListener receives
 * this preference, and getDialogChecked exposes that array outside the class. On OK,
 * onDialogClosed copies the checks back and saves the new string.
 */
package com.zalratra.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MultiChoiceListener;

public class MultiselectableListPreference extends ListPreference {

	/**
	 * Sized to the entry count in the constructor and in setEntries, and restoreSelection sizes
	 * dialogChecked from it, so it must track the entries.
	 */
	private boolean[] selected;
	private boolean[] dialogChecked;

	
	public static boolean[] getDialogChecked(MultiselectableListPreference preference) {
		return preference.dialogChecked;
	}

	public MultiselectableListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		CharSequence[] entries = getEntries();
		selected = new boolean[entries != null ? entries.length : 0];
	}

	@Override
	public void setEntries(CharSequence[] entries) {
		super.setEntries(entries);
		selected = new boolean[entries.length];
	}

	public MultiselectableListPreference(Context context) {
		this(context, null);
	}

	@Override
	protected void onPrepareDialogBuilder(final AlertDialog.Builder builder) {

		final CharSequence[] entries = getEntries();
		final CharSequence[] entryValues = getEntryValues();

		// Entries and values are paired by index, so unequal lengths are refused.
		if (entries == null || entryValues == null
				|| entries.length != entryValues.length) {
			throw new IllegalStateException(
					"ListPreference requires an entries array and an entryValues array "
							+ "which are both the same length");
		}

		restoreSelection();

		builder.setMultiChoiceItems(entries, dialogChecked,
				new MultiChoiceListener(this));
	}

	/**
	 * Restores the checked states from the stored value
	 */
	private void restoreSelection() {
		String defaultCSVList = "Kill apps:Hot boot:Available Memory:Reboot:Power off:Recovery:Bootloader";

		final CharSequence[] entryValues = getEntryValues();

		String csvList = getValue();
		// With nothing stored yet, the fixed list is used, checking each entry whose value appears
		// in it.
		if (csvList == null) {
			csvList = defaultCSVList;
		}
		final String[] split = csvList != null ? TextUtils.split(csvList, ":") : null;

		// Initialize dialog array
		dialogChecked = new boolean[selected.length];

		// Restore selected option(s)
		if (split != null) {
			// A fresh dialogChecked starts all false, so only values found whole in the stored
			// string get checked.
			List<String> splitList = Arrays.asList(split);
			for (int i = 0; i < entryValues.length; i++) {
				if (splitList.contains(entryValues[i])) {
					selected[i] = true;
					dialogChecked[i] = true;
				}
			}
		}
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		ArrayList<String> entriesSelected = new ArrayList<String>();
		CharSequence[] entryValues = getEntryValues();
		if (positiveResult && entryValues != null) {
			for (int i = 0; i < entryValues.length; i++) {
				selected[i] = getDialogChecked(this)[i];
				if (selected[i]) {
					entriesSelected.add((String) entryValues[i]);
				}
			}
			// For example, if only the first and fourth values, A and D, are checked, listeners
			// get the list [A, D] and A:D is saved; a veto saves nothing. Cancel skips all of this
			// and keeps the old value.
			if (callChangeListener(entriesSelected)) {
				String value = TextUtils.join(":", entriesSelected)
						.toString();
				setValue(value);
			}
		}
	}

}

package com.ixbevia.teamkonnect.apputil;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.widget.NumberPicker;
import android.widget.TimePicker;

/**
 * Time picker whose minutes go in half-hour steps (00 or 30). The minute given to the
 * constructor and to updateTime, and the one handed to the listener, are real minutes; for
 * example 30 shows as "30" and 47 falls back to "30".
 */
public class CustomTimePickerDialog extends TimePickerDialog {

	public static final String MODULE = "CustomTimePickerDialog";
	/**
	 * Minutes per step. The minute column holds a step index instead of a minute: 60 / 30 = 2
	 * entries, index 0 showing "00" and index 1 showing "30".
	 */
	private static final int TIME_PICKER_INTERVAL = 30;

	private final OnTimeSetListener mTimeSetListener;
	private TimePicker mTimePicker;

	/**
	 * The superclass gets a null listener, so the caller's listener is called only from onClick,
	 * where the index is turned back into a minute.
	 */
	public CustomTimePickerDialog(Context context, OnTimeSetListener listener,
			int hourOfDay, int minute, boolean is24HourView) {
		// The spinner-style theme is needed for the minute column to be a NumberPicker.
		super(context, TimePickerDialog.THEME_HOLO_LIGHT, null, hourOfDay,
				minute / TIME_PICKER_INTERVAL, is24HourView);
		mTimeSetListener = listener;
	}

	@Override
	public void updateTime(int hourOfDay, int minuteOfHour) {
		super.updateTime(hourOfDay, minuteOfHour / TIME_PICKER_INTERVAL);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// getCurrentMinute returns the step index, so index 1 is reported as 1 * 30 = 30. While
		// mTimePicker is still null, the listener is not called.
		if (which == BUTTON_POSITIVE && mTimeSetListener != null && mTimePicker != null) {
			mTimeSetListener.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(),
					mTimePicker.getCurrentMinute() * TIME_PICKER_INTERVAL);
		}
		super.onClick(dialog, which);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		try {
			// These are the platform's own view ids. If a lookup or cast fails, the exception is
			// only logged and the minute column stays as the platform built it.
			mTimePicker = (TimePicker) findViewById(Resources.getSystem().getIdentifier("timePicker", "id", "android"));
			NumberPicker minutePicker = (NumberPicker) mTimePicker.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
			String[] displayedValues = new String[60 / TIME_PICKER_INTERVAL];
			for (int i = 0; i < displayedValues.length; i++) {
				displayedValues[i] = String.format("%02d", i * TIME_PICKER_INTERVAL);
			}
			// Shrink the range before setting the two labels. setDisplayedValues throws when the
			// array is shorter than max - min + 1, and the column starts with 60 values.
			minutePicker.setMinValue(0);
			minutePicker.setMaxValue(displayedValues.length - 1);
			minutePicker.setDisplayedValues(displayedValues);
		} catch (Exception e) {
			Log.e(MODULE, "onAttachedToWindow Exception Occurs : " + e);
		}
	}
}

// Stand-in for PickerViewLibrary's TimePickerView: a date picker (year, month, day) that returns the chosen date.
package com.airsaid.pickerviewlibrary;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
	public enum Type {
		YEAR_MONTH_DAY
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private OnTimeSelectListener listener;
	private DatePicker picker;

	/**
	 * type is ignored, so this is always a date picker; the library chooses its columns from it.
	 */
	public TimePickerView(Activity activity, Type type) {
		super(activity);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener l) {
		listener = l;
	}

	@Override
	protected View content() {
		picker = new DatePicker(activity);
		picker.setMaxDate(System.currentTimeMillis());
		return picker;
	}

	@Override
	protected void submit() {
		if (listener == null) return;
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
		listener.onTimeSelect(c.getTime());
	}
}

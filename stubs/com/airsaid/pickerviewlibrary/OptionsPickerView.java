// Stand-in for PickerViewLibrary's OptionsPickerView: a one-column option picker that returns the index of the chosen item.
package com.airsaid.pickerviewlibrary;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView extends BasePickerView {
	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}

	private final ArrayList<String> items = new ArrayList<>();
	private OnOptionsSelectListener listener;
	private NumberPicker wheel;

	public OptionsPickerView(Activity activity) {
		super(activity);
	}

	public void setPicker(ArrayList<?> list) {
		items.clear();
		for (Object o : list) items.add(String.valueOf(o));
	}

	public void setOnOptionsSelectListener(OnOptionsSelectListener l) {
		listener = l;
	}

	@Override
	protected View content() {
		wheel = column(items.toArray(new String[0]));
		return wheel;
	}

	@Override
	protected void submit() {
		// Always passes 0 for option2 and options3; the library fills them from its second and
		// third columns.
		if (listener != null && !items.isEmpty()) listener.onOptionsSelect(wheel.getValue(), 0, 0);
	}
}

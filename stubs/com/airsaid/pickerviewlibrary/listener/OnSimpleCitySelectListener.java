// Stand-in for PickerViewLibrary's OnSimpleCitySelectListener: receives the chosen province, city and area; both callbacks may be overridden.
package com.airsaid.pickerviewlibrary.listener;

public abstract class OnSimpleCitySelectListener {
	public void onCitySelect(String province, String city, String area) {
	}

	public void onCitySelect(String city) {
	}
}

/*
 * Bottom popup with three linked wheels for province, city and district that reports the choice to
 * a LoanPersonFragment. Each wheel turn reaches onWheelChanged, which cascades downward: a
 * province change rebuilds the city wheel at item 0, which rebuilds the district wheel at item 0
 * and selects its first entry. The name tables, districtCodes and the selected* fields are
 * inherited from AreaPickerPopup and shared by every step. Confirm packs the selection into a
 * Message for the fragment's mHandler, then dismisses.
 */
package com.dratalia.times.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.dratalia.times.R;
import com.dratalia.times.adapter.ArrayWheelAdapter;
import com.dratalia.times.loanfragment.LoanPersonFragment;
import com.dratalia.times.ui.util.Logger;
import com.dratalia.times.ui.widget.WheelChangedListener;
import com.dratalia.times.ui.widget.WheelView;

/**
 * 选择居住地址
 * 
 * @ClassName: LoanRegionPopup
 * 
 */
public class LoanRegionPopup extends AreaPickerPopup implements View.OnClickListener, WheelChangedListener {

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private Button confirmButton;
	private Context context;
	private LoanPersonFragment fragment;
	View contentView;

	@SuppressLint("InflateParams")
	public LoanRegionPopup(Context context, LoanPersonFragment personFragment) {
		super(context);
		this.context = context;
		fragment = personFragment;
		// Inflated without a parent, so the root's layout params are ignored; width and height are
		// set on the popup below instead.
		contentView = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_dialog_pic, null);

		// Order matters: bindListeners and initWheels dereference the wheel and button fields that
		// bindViews assigns.
		bindViews();
		bindListeners();
		initWheels();

		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
		// Touches that reach contentView itself go to LoanRegionTouchListener, which dismisses on
		// a release above pop_layout.
		contentView.setOnTouchListener(new LoanRegionTouchListener(LoanRegionPopup.this));
	}

	private void bindViews() {
		provinceWheel = (WheelView) contentView.findViewById(R.id.id_province);
		cityWheel = (WheelView) contentView.findViewById(R.id.id_city);
		districtWheel = (WheelView) contentView.findViewById(R.id.id_district);
		confirmButton = (Button) contentView.findViewById(R.id.btn_confirm);
	}

	private void bindListeners() {
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		confirmButton.setOnClickListener(this);

	}

	private void initWheels() {
		// Runs before provinceNames is passed to the province adapter.
		loadAreaData();

		provinceWheel.setViewAdapter(new ArrayWheelAdapter(context, provinceNames));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);

		// Fills the city and district wheels for the current province; onProvinceChanged already
		// ends by calling onCityChanged, so the next call repeats that step.
		onProvinceChanged();
		onCityChanged();
	}

	private void onProvinceChanged() {
		int pCurrent = provinceWheel.getCurrentItem();
		Logger.log(LoanRegionPopup.class, "----pCurrent: " + pCurrent);
		Logger.log(LoanRegionPopup.class, "----mCurrentProviceName: " + selectedProvince);
		selectedProvince = provinceNames[pCurrent];
		Logger.log(LoanRegionPopup.class, "----mCurrentProviceName: " + selectedProvince);
		String[] cities = cityNames.get(selectedProvince);
		// A province with no city list gets a single empty row, so the city wheel is never left
		// without an adapter.
		if (cities == null)
			cities = new String[] { "" };

		cityWheel.setViewAdapter(new ArrayWheelAdapter(context, cities));
		cityWheel.setCurrentItem(0);
		onCityChanged();
	}

	private void onCityChanged() {
		int pCurrent = cityWheel.getCurrentItem();
		// The city is read by index from the selected province's array, e.g. wheel item 2 gives
		// cityNames.get(selectedProvince)[2].
		selectedCity = cityNames.get(selectedProvince)[pCurrent];
		String[] areas = districtNames.get(selectedCity);
		// The district defaults to the first entry, matching setCurrentItem(0) below; its code is
		// looked up by district name.
		selectedDistrict = areas[0];
		selectedDistrictCode = districtCodes.get(selectedDistrict);

		if (areas == null)
			areas = new String[] { "" };

		districtWheel.setViewAdapter(new ArrayWheelAdapter(context, areas));
		districtWheel.setCurrentItem(0);
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			onProvinceChanged();
		} else if (wheel == cityWheel) {
			onCityChanged();
		} else if (wheel == districtWheel) {
			// A district turn only updates the selection: newValue indexes the current city's
			// district array, and the code follows by name.
			selectedDistrict = districtNames.get(selectedCity)[newValue];
			selectedDistrictCode = districtCodes.get(selectedDistrict);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_confirm:
			// 发送消息
			sendResult();
			dismiss();
			break;
		}
	}

	/**
	 * Sends what = 10089. The address is the three names joined with no separator, so "A", "B" and
	 * "C" give "ABC"; each name is also stored on its own. The "" + form turns a null name into
	 * the text "null".
	 */
	private void sendResult() {
		Message message = new Message();
		message.what = 10089;
		Bundle bundle = new Bundle();
		bundle.putString("address", selectedProvince + selectedCity + selectedDistrict);
		bundle.putString("province", "" + selectedProvince);
		bundle.putString("city", "" + selectedCity);
		bundle.putString("district", "" + selectedDistrict);
		message.setData(bundle);
		fragment.mHandler.sendMessage(message);
	}
}

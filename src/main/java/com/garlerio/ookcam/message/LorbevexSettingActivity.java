/*
 * Presents a settings screen whose main control switches the list display type. The type is stored
 * under the key "type" in the "listtype" preferences and defaults to "big". onCreate finds the
 * views, shows the saved type through refreshViews, then wires the click listeners. Tapping the
 * type row swaps "small" and "big", saves the new value, and shows the detail row only for "big".
 * The detail and cache rows are registered for clicks, but onClick takes no action for them.
 */
package com.garlerio.ookcam.message;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlerio.ookcam.my.LocaleUtils;
import com.garlerio.ookcam.R;

public class LorbevexSettingActivity extends Activity implements View.OnClickListener {

	private Context context;
	private ImageView backButton;
	private TextView headerText;
	private RelativeLayout typeLayout;
	private TextView titleText;
	private TextView typeText;
	private RelativeLayout detailLayout;
	private TextView labelText;
	private TextView hintText;
	private RelativeLayout cacheLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.setting_fragment_layout);
		// refreshViews and setListeners both use the fields that initViews assigns, so initViews
		// has to run first.
		initViews();
		refreshViews();
		setListeners();
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);
	}

	private void initViews() {
		backButton = findViewById(R.id.setting_back);
		headerText = findViewById(R.id.setting_header_title);
		typeLayout = findViewById(R.id.setting_list_type_layout);
		titleText = findViewById(R.id.setting_title);
		typeText = findViewById(R.id.settig_list_type_text);
		detailLayout = findViewById(R.id.setting_list_detail_layout);
		hintText = findViewById(R.id.setting_list_detail_hint);
		labelText = findViewById(R.id.setting_list_detail_label);
		cacheLayout = findViewById(R.id.setting_cache_lay);
		if (!LocaleUtils.isChinese()) {
			// This setTextSize overload takes scaled pixels, so the four labels become 12sp
			// outside Chinese locales.
			titleText.setTextSize(12);
			typeText.setTextSize(12);
			hintText.setTextSize(12);
			labelText.setTextSize(12);
		}
	}

	private void refreshViews() {
		// Any stored value other than "small", including the default "big", is displayed as the
		// big type with the detail row shown.
		if (getListType().equals("small")) {
			typeText.setText(getString(R.string.setting_list_type_small_label));
			detailLayout.setVisibility(View.GONE);
		} else {
			typeText.setText(getString(R.string.setting_list_type_big_label));
			detailLayout.setVisibility(View.VISIBLE);
		}
		labelText.setText(context.getResources().getString(R.string.setting_show_list_detail_label));
	}

	private String getListType() {
		SharedPreferences prefs = context.getSharedPreferences("listtype", Context.MODE_PRIVATE);
		return prefs.getString("type", "big");
	}

	private void saveListType(String type) {
		SharedPreferences prefs = context.getSharedPreferences("listtype", Context.MODE_PRIVATE);
		// commit writes synchronously, so a getListType call right after this one sees the new
		// value.
		prefs.edit().putString("type", type).commit();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		if (id == R.id.setting_back) {
			finish();
		} else if (id == R.id.setting_list_type_layout) {
			// The toggle reads the stored preference, not the label text, so the saved value
			// decides which way it flips. For example, stored "small" becomes "big", the big label
			// is shown and the detail row appears.
			if (getListType().equals("small")) {
				typeText.setText(getString(R.string.setting_list_type_big_label));
				saveListType("big");
				detailLayout.setVisibility(View.VISIBLE);
			} else {
				typeText.setText(getString(R.string.setting_list_type_small_label));
				saveListType("small");
				detailLayout.setVisibility(View.GONE);
			}
		}
	}

}

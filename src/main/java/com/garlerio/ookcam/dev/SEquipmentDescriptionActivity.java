/*
 * Shows a list of up to six equipment options for one camera, built from extras in the launching
 * Intent, and opens SmartGlobalActivity for the option tapped. onCreate first binds the views,
 * then fills and reveals the rows in showOptions, then attaches click handlers, so each step can
 * rely on the fields set by the step before it. A row is revealed only when its digit appears in
 * the summary_en extra, and the visible rows get consecutive numbers in their labels. Tapping a
 * row passes its fixed number, the date extra and the camera id on to the next screen.
 */
package com.garlerio.ookcam.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlerio.ookcam.R;
import com.garlerio.ookcam.my.LocaleUtils;

public class SEquipmentDescriptionActivity extends Activity implements View.OnClickListener{

	/**
	 * Set to this activity in onCreate and used for resource lookups and for building Intents.
	 */
	private Context context;
	private ImageView backButton;
	private RelativeLayout option1Layout;
	private TextView option1Text;
	private RelativeLayout option2Layout;
	private TextView option2Text;
	private RelativeLayout option3Layout;
	private TextView option3Text;
	private RelativeLayout option4Layout;
	private TextView option4Text;
	private RelativeLayout option5Layout;
	private TextView option5Text;
	private RelativeLayout option6Layout;
	private TextView option6Text;



	/**
	 * Filled from the launching Intent in showOptions; cameraId and showDate are forwarded
	 * unchanged with every row tap.
	 */
	private String cameraId;
	private String summaryCn;
	private String summaryEn;
	private String showDate;

	/**
	 * The back button and all six rows share this activity as their listener, and onClick tells
	 * them apart by view id.
	 */
	private void setClickListeners() {
		backButton.setOnClickListener(this);
		option1Layout.setOnClickListener(this);
		option2Layout.setOnClickListener(this);
		option3Layout.setOnClickListener(this);
		option4Layout.setOnClickListener(this);
		option5Layout.setOnClickListener(this);
		option6Layout.setOnClickListener(this);
	}

	/**
	 * Reads the extras and reveals each row whose digit occurs in summary_en, prefixing its label
	 * with a running ordinal. The summary_en extra must be present, because indexOf is called on
	 * it directly. Example: with "136", row 1 gets "1." and i becomes 2, row 2 is left as laid
	 * out, row 3 gets "2." and i becomes 3, rows 4 and 5 are skipped, and row 6 gets "3.".
	 */
	private void showOptions() {
		this.cameraId = getIntent().getStringExtra("cameraid");
		this.summaryCn = getIntent().getStringExtra("summary_cn");
		this.summaryEn = getIntent().getStringExtra("summary_en");
		this.showDate = getIntent().getStringExtra("showDt");
		// Rows are revealed only inside a locale branch, so when neither locale check holds, no
		// row is made visible here.
		if (LocaleUtils.isChinese()) {
			int i = 1;
			// indexOf matches the character anywhere in the string, so order and separators in
			// summary_en do not matter; "21" reveals rows 1 and 2 just as "12" does.
			if (this.summaryEn.indexOf("1") != -1) {
				option1Layout.setVisibility(View.VISIBLE);
				this.option1Text.setText("1."+context.getResources().getString(2131952380));
				// Row 1 is always the first visible row, so its label is fixed at "1." and the
				// counter moves straight to 2.
				i = 2;
			}
			if (this.summaryEn.indexOf("2") != -1) {
				option2Layout.setVisibility(View.VISIBLE);
				this.option2Text.setText(i+"."+context.getResources().getString(2131952381));
				i++;
			}
			if (this.summaryEn.indexOf("3") != -1) {
				option3Layout.setVisibility(View.VISIBLE);
				this.option3Text.setText(i+"."+context.getResources().getString(2131952377));
				i++;
			}
			if (this.summaryEn.indexOf("4") != -1) {
				option4Layout.setVisibility(View.VISIBLE);
				this.option4Text.setText(i+"."+context.getResources().getString(2131952376));
				i++;
			}
			if (this.summaryEn.indexOf("5") != -1) {
				option5Layout.setVisibility(View.VISIBLE);
				this.option5Text.setText(i+"."+context.getResources().getString(2131951984));
				i++;
			}
			if (this.summaryEn.indexOf("6") != -1) {
				option6Layout.setVisibility(View.VISIBLE);
				// No increment is needed after the last row.
				this.option6Text.setText(i+"."+context.getResources().getString(2131952371));
			}
		}
		if (LocaleUtils.isEnglish()) {
			int i = 1;
			if (this.summaryEn.indexOf("1") != -1) {
				option1Layout.setVisibility(View.VISIBLE);
				this.option1Text.setText("1."+context.getResources().getString(2131952380));
				i = 2;
			}
			if (this.summaryEn.indexOf("2") != -1) {
				option2Layout.setVisibility(View.VISIBLE);
				this.option2Text.setText(i+"."+context.getResources().getString(2131952381));
				i++;
			}
			if (this.summaryEn.indexOf("3") != -1) {
				option3Layout.setVisibility(View.VISIBLE);
				this.option3Text.setText(i+"."+context.getResources().getString(2131952377));
				i++;
			}
			if (this.summaryEn.indexOf("4") != -1) {
				option4Layout.setVisibility(View.VISIBLE);
				this.option4Text.setText(i+"."+context.getResources().getString(2131952376));
				i++;
			}
			if (this.summaryEn.indexOf("5") != -1) {
				option5Layout.setVisibility(View.VISIBLE);
				this.option5Text.setText(i+"."+context.getResources().getString(2131951984));
				i++;
			}
			if (this.summaryEn.indexOf("6") != -1) {
				option6Layout.setVisibility(View.VISIBLE);
				this.option6Text.setText(i+"."+context.getResources().getString(2131952371));
			}
		}
	}

	/**
	 * Looks up every view that showOptions and setClickListeners dereference; if an id is not in
	 * the layout, findViewById returns null and those later calls throw.
	 */
	private void bindViews() {
		this.backButton = ((ImageView)findViewById(R.id.back_button));
		this.option1Layout = ((RelativeLayout)findViewById(R.id.equipment_option1_layout));
		this.option1Text = ((TextView)findViewById(R.id.option1_text));
		this.option2Layout = ((RelativeLayout)findViewById(R.id.equipment_option2_layout));
		this.option2Text = ((TextView)findViewById(R.id.option2_text));
		this.option3Layout = ((RelativeLayout)findViewById(R.id.equipment_option3_layout));
		this.option3Text = ((TextView)findViewById(R.id.option3_text));
		this.option4Layout = ((RelativeLayout)findViewById(R.id.equipment_option4_layout));
		this.option4Text = ((TextView)findViewById(R.id.option4_text));
		this.option5Layout = ((RelativeLayout)findViewById(R.id.equipment_option5_layout));
		this.option5Text = ((TextView)findViewById(R.id.option5_text));
		this.option6Layout = ((RelativeLayout)findViewById(R.id.equipment_option6_layout));
		this.option6Text = ((TextView)findViewById(R.id.option6_text));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131558675);
		this.context = this;
		bindViews();
		showOptions();
		setClickListeners();
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
			case R.id.back_button:
				// Closing this activity returns to whatever started it.
				finish();
				break;
			case R.id.equipment_option1_layout:
				intent = new Intent(this.context, SmartGlobalActivity.class);
				intent.putExtra("choose_type", 1);
				intent.putExtra("choose_dt", this.showDate);
				intent.putExtra("cameraid", this.cameraId);
				startActivity(intent);
				break;
			case R.id.equipment_option2_layout:
				intent = new Intent(this.context, SmartGlobalActivity.class);
				intent.putExtra("choose_type", 2);
				intent.putExtra("choose_dt", this.showDate);
				intent.putExtra("cameraid", this.cameraId);
				startActivity(intent);
				break;
			case R.id.equipment_option3_layout:
				intent = new Intent(this.context, SmartGlobalActivity.class);
				intent.putExtra("choose_type", 3);
				intent.putExtra("choose_dt", this.showDate);
				intent.putExtra("cameraid", this.cameraId);
				startActivity(intent);
				break;
			case R.id.equipment_option4_layout:
				intent = new Intent(this.context, SmartGlobalActivity.class);
				intent.putExtra("choose_type", 4);
				intent.putExtra("choose_dt", this.showDate);
				intent.putExtra("cameraid", this.cameraId);
				startActivity(intent);
				break;
			case R.id.equipment_option5_layout:
				intent = new Intent(this.context, SmartGlobalActivity.class);
				intent.putExtra("choose_type", 5);
				intent.putExtra("choose_dt", this.showDate);
				intent.putExtra("cameraid", this.cameraId);
				startActivity(intent);
				break;
			case R.id.equipment_option6_layout:
				intent = new Intent(this.context, SmartGlobalActivity.class);
				intent.putExtra("choose_type", 6);
				intent.putExtra("choose_dt", this.showDate);
				intent.putExtra("cameraid", this.cameraId);
				startActivity(intent);
				break;
		}
	}
}

/*
 * Runs a four-page first-launch guide in a ViewPager. setupPages inflates four layouts into a
 * fixed list that an inline PagerAdapter serves, and finds the flipper and button views inside
 * those pages. Both the skip button and the start button write isFirstIn=false to the "first_pref"
 * preferences and then finish. A touch listener writes the same flag when the user drags left far
 * enough on the last page. It learns which page is shown from currentPosition, which the
 * page-change listener keeps up to date. onCreate must call initViews before setupPages, because
 * setupPages uses viewPager and skipButton.
 */
package com.garlerio.ookcam.message;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garlerio.ookcam.R;

import java.util.ArrayList;
import java.util.List;

public class LorbevexGuideActivity extends Activity {

	private float startX;
	private int screenWidth;
	private ViewPager viewPager;
	private int currentPosition = 0;
	private Context context;
	private ImageView skipButton;
	private ImageView startUseButton;
	private ViewFlipper flipper1;
	private ViewFlipper flipper2;
	private ImageView nextPageButton;
	/**
	 * Latches once a drag passes the threshold, so a single gesture writes the flag at most once;
	 * ACTION_UP clears it.
	 */
	private boolean isDetecting = false;

	private void setupPages() {
		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences prefs = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
				// commit writes synchronously, so the flag is stored before finish closes the
				// screen.
				prefs.edit().putBoolean("isFirstIn", false).commit();
				finish();
			}
		});
		List<View> pageList = new ArrayList<>();
		View layout1 = LayoutInflater.from(context).inflate(R.layout.guide_view1, null);
		View layout2 = LayoutInflater.from(context).inflate(R.layout.guide_view2, null);
		View layout3 = LayoutInflater.from(context).inflate(R.layout.guide_view3, null);
		View layout4 = LayoutInflater.from(context).inflate(R.layout.guide_view4, null);
		pageList.add(layout1);
		pageList.add(layout2);
		pageList.add(layout3);
		pageList.add(layout4);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pageList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so comparing identity
				// is enough here.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The pages are inflated once and reused. destroyItem detaches a page from the
				// container, so adding it back later does not fail on an existing parent.
				container.addView(pageList.get(position));
				return pageList.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});

		// These index lookups depend on the list order: 0 to 3 hold guide_view1 to guide_view4.
		View fv1 = pageList.get(0);
		imageView = (ImageView) fv1.findViewById(2131366786);
		View fv2 = pageList.get(1);
		flipper1 = (ViewFlipper) fv2.findViewById(R.id.guide_view2);

		View fv3 = pageList.get(2);
		flipper2 = (ViewFlipper) fv3.findViewById(R.id.guide_view3);

		View fv4 = pageList.get(3);
		startUseButton = (ImageView) fv4.findViewById(R.id.start_use_bt);
		startUseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences prefs = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
				prefs.edit().putBoolean("isFirstIn", false).commit();
				finish();
			}
		});

		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				int action = motionEvent.getAction();
				switch (action) {
					case MotionEvent.ACTION_DOWN:
						startX = motionEvent.getX();
						break;
					case MotionEvent.ACTION_MOVE:
						// Example: with startX 600 and the current x at 300, disX is 300. With
						// screenWidth 1080 the threshold is 1080 / 4 = 270, so this drag counts.
						int disX = (int) (startX - motionEvent.getX());
						// Only leftward drags, where x falls below the starting point, are
						// counted.
						if (motionEvent.getX() < startX && !isDetecting) {
							if (disX >= screenWidth / 4) {
								isDetecting = true;
								// currentPosition is the page shown; 3 is the last one.
								if (currentPosition == 3) {
									SharedPreferences prefs = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
									prefs.edit().putBoolean("isFirstIn", false).commit();
								}
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						startX = 0;
						isDetecting = false;
						break;
				}
				// Returning false leaves the event unconsumed, so the ViewPager still receives it
				// and changes pages as usual.
				return false;
			}
		});
	}

	private void initViews() {
		skipButton = findViewById(R.id.skip_preview_video);
		viewPager = findViewById(R.id.viewpager);
		nextPageButton = findViewById(R.id.next_page);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The fullscreen flag is set before setContentView, together with the title-bar request
		// above it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		initViews();
		setupPages();
		setPageListener();
	}

	private void setPageListener() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The swipe check in the touch listener compares this value with 3, the last page.
				currentPosition = position;
			}
		});
	}

	private ImageView imageView;
}

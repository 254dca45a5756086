/*
 * Shows a popup text label that follows the SeekBar thumb while the bar is touched. The
 * constructor builds the popup from a layout, ACTION_DOWN shows it and ACTION_UP dismisses it.
 * Every onDraw moves it to the thumb's screen position, and setSeekBarText changes its label.
 */
package com.welmevex.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welmevex.R;

public class AiChuangLiveSeekBarView extends SeekBar {
	private final int thumbOffset = 40; // SeekBar的滑块大小
	private PopupWindow popup;
	private View popupView;
	private TextView seekBarText;
	private LayoutInflater inflater;
	private int[] locationOnScreen;

	public AiChuangLiveSeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		popupView = inflater.inflate(R.layout.ai_chuang_live_seekbar, null);
		seekBarText = (TextView) popupView
				.findViewById(R.id.ai_chuang_live_seekbar_textview);
		// popupView has not been laid out yet, so the initial size is 0 x 0; onDraw later passes
		// the measured size through update.
		popup = new PopupWindow(popupView, popupView.getWidth(),
				popupView.getHeight(), true);

		locationOnScreen = new int[2];
	}

	/**
	 * Measuring with UNSPECIFIED specs gives the layout's natural wrapped size.
	 */
	private int measureWidth(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredWidth();
	}

	private int measureHeight(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// 获取当前seekbar的进度和总进度
		int currentProgress = getProgress();
		// Progress maps onto the bar width minus thumbOffset, so progress 50 of 100 on a 440 px
		// bar gives x = 200. getMax() must be nonzero for this division.
		int maxProgress = getMax();

		// 计算显示字符串的位置
		int x = (currentProgress * (getWidth() - thumbOffset)) / maxProgress;
		// The vertical position is 200 px below the bar's middle; the bar's screen y is added when
		// the popup is moved.
		int y = getHeight() / 2 + 200;

		// 画出seekbar
		super.onDraw(canvas);

		// 显示当前进度值
		if (popup != null) {
			try {
				getLocationOnScreen(locationOnScreen);
				Log.e("pop",
						locationOnScreen[0] + x - measureWidth(popupView) / 2
								+ 20 + " -- " + y);
				// Centres the popup on the thumb: the bar's screen x plus x, minus half the popup
				// width, shifted 20 px right.
				popup.update(x + locationOnScreen[0] - measureWidth(popupView)
						/ 2 + 20, locationOnScreen[1] + y, measureWidth(popupView),
						measureHeight(popupView));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getLocationOnScreen(locationOnScreen);
			popup.showAsDropDown(this, (int) event.getX(), locationOnScreen[1]);
			break;
		case MotionEvent.ACTION_UP:
			popup.dismiss();
			break;
		default:
			break;
		}
		// Returns the superclass result so normal seeking still happens alongside the popup.
		return super.onTouchEvent(event);
	}

	public void setSeekBarText(String text) {
		seekBarText.setText(text);
	}
}

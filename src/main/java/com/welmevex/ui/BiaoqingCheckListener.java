/*
 * Ties the expression panel of an AiChuangBiaoqingView to a compound button: checking it sets the
 * view's keepOpen flag, points the close arrow down and shows the image, and unchecking reverses
 * all three.
 */
package com.welmevex.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.welmevex.R;

class BiaoqingCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AiChuangBiaoqingView biaoqingView;
	private final ImageView iv;

	BiaoqingCheckListener(AiChuangBiaoqingView biaoqingView, ImageView iv) {
		this.biaoqingView = biaoqingView;
		this.iv = iv;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			biaoqingView.keepOpen = true;
			biaoqingView.biaoqingClose.setImageResource(R.drawable.neirong_arrow_down_9);
			iv.setVisibility(View.VISIBLE);
		} else {
			biaoqingView.keepOpen = false;
			biaoqingView.biaoqingClose.setImageResource(R.drawable.neirong_arrow_up_9);
			// INVISIBLE rather than GONE keeps the image's space in the layout.
			iv.setVisibility(View.INVISIBLE);
		}
	}

}

/*
 * Builds a list footer from an inflated layout and lets the owner drive it through the progress
 * image and the content view's layout params. setState, normal and loading only change the image's
 * visibility. show and hide restore or collapse the content's height, and setBottomMargin ignores
 * negative values.
 */
package com.welmevex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welmevex.R;

public class XListViewFooter extends LinearLayout {
	private Context context;
	private View contentLayout;
	private ImageView progressImage;// 加载图标

	public final static int STATE_NORMAL = 0;// 不做任何操作
	public final static int STATE_READY = 1;// 松开手指进行刷新的提示
	public final static int STATE_LOADING = 2;// 执行刷新时的旋转提示

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	// 初始化footerView
	private void initView(Context context) {
		this.context = context;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer_smile, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		contentLayout = moreView.findViewById(R.id.xlistview_footer_content);
		progressImage = (ImageView) moreView.findViewById(R.id.xlistview_footer_progressbar);
	}

	// 设置footerView的状态
	public void setState(int state) {
		// The image is hidden first, so STATE_NORMAL, STATE_READY and any unknown value all leave
		// it INVISIBLE, and only STATE_LOADING shows it.
		progressImage.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {

		} else if (state == STATE_LOADING) {
			progressImage.setVisibility(View.VISIBLE);
		}
	}

	public void normal() {
		// GONE, unlike the INVISIBLE that setState uses, also frees the image's space in the
		// layout.
		progressImage.setVisibility(View.GONE);
	}

	public void loading() {
		progressImage.setVisibility(View.VISIBLE);
	}

	public void show() {
		LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentLayout.setLayoutParams(lp);
	}

	public void hide() {
		LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
		// A height of zero collapses the content while the footer itself stays attached.
		lp.height = 0;
		contentLayout.setLayoutParams(lp);
	}

	public void setBottomMargin(int height) {
		// A negative height returns early and keeps the current margin, so 0 is the smallest
		// margin that can be set.
		if (height < 0)
			return;
		LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
		lp.bottomMargin = height;
		contentLayout.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
		return lp.bottomMargin;
	}

}

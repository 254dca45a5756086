/*
 * Builds and shows a fixed-size, non-cancelable emoji picker dialog with four tabs, where each tab
 * icon switches which of four CircleLayout grids is visible. Each tab icon carries a Boolean tag
 * that marks it selected, and onClick flips the tapped tab's tag and image, clears the tab that
 * was selected before, and hides the other grids. Item taps from any grid come back through
 * onItemClick and go to the registered OnWorkTSBiaoQingDoListener, which also hears remove and
 * close taps. The dialog opens inside the constructor, so setOnWorkTSBiaoQingDoListener must be
 * called right after construction and before the user taps anything.
 */
package com.welmevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.welmevex.R;

public class AiChuangBiaoqingView implements View.OnClickListener,
		CircleLayout.OnItemClickListener, CircleLayout.OnItemSelectedListener {

	ImageView biaoqingClose;
	/**
	 * When false, an item tap forwards the item and then closes the dialog; when true, the dialog
	 * stays open for more picks.
	 */
	boolean keepOpen = false;
	private Context context;
	private LayoutInflater inflater;
	private ImageView firstTabIcon;
	private ImageView secondTabIcon;
	private CircleLayout firstCircleLayout;
	private CircleLayout secondCircleLayout;
	private ImageView thirdTabIcon;
	private CircleLayout thirdCircleLayout;
	private ImageView fourthTabIcon;
	private CircleLayout fourthCircleLayout;
	private OnWorkTSBiaoQingDoListener listener;
	private Dialog dialog;

	public AiChuangBiaoqingView(Context context, LayoutInflater inflater,int width,int height) {
		this.context = context;
		this.inflater = inflater;
		showDialog(width,height);
	}
	/**
	 * Passes 360 by 720, which clears the size check in showDialog unchanged.
	 */
	public AiChuangBiaoqingView(Context context, LayoutInflater inflater) {
		this.context = context;
		this.inflater = inflater;
		showDialog(360,720);
	}

	private void showDialog(int width,int height) {
	
		View root = inflater.inflate(R.layout.work_ts_biaoqing, null);
		biaoqingClose = (ImageView) root
				.findViewById(R.id.work_biaoqing_ibtnClose);
		firstCircleLayout = (CircleLayout) root
				.findViewById(R.id.main_circle_layout);
		secondCircleLayout = (CircleLayout) root
				.findViewById(R.id.main_Second_circle_layout);
		thirdCircleLayout = (CircleLayout) root
				.findViewById(R.id.main_Third_circle_layout);
		fourthCircleLayout = (CircleLayout)root.findViewById(R.id.main_Fourth_circle_layout);
		
		firstTabIcon = (ImageView) root.findViewById(R.id.work_biaoqing_tab_1);
		secondTabIcon = (ImageView) root.findViewById(R.id.work_biaoqing_tab_2);
		thirdTabIcon = (ImageView) root.findViewById(R.id.work_biaoqing_tab_3);
		fourthTabIcon = (ImageView) root.findViewById(R.id.work_biaoqing_tab_4);
		CheckBox checkBox = (CheckBox) root.findViewById(R.id.work_biaoqing_keep_open);
		ImageView biaoqingRemove = (ImageView) root
				.findViewById(R.id.work_biaoqing_input_remove);
		
		firstCircleLayout
				.setOnItemClickListener(this);
		secondCircleLayout
				.setOnItemClickListener(this);
		thirdCircleLayout.setOnItemClickListener(this);
		fourthCircleLayout.setOnItemClickListener(this);
		// Every tab starts unselected so that the performClick below takes the select branch;
		// onClick and deselectTab cast these tags to boolean, so each tab needs one.
		firstTabIcon.setTag(false);
		secondTabIcon.setTag(false);
		thirdTabIcon.setTag(false);
		fourthTabIcon.setTag(false);
		biaoqingClose.setOnClickListener(this);
		biaoqingRemove.setOnClickListener(this);
		secondTabIcon.setOnClickListener(this);
		thirdTabIcon.setOnClickListener(this);
		fourthTabIcon.setOnClickListener(this);
		firstTabIcon.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(new BiaoqingCheckListener(this, biaoqingRemove));
		// Selects tab 1 before the root has a parent, so isShown is false for every grid and
		// hideLayouts hides nothing here; the other grids keep their layout visibilities, and only
		// the first grid is made visible.
		firstTabIcon.performClick();
		dialog = new Dialog(context, R.style.Dialog_Fullscreen);
		dialog.setCancelable(false);
		dialog.setContentView(root);
		// Sizes that are too small fall back to 360 by 480; for example, 80 by 720 becomes 360 by
		// 480 because the width is under 100.
		if(width<100 || height < 300){
			width = 360;
			height = 480;
		}
		dialog.getWindow().setLayout(width, height);
		dialog.show();
	}

	/**
	 * Hides each non-null argument that is currently on screen; callers pass null for the grid
	 * they are about to show.
	 */
	private void hideLayouts(View layout1, View layout2, View layout3, View layout4) {
		if (layout1 != null && layout1.isShown()) {
			layout1
					.setVisibility(View.GONE);
		}
		if (layout2 != null && layout2.isShown()) {
			layout2
					.setVisibility(View.GONE);
		}
		if (layout3 != null && layout3.isShown()) {
			layout3
					.setVisibility(View.GONE);
		}
		if (layout4 != null && layout4.isShown()) {
			layout4
					.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears only the first selected icon it finds, in argument order, and restores that icon's
	 * unselected image. This relies on at most one tab being selected, which onClick keeps by
	 * deselecting on every selection. Pass null for the tab being selected.
	 */
	private void deselectTab(ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4) {
		if (iv1 != null && (boolean) iv1.getTag()) {
			iv1.setTag(false);
			iv1.setImageResource(R.drawable.work_tab_at_1_0);
		} else if (iv2 != null && (boolean) iv2.getTag()) {
			iv2.setTag(false);
			iv2.setImageResource(R.drawable.work_tab_at_2_0);
		} else if (iv3 != null && (boolean) iv3.getTag()) {
			iv3.setTag(false);
			iv3.setImageResource(R.drawable.work_tab_at_3_0);
		}else if(iv4!=null && (boolean) iv4.getTag()){
			iv4.setTag(false);
			iv4.setImageResource(R.drawable.work_tab_at_4_0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancels the dialog and then tells the listener, so the listener must already be set.
		case R.id.work_biaoqing_ibtnClose:
			if (dialog != null) {
				dialog.cancel();
				listener.OnDoInitiativeClose();
			}
			break;
		case R.id.work_biaoqing_tab_1:
			// Tapping the tab that is already selected does nothing.
			boolean tag1 = (boolean) v.getTag();
			if (!tag1) {
				v.setTag(true);
				((ImageView) v)
						.setImageResource(R.drawable.work_tab_on_1_1);
				deselectTab(null, secondTabIcon, thirdTabIcon,fourthTabIcon);
				hideLayouts(null, secondCircleLayout, fourthCircleLayout,thirdCircleLayout);
				firstCircleLayout
						.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.work_biaoqing_tab_2:
			boolean tag2 = (boolean) v.getTag();
			if (!tag2) {
				v.setTag(true);
				((ImageView) v)
						.setImageResource(R.drawable.work_tab_on_2_1);
				deselectTab(firstTabIcon, null, thirdTabIcon,fourthTabIcon);
				hideLayouts(firstCircleLayout, null, fourthCircleLayout, thirdCircleLayout);
				secondCircleLayout
						.setVisibility(View.VISIBLE);
			}
			break;
		// Tab 3 shows fourthCircleLayout, and tab 4 shows thirdCircleLayout.
		case R.id.work_biaoqing_tab_3:
			boolean tag3 = (boolean) v.getTag();
			if (!tag3) {
				v.setTag(true);
				((ImageView) v)
						.setImageResource(R.drawable.work_tab_on_3_1);
				deselectTab(firstTabIcon, secondTabIcon, null,fourthTabIcon);
				hideLayouts(firstCircleLayout, secondCircleLayout, null,thirdCircleLayout);
				fourthCircleLayout
						.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.work_biaoqing_tab_4:
			boolean tag4 = (boolean) v.getTag();
			if (!tag4) {
				v.setTag(true);
				((ImageView) v)
						.setImageResource(R.drawable.work_tab_on_4_1);
				deselectTab(firstTabIcon, secondTabIcon, thirdTabIcon,null);
				hideLayouts(firstCircleLayout, secondCircleLayout, fourthCircleLayout,null);
				thirdCircleLayout
						.setVisibility(View.VISIBLE);
			}
			break;
		// Deletion is left to the listener, and the dialog stays open.
		case R.id.work_biaoqing_input_remove:
			listener.onRemoveLastImages();
			break;
		}
	}

	@Override
	public void onItemClick(View v, int pos, long id, String textStr) {
		if(keepOpen){
		listener.onItemClick(v, pos, id, textStr);
		}else{
			listener.onItemClick(v, pos, id, textStr);
			listener.OnDoInitiativeClose();
			dialog.cancel();
		}
	}

	/**
	 * Selection events are accepted and ignored.
	 */
	@Override
	public void onItemSelected(View v, int pos, long id, String textStr) {
	}

	public void setOnWorkTSBiaoQingDoListener(OnWorkTSBiaoQingDoListener listener){
		this.listener = listener;
	}

	/**
	 * Callbacks to the dialog's owner: a picked item, a request to remove the last inserted image,
	 * and the dialog closing itself.
	 */
	public interface OnWorkTSBiaoQingDoListener {
		void onItemClick(View v, int pos, long id, String textStr);
		void onRemoveLastImages();
		void OnDoInitiativeClose();
	}
}

package com.welmevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.welmevex.R;

/**
 * Emoji picker dialog with four tabs, each tied to one CircleLayout. It shows itself from the
 * constructor, so building an instance is enough to open it.
 */
public class AiChuangBiaoqingView implements View.OnClickListener,
		CircleLayout.OnItemClickListener, CircleLayout.OnItemSelectedListener {

	ImageView biaoqingClose;
	boolean keepOpen = false;
	private Context context;
	private LayoutInflater inflater;
	private ImageView firsttabIcon;
	private ImageView secondTabIcon;
	private CircleLayout firstcircleLayout;
	private CircleLayout secondcircleLayout;
	private ImageView thirdtabIcon;
	private CircleLayout thirdCircleLayout;
	private ImageView fourthTabIcon;
	private CircleLayout fourthcircleLayout;
	private OnWorkTSBiaoQingDoListener listener;
	private Dialog dialog;

	public AiChuangBiaoqingView(Context context, LayoutInflater inflater,int width,int heigth) {
		this.context = context;
		this.inflater = inflater;
		showDialog(width,heigth);
	}
	/**
	 * Falls back to a 360x720 window when no size is given.
	 */
	public AiChuangBiaoqingView(Context context, LayoutInflater inflater) {
		this.context = context;
		this.inflater = inflater;
		showDialog(360,720);
	}

	/**
	 * Order matters here. Every tab tag must hold a Boolean before performClick, because onClick
	 * casts the tag. Listeners must be attached before performClick so tab 1 starts selected.
	 */
	private void showDialog(int width,int heigth) {
	
		View root = inflater.inflate(R.layout.work_ts_biaoqing, null);
		biaoqingClose = (ImageView) root
				.findViewById(R.id.work_biaoqing_ibtnClose);
		firstcircleLayout = (CircleLayout) root
				.findViewById(R.id.main_circle_layout);
		secondcircleLayout = (CircleLayout) root
				.findViewById(R.id.main_Second_circle_layout);
		thirdCircleLayout = (CircleLayout) root
				.findViewById(R.id.main_Third_circle_layout);
		fourthcircleLayout = (CircleLayout)root.findViewById(R.id.main_Fourth_circle_layout);
		
		firsttabIcon = (ImageView) root.findViewById(R.id.work_biaoqing_tab_1);
		secondTabIcon = (ImageView) root.findViewById(R.id.work_biaoqing_tab_2);
		thirdtabIcon = (ImageView) root.findViewById(R.id.work_biaoqing_tab_3);
		fourthTabIcon = (ImageView) root.findViewById(R.id.work_biaoqing_tab_4);
		CheckBox checkBox = (CheckBox) root.findViewById(R.id.work_biaoqing_keep_open);
		ImageView biaoqingRemove = (ImageView) root
				.findViewById(R.id.work_biaoqing_input_remove);
		
		firstcircleLayout
				.setOnItemClickListener(this);
		secondcircleLayout
				.setOnItemClickListener(this);
		thirdCircleLayout.setOnItemClickListener(this);
		fourthcircleLayout.setOnItemClickListener(this);
		// A tag of true marks the selected tab. At most one tab holds true at a time.
		firsttabIcon.setTag(false);
		secondTabIcon.setTag(false);
		thirdtabIcon.setTag(false);
		fourthTabIcon.setTag(false);
		biaoqingClose.setOnClickListener(this);
		biaoqingRemove.setOnClickListener(this);
		secondTabIcon.setOnClickListener(this);
		thirdtabIcon.setOnClickListener(this);
		fourthTabIcon.setOnClickListener(this);
		firsttabIcon.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(new BiaoqingCheckListener(this, biaoqingRemove));
		firsttabIcon.performClick();
		dialog = new Dialog(context, R.style.Dialog_Fullscreen);
		// Back cannot dismiss the picker. It closes only through the close button or a non-kept
		// item pick.
		dialog.setCancelable(false);
		dialog.setContentView(root);
		// Sizes that are too small are replaced as a pair. For example, 80x720 becomes 360x480.
		if(width<100 || heigth < 300){
			width = 360;
			heigth = 480;
		}
		dialog.getWindow().setLayout(width, heigth);
		dialog.show();
	}

	/**
	 * Hides each shown layout and skips null ones. The caller passes null for the tab being
	 * opened.
	 */
	private void hiddenall(View hidden1, View hidden2, View hidden3, View hidden4) {
		if (hidden1 != null && hidden1.isShown()) {
			hidden1
					.setVisibility(View.GONE);
		}
		if (hidden2 != null && hidden2.isShown()) {
			hidden2
					.setVisibility(View.GONE);
		}
		if (hidden3 != null && hidden3.isShown()) {
			hidden3
					.setVisibility(View.GONE);
		}
		if (hidden4 != null && hidden4.isShown()) {
			hidden4
					.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears only the first selected tab it finds. This relies on at most one tab being selected.
	 */
	private void nobottom(ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4) {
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
		// Needs a listener to be set, or this call fails after the dialog is cancelled.
		case R.id.work_biaoqing_ibtnClose:
			if (dialog != null) {
				dialog.cancel();
				listener.OnDoInitiativeClose();
			}
			break;
		case R.id.work_biaoqing_tab_1:
			boolean tag1 = (boolean) v.getTag();
			// Clicking the tab that is already selected does nothing.
			if (!tag1) {
				v.setTag(true);
				((ImageView) v)
						.setImageResource(R.drawable.work_tab_on_1_1);
				nobottom(null, secondTabIcon, thirdtabIcon,fourthTabIcon);
				hiddenall(null, secondcircleLayout, fourthcircleLayout,thirdCircleLayout);
				firstcircleLayout
						.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.work_biaoqing_tab_2:
			boolean tag2 = (boolean) v.getTag();
			if (!tag2) {
				v.setTag(true);
				((ImageView) v)
						.setImageResource(R.drawable.work_tab_on_2_1);
				nobottom(firsttabIcon, null, thirdtabIcon,fourthTabIcon);
				hiddenall(firstcircleLayout, null, fourthcircleLayout, thirdCircleLayout);
				secondcircleLayout
						.setVisibility(View.VISIBLE);
			}
			break;
		// Tab 3 shows fourthcircleLayout, and tab 4 shows thirdCircleLayout.
		case R.id.work_biaoqing_tab_3:
			boolean tag3 = (boolean) v.getTag();
			if (!tag3) {
				v.setTag(true);
				((ImageView) v)
						.setImageResource(R.drawable.work_tab_on_3_1);
				nobottom(firsttabIcon, secondTabIcon, null,fourthTabIcon);
				hiddenall(firstcircleLayout, secondcircleLayout, null,thirdCircleLayout);
				fourthcircleLayout
						.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.work_biaoqing_tab_4:
			boolean tag4 = (boolean) v.getTag();
			if (!tag4) {
				v.setTag(true);
				((ImageView) v)
						.setImageResource(R.drawable.work_tab_on_4_1);
				nobottom(firsttabIcon, secondTabIcon, thirdtabIcon,null);
				hiddenall(firstcircleLayout, secondcircleLayout, fourthcircleLayout,null);
				thirdCircleLayout
						.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.work_biaoqing_input_remove:
			listener.onRemoveLastImages();
			break;
		}
	}

	@Override
	public void onItemClick(View v, int pos, long id, String textStr) {
		// With keepOpen true, picks are only forwarded and the picker stays open. Otherwise the
		// picker notifies the listener and then closes.
		if(keepOpen){
		listener.onItemClick(v, pos, id, textStr);
		}else{
			listener.onItemClick(v, pos, id, textStr);
			listener.OnDoInitiativeClose();
			dialog.cancel();
		}
	}

	/**
	 * Selection events are ignored, and only clicks insert emoji.
	 */
	@Override
	public void onItemSelected(View v, int pos, long id, String textStr) {
	}

	public void setOnWorkTSBiaoQingDoListener(OnWorkTSBiaoQingDoListener listener){
		this.listener = listener;
	}

	/** Callbacks from the picker. OnDoInitiativeClose fires whenever the picker closes itself. */
	public interface OnWorkTSBiaoQingDoListener {
		void onItemClick(View v, int pos, long id, String textStr);
		void onRemoveLastImages();
		void OnDoInitiativeClose();
	}
}

/*
 * Shows a non-cancelable dialog where the user picks a photo from the gallery or camera, crops it
 * and hands the result to an OnUpdataSelectListener. openWindows must run first: it sizes and
 * shows the dialog, works out the crop area from the measured layout and loads the animations that
 * the close paths use. The chosen photo then goes to setSelectSystemPhoto, which creates or
 * refills one AiChuangJieTu crop view inside imageContainer. Every clickable view routes through
 * onClick. Crop and preview fill resultBitmap and show it in the result panel, retake puts the
 * crop view back, and Done passes resultBitmap to the listener. The three mode options keep their
 * selected state in their view tags and act as a one-of-three group.
 */
package com.welmevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welmevex.R;
import com.welmevex.Ix.OnUpdataSelectListener;
import com.welmevex.util.FormatTools;

public class AiChuangUpdataPhotoDialog implements View.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	private Dialog dialog;
	RelativeLayout topPanel;
	RelativeLayout bottomPanel;
	private RelativeLayout imageContainer;
   private ImageView previewImage;// 结果 显示的 图片
	private RelativeLayout pickerLayout;
	private RelativeLayout resultLayout;
	private ImageView sourceImage;
	private AiChuangJieTu cropView;
	/**
	 * The photo last passed to setSelectSystemPhoto; retakeCrop redraws it and showCroppedPhoto
	 * scales it.
	 */
	private Bitmap originalBitmap;
	/**
	 * What Done hands to the listener. confirmCrop sets it from the crop view, or showCroppedPhoto
	 * sets it from a scaled copy of the whole photo; it is null until one of them succeeds.
	 */
	private Bitmap resultBitmap;
	private Animation slideOutAnimation;
	private Animation fadeOutAnimation;
	/**
	 * Must be set before a gallery, camera or Done click, because those paths call it with no null
	 * check.
	 */
	private OnUpdataSelectListener selectListener;
	/**
	 * Crop area size in pixels, set in showDialog. The width is the dialog width minus the
	 * measured image section width, and the height is the dialog height minus the measured source
	 * panel height. Both are zero until openWindows runs.
	 */
	private int cropWidth;
	private int cropHeight;
	private int dialogWidth;
	private int dialogHeight;
	private TextView circleOption;
	private TextView previewOption;
	private TextView rectOption;
	/**
	 * Built in openWindows from cropWidth and cropHeight, and used each time the crop view is
	 * added to imageContainer.
	 */
	ViewGroup.LayoutParams layoutParams;
	Animation slideInAnimation;
	Animation fadeInAnimation;

	public AiChuangUpdataPhotoDialog(Context activityContext,
			LayoutInflater layoutInflater) {
		context = activityContext;
		inflater = layoutInflater;
	}

	/**
	 * Runs the slide-out on the top panel with a FirstFlipAnimationListener given this dialog.
	 * slideOutAnimation is loaded in openWindows.
	 */
	private void closeWithAnimation() {
		slideOutAnimation.setAnimationListener(new FirstFlipAnimationListener(
				this));
		topPanel.startAnimation(slideOutAnimation);
	}

	/**
	 * Each option's tag holds its selected state as a Boolean. showDialog sets all three before
	 * any click, so these casts cannot meet a missing tag. The ids: circleOption is shizitu,
	 * rectOption is jietu and previewOption is quxiaojie.
	 */
	private void resetOtherOptions(int optionId) {
		boolean isCircleSelected = (Boolean) circleOption.getTag();
		boolean isRectSelected = (Boolean) rectOption.getTag();
		boolean isPreviewSelected = (Boolean) previewOption.getTag();

		switch (optionId) {
		case R.id.changchaungtupian_fangshi_jietu:
			if (isPreviewSelected) {
				previewOption.setTag(false);
				previewOption.setBackgroundResource(R.drawable.changchaungtupian_fangshi_m);
			// Leaving the preview option puts the crop view back, if a photo is set.
			retakeCrop();
			}

			if (isCircleSelected) {
				circleOption.setTag(false);
				circleOption.setBackgroundResource(R.drawable.changchaungtupian_fangshi_m);
			}
			
			
			break;
		case R.id.changchaungtupian_fangshi_shizitu:
			if (isPreviewSelected) {
				previewOption.setTag(false);
				previewOption.setBackgroundResource(R.drawable.changchaungtupian_fangshi_m);
			retakeCrop();
			}

			if (isRectSelected) {
				rectOption.setTag(false);
				rectOption.setBackgroundResource(R.drawable.changchaungtupian_fangshi_m);
			}

			break;

		case R.id.changchaungtupian_fangshi_quxiaojie:
			if (isCircleSelected) {
				circleOption.setTag(false);
				circleOption.setBackgroundResource(R.drawable.changchaungtupian_fangshi_m);
			}

			if (isRectSelected) {
				rectOption.setTag(false);
				rectOption.setBackgroundResource(R.drawable.changchaungtupian_fangshi_m);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Builds the dialog at the given pixel size, looks up its views and wires every clickable one
	 * to this object. It shows the dialog before measuring, so cropWidth and cropHeight are ready
	 * when openWindows continues.
	 */
	private void showDialog(int width, int height) {
		dialog = new Dialog(this.context,
				R.style.dialog_ai_update_chongshezhi_title_biaoTi);
		View contentView = inflater.inflate(R.layout.changchuangtupian, null);

		RelativeLayout galleryLayout = (RelativeLayout) contentView
				.findViewById(R.id.driver_type_icon);
		RelativeLayout cameraLayout = (RelativeLayout) contentView
				.findViewById(R.id.pick_from_camera_lay);

		TextView cropButton = (TextView) contentView
				.findViewById(R.id.cropPhoto);
		TextView btnCancel = (TextView) contentView
				.findViewById(R.id.btnCancel);
		TextView btnDone = (TextView) contentView.findViewById(R.id.btnDone);

		circleOption = (TextView) contentView
				.findViewById(R.id.changchaungtupian_fangshi_shizitu);
		rectOption = (TextView) contentView
				.findViewById(R.id.changchaungtupian_fangshi_jietu);
		previewOption = (TextView) contentView
				.findViewById(R.id.changchaungtupian_fangshi_quxiaojie);

		topPanel = (RelativeLayout) contentView
				.findViewById(R.id.top_panel_lay);
		bottomPanel = (RelativeLayout) contentView
				.findViewById(R.id.bottom_panel_lay);
		imageContainer = (RelativeLayout) contentView
				.findViewById(R.id.image_container_wrapper);
		pickerLayout = (RelativeLayout) contentView
				.findViewById(R.id.Source_images);//原图容器
		resultLayout = (RelativeLayout) contentView
				.findViewById(R.id.result_image_panel);//结果容器
		RelativeLayout jieTuView = (RelativeLayout) contentView
				.findViewById(R.id.image_section);
		ImageView clearView = (ImageView) contentView
				.findViewById(R.id.clear);
		ImageView closeIconView = (ImageView) contentView
				.findViewById(R.id.close_dialog_btn);
		 previewImage = (ImageView) contentView.findViewById(R.id.result_image);
		sourceImage = (ImageView) contentView.findViewById(R.id.source_image);

		cropButton.setOnClickListener(this);
		clearView.setOnClickListener(this);
		galleryLayout.setOnClickListener(this);
		cameraLayout.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnDone.setOnClickListener(this);

		// Start state: rectOption selected and the other two not selected. selectOption and
		// resetOtherOptions read these tags as Boolean.
		circleOption.setTag(false);
		rectOption.setTag(true);
		previewOption.setTag(false);

		circleOption.setOnClickListener(this);
		rectOption.setOnClickListener(this);
		previewOption.setOnClickListener(this);

		closeIconView.setOnClickListener(this);

		// Back press and outside taps do not dismiss it. The code closes it with cancel() on the
		// close icon, on Done, or on a crop with no photo set.
		dialog.setCancelable(false);
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		window.setLayout(width, height);

		dialog.show();

		// Layout has not run yet right after show(), so the content is measured at the dialog
		// size first. Example: dialog 972 wide, jieTuView 200 wide gives cropWidth 772.
		contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		// Uses the stored dialogWidth and dialogHeight, which equal the width and height passed in
		// when called from openWindows.
		cropWidth = dialogWidth - jieTuView.getMeasuredWidth();
		cropHeight = dialogHeight - pickerLayout.getMeasuredHeight();
		Log.e("updatephoto", "截图容器的 大小 为  " + cropWidth
				+ "  windows_jiancai_y  " + cropHeight + " 整体容器的大小  "
				+ dialogWidth + " windows_dialag_y " + dialogHeight);
	}

	/**
	 * Acts only if the tapped option's tag says it is not selected yet. The option gets the
	 * selected background and resetOtherOptions clears the other two; tapping an already selected
	 * option does nothing.
	 */
	private void selectOption(int optionId, View view) {
		switch (optionId) {
		case R.id.changchaungtupian_fangshi_jietu:
			boolean isRectNotSelected = !((Boolean) view.getTag())
					.booleanValue();

			if (isRectNotSelected) {
				view.setTag(true);
				rectOption.setBackgroundResource(R.drawable.changchaungtupian_fangshi_s);
				resetOtherOptions(R.id.changchaungtupian_fangshi_jietu);
			}
			break;

		case R.id.changchaungtupian_fangshi_shizitu:
			boolean isCircleNotSelected = !((Boolean) view.getTag())
					.booleanValue();

			if (isCircleNotSelected) {
				view.setTag(true);
				circleOption.setBackgroundResource(R.drawable.changchaungtupian_fangshi_s);
				resetOtherOptions(R.id.changchaungtupian_fangshi_shizitu);
			}
			break;

		case R.id.changchaungtupian_fangshi_quxiaojie:
			boolean isPreviewNotSelected = !((Boolean) view.getTag())
					.booleanValue();

			if (isPreviewNotSelected) {
				view.setTag(true);
				previewOption.setBackgroundResource(R.drawable.changchaungtupian_fangshi_s);
				resetOtherOptions(R.id.changchaungtupian_fangshi_quxiaojie);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Both bitmaps are recycled here and the fields cleared, so neither is drawn or returned
	 * afterwards.
	 */
	private void clearAndClose() {
		// The fade-out on the bottom panel starts only after the bitmaps are gone, and its
		// SecondFlipAnimationListener is given this dialog. fadeOutAnimation comes from
		// openWindows.
		fadeOutAnimation.setAnimationListener(new SecondFlipAnimationListener(
				this));
		// The bitmaps are detached from the views before recycling, so no view draws a
		// recycled bitmap.
		sourceImage.setImageBitmap(null);
		previewImage.setImageBitmap(null);
		// A failing recycle is only printed, and the fields are cleared afterwards either way.
		try {
			if (originalBitmap != null) {
				originalBitmap.recycle();
			}
			if (resultBitmap != null) {
				resultBitmap.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		originalBitmap = null;
		resultBitmap = null;

		bottomPanel.startAnimation(fadeOutAnimation);
	}

	/**
	 * Preview mode shows the whole original photo, not the crop selection, scaled to 200 by 200
	 * with corners rounded by 14, and makes that copy the result. With no photo set, only the
	 * panels switch.
	 */
	private void showCroppedPhoto() {
		// INVISIBLE keeps the picker's space.
		pickerLayout.setVisibility(View.INVISIBLE);
		resultLayout.setVisibility(View.VISIBLE);

		if (this.originalBitmap != null) {
			try {
				// If zoomBitmap or toRoundCorner throws, the panels stay switched and the error
				// toast shows, with resultBitmap unchanged.
				Bitmap scaledBitmap = FormatTools.getInstance().zoomBitmap(
						this.originalBitmap, 200, 200);
				Bitmap roundBitmap = FormatTools.getInstance()
						.toRoundCorner(scaledBitmap, 14);
				previewImage.setImageBitmap(roundBitmap);
				previewImage.setVisibility(View.VISIBLE);
				resultBitmap = null;
				resultBitmap = roundBitmap;
				// The crop view leaves the container here, and retakeCrop adds it back.
				imageContainer.removeView(cropView);
				sourceImage.setImageBitmap(null);
				sourceImage.setVisibility(View.INVISIBLE);
			} catch (Exception e) {
				Toast.makeText(context, R.string.pictupdateError, Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Takes the crop view's bitmap as the result and shows it in the result panel. The crop view
	 * exists only after a non-null photo was set; without it the dialog is just cancelled.
	 */
	private void confirmCrop() {

		if (cropView == null) {
			dialog.cancel();
		} else {
			// 显示 裁剪好 的 图片
			this.resultBitmap = this.cropView.getBitmap();

			// A null bitmap leaves the crop panel in place and shows a toast. resultBitmap is then
			// null, so Done refuses as well.
			if (this.resultBitmap != null) {
				this.pickerLayout.setVisibility(View.INVISIBLE);
				this.resultLayout.setVisibility(View.VISIBLE);
				previewImage.setImageBitmap(this.resultBitmap);
				previewImage.setVisibility(View.VISIBLE);

				imageContainer.removeView(cropView);
				this.sourceImage.setImageBitmap(null);
				sourceImage.setVisibility(View.INVISIBLE);
			} else {
				Toast.makeText(this.context, R.string.work_update_ts_noerro, Toast.LENGTH_SHORT)
						.show();
			}

		}
	}

	/**
	 * With no photo yet only the panels switch back. The view is removed before it is added
	 * again, because addView rejects a child that already has a parent.
	 */
	private void retakeCrop() {
		// Switches back to the source panel and redraws the original photo. setBitMapForChongGai
		// gets the same crop size the view was built with.
		resultLayout.setVisibility(View.INVISIBLE);
		pickerLayout.setVisibility(View.VISIBLE);

		previewImage.setImageBitmap(null);
		sourceImage.setImageBitmap(originalBitmap);
		sourceImage.setVisibility(View.VISIBLE);
		// 有照片才有截图视图
		if (originalBitmap != null) {
			cropView.setBitMapForChongGai(originalBitmap, cropWidth, cropHeight);
		}
		previewImage.setVisibility(View.INVISIBLE);
		if (cropView != null) {
			imageContainer.removeView(cropView);
			imageContainer.addView(cropView, layoutParams);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.driver_type_icon:// 系统图库
			// Gallery and camera tell the listener which source was picked, then run the
			// slide-out.
			this.selectListener.onSelectSystemTree();
			this.closeWithAnimation();
			break;

		case R.id.pick_from_camera_lay:// 系统相机
			this.selectListener.onSelectCamera();
			this.closeWithAnimation();
			break;

		case R.id.close_dialog_btn:// 关闭图片
			// Closing cancels the dialog first, then recycles whichever bitmaps are set.
			this.dialog.cancel();
			if (this.originalBitmap != null) {
				this.originalBitmap.recycle();
			}
			if (this.resultBitmap != null) {
				this.resultBitmap.recycle();
			}
			break;

		case R.id.cropPhoto:// 确认裁剪
			this.confirmCrop();
			break;

		case R.id.clear:// 清除裁剪
			this.clearAndClose();
			break;

		case R.id.btnCancel:// 重新裁剪
			this.retakeCrop();
			break;

		case R.id.btnDone:// 返回 图片
			// Done needs a result from crop or preview; without one it shows a toast and keeps the
			// dialog open. The dialog is cancelled before the listener receives the bitmap.
			if (this.resultBitmap == null) {
				Toast.makeText(this.context, R.string.work_update_ts_noerro, Toast.LENGTH_SHORT)
						.show();
			} else {
				this.dialog.cancel();
				this.selectListener.onSelectWindowsClose(this.resultBitmap);

			}
			break;

		// The mode number goes to the crop view before the option highlight changes; with no photo
		// yet, setSelectSystemPhoto takes the mode from the highlight.
		case R.id.changchaungtupian_fangshi_jietu:
			if (this.cropView != null) {
				this.cropView.updataSelectJieQuMoShi(AiChuangJieTu.KEY_JIETU_MOSHI_JUXING);
			}
			this.selectOption(R.id.changchaungtupian_fangshi_jietu, v);

			break;

		case R.id.changchaungtupian_fangshi_shizitu:
			if (this.cropView != null) {
				this.cropView.updataSelectJieQuMoShi(AiChuangJieTu.KEY_JIETU_MOSHI_YUAN);
			}
			this.selectOption(R.id.changchaungtupian_fangshi_shizitu, v);
			break;

		case R.id.changchaungtupian_fangshi_quxiaojie://结果预览   
			// The scaled photo shows first, then the option is marked selected. resetOtherOptions
			// with this id never calls retakeCrop, so the preview stays.
			this.showCroppedPhoto();
			this.selectOption(R.id.changchaungtupian_fangshi_quxiaojie, v);

			break;
		}
	}

	/**
	 * Sizes the dialog to 90% of the given width and 60% of the given height, dividing by 10
	 * first: 1080 gives 108 * 9 = 972, and 1920 gives 192 * 6 = 1152. Must run before
	 * setSelectSystemPhoto, which needs cropWidth, cropHeight and layoutParams.
	 */
	public void openWindows(int width, int height) {
		this.dialogWidth = width / 10 * 9;
		this.dialogHeight = height / 10 * 6;

		this.showDialog(this.dialogWidth, this.dialogHeight);

		// Created after showDialog, because only then are cropWidth and cropHeight known.
		this.layoutParams = new ViewGroup.LayoutParams(this.cropWidth,
				this.cropHeight);

		 // These animations are loaded here and used by closeWithAnimation and clearAndClose.
		 this.slideOutAnimation = AnimationUtils.loadAnimation(this.context,
				 R.anim.popupup_aplha_s);
		 this.fadeOutAnimation = AnimationUtils.loadAnimation(this.context,
				 R.anim.popupup_middle_alpha);

		this.slideInAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.popupdown_aplha_s);
		this.fadeInAnimation = AnimationUtils.loadAnimation(this.context,R.anim.popupdown_alpha);
	}

	public void setOnUpdataSelectListener(OnUpdataSelectListener listener) {
		this.selectListener = listener;
	}

	/**
	 * A null photo is ignored. The first photo builds the crop view at cropWidth by cropHeight and
	 * adds it to the container; later photos go to cathAiChuangJieTu on the same view. Either way
	 * the source image shows the photo and the preview is hidden.
	 */
	public void setSelectSystemPhoto(Bitmap currentChoosedPhoto) {
		if (currentChoosedPhoto != null) {
			originalBitmap = currentChoosedPhoto;
			if (cropView == null) {
				cropView = new AiChuangJieTu(this.context,
						currentChoosedPhoto, cropWidth, cropHeight);
				// 选图前点过方图，就用圆形
				if ((Boolean) circleOption.getTag()) {
					cropView.updataSelectJieQuMoShi(AiChuangJieTu.KEY_JIETU_MOSHI_YUAN);
				}
				this.imageContainer.addView(cropView, layoutParams);
			} else {
				cropView.cathAiChuangJieTu(currentChoosedPhoto);
			}

			sourceImage.setVisibility(View.VISIBLE);
			sourceImage.setImageBitmap(currentChoosedPhoto);
			previewImage.setVisibility(View.INVISIBLE);
		}
	}
}

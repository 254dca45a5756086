/*
 * Shows a non-cancelable introduction dialog with two preloaded pictures and four tappable areas,
 * sized 50 pixels smaller than the width and height given to the constructor.
 * oPenjieshaoreadBitMap builds and shows the dialog. onClick routes taps either to closing it or
 * to the OnJieShaoDialogListener, which must be set before those taps.
 */
package com.welmevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmevex.R;

import java.io.IOException;
import java.io.InputStream;

public class AiChuangJieShaoDialog implements View.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	private Dialog dialog;
	private OnJieShaoDialogListener listener;
	/**
	 * Defaults that the constructor's values replace.
	 */
	int width = 400;
	int height = 700;
	private Bitmap firstBitmap;
	private Bitmap secondBitmap;

	public AiChuangJieShaoDialog(Context context, int width, int height) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.width = width;
		this.height = height;
	}

	public void oPenjieshaoreadBitMap() {
		dialog = new Dialog(this.context, R.style.Dialog_Translucent_NoTitle);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel with no alpha, half the memory of ARGB_8888.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = this.context.getResources().openRawResource(
				R.drawable.lqmm_tj_img);
		InputStream is2 = this.context.getResources().openRawResource(
				R.drawable.lqmm_lq_exa_imgv);
		// Both streams are decoded before they are closed; a failed close is printed and otherwise
		// ignored.
		firstBitmap = BitmapFactory.decodeStream(is, null, opt);
		secondBitmap = BitmapFactory.decodeStream(is2, null, opt);
		try {
			is.close();
			is2.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		View view = inflater.inflate(R.layout.dialog_jieshao, null);
		ImageView btnClose = (ImageView) view
				.findViewById(R.id.jieshao_btn_close);
		ImageView huTuiImage = (ImageView)view.findViewById(R.id.jieshao_img_display_youmeng);
		ImageView firstMidImageView = (ImageView) view
				.findViewById(R.id.jieshao_mid_img_display);
		ImageView secondImageView = (ImageView) view
				.findViewById(R.id.jieshao_img_display);
		TextView pingfenText = (TextView) view
				.findViewById(R.id.jieshao_tv_ok_pinfng);
		RelativeLayout shareLayout = (RelativeLayout)view.findViewById(R.id.ff);
		firstMidImageView.setImageBitmap(firstBitmap);
		secondImageView.setImageBitmap(secondBitmap);
		huTuiImage.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		huTuiImage.setOnClickListener(this);
		pingfenText.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		// Example: 400 by 700 gives a 350 by 650 window.
		dialog.getWindow().setLayout(width - 50, height - 50);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jieshao_btn_close:
			dialog.cancel();
			break;
		case R.id.jieshao_img_display_youmeng:
			listener.onYouMengHuTui();
			break;
		case R.id.jieshao_tv_ok_pinfng:
			listener.onDoPingfen();
			break;
		// The share area closes the dialog before telling the listener, while the image and rating
		// taps leave the dialog open.
		case R.id.ff:dialog.cancel();listener.onFenxiang();break;
		default:
			break;
		}
	}

	public void setOnJieShowDialogListener(OnJieShaoDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * Callbacks for the image, rating text and share area taps.
	 */
	public interface OnJieShaoDialogListener {
		void onYouMengHuTui();
		void onDoPingfen();
		void onFenxiang();
	}
}

/*
 * Loads two guide images into two image views on the first click and stores them on the activity
 * in guideBitmapOne and guideBitmapTwo. Later clicks do nothing while guideBitmapOne is set.
 * DialogRecycleClickListener recycles both bitmaps and sets the fields to null, so the next click
 * after that decodes them again.
 */
package com.welmevex.ActivityM;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.welmevex.R;

import java.io.IOException;
import java.io.InputStream;

class BitmapLoadClickListener implements View.OnClickListener
{
	final Main_ac mainAc;
	private final ImageView imageView;
	private final ImageView secondImageView;

	BitmapLoadClickListener(Main_ac mainAc, ImageView imageView, ImageView secondImageView)
	{
		this.mainAc = mainAc;
		this.imageView = imageView;
		this.secondImageView = secondImageView;
	}

	@Override
	public void onClick(View v)
	{
		// the bitmaps are decoded only once, on the first click
		if (mainAc.guideBitmapOne == null)
		{
			// RGB_565 stores two bytes per pixel and no alpha channel, half the memory of the
			// default ARGB_8888.
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			
			InputStream firstStream = mainAc.getResources().openRawResource(R.drawable.jieshao1);
			mainAc.guideBitmapOne = BitmapFactory.decodeStream(firstStream, null, opt);
			
			InputStream secondStream = mainAc.getResources().openRawResource(R.drawable.jieshao2);
			mainAc.guideBitmapTwo = BitmapFactory.decodeStream(secondStream, null, opt);
			try {
				firstStream.close();
				secondStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// The guard checks only guideBitmapOne, so both views are set together inside it.
			imageView.setImageBitmap(mainAc.guideBitmapOne);
			secondImageView.setImageBitmap(mainAc.guideBitmapTwo);
		}
	}
}

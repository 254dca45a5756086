/*
 * Cancels the guide dialog, recycles the two guide bitmaps, and starts the blink animations on the
 * hint text and the badge image.
 */
package com.welmevex.ActivityM;

import android.app.Dialog;
import android.view.View;

class DialogRecycleClickListener implements View.OnClickListener
{
	final Main_ac mainAc;
	private final Dialog dialog;

	DialogRecycleClickListener(Main_ac mainAc, Dialog dialog)
	{
		this.mainAc = mainAc;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
		try
		{
			mainAc.guideBitmapOne.recycle();
			// Nulling the fields lets the next guide click decode the bitmaps afresh. If a field
			// is already null, the exception skips the remaining steps in the try block, but the
			// blink calls still run.
			mainAc.guideBitmapOne = null;
			mainAc.guideBitmapTwo.recycle();
			mainAc.guideBitmapTwo = null;
		}
		catch (Exception e)
		{
		}
		mainAc.blinkText(mainAc.hintText);
		mainAc.blinkImage(mainAc.badgeImage);
	}
}

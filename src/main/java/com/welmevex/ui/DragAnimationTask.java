/*
 * Grows a rectangle from its starting edges on a background thread, 16 pixels wider per step and
 * taller in proportion, clamped to the view's bounds, posting each frame to the UI thread every 10
 * ms. Call setLTRB before executing, since the edges start at zero.
 */
package com.welmevex.ui;

import android.os.AsyncTask;

class DragAnimationTask extends AsyncTask<Void, Integer, Void>
{
	final DragImageView view;

	public DragAnimationTask(DragImageView view, int maxWidth, int width, int height)
	{
		this.view = view;

		maxsize = maxWidth;
		msize = width;
		startHeight = height;
		// The cast makes this float division, e.g. 30/20 = 1.5, so SpeedY is 12. A width of
		// zero gives Infinity or NaN, not an exception.
		SpeedMultiple = (float) height / width;
		SpeedX = 8;
		SpeedY = SpeedMultiple * SpeedX;
	}

	protected Void runAnimation(Void[] params)
	{

		// Example: msize 100 and maxsize 200 run seven steps and stop at 212.
		while (msize <= maxsize)
		{
			// 当前缩放尺寸
			L -= SpeedX;
			T -= SpeedY;
			R += SpeedX;
			B += SpeedY;

			msize += (SpeedX * 2);

			// 客户端宽度

			L = Math.max(L, view.minLeft);
			T = Math.max(T, view.minTop);

			R = Math.min(R, view.maxRight);
			B = Math.min(B, view.maxBottom);

			publishFrame(L, T, R, B);
			try
			{
				// 每循环一次暂停10毫秒
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

		}
		return null;
	}

	// 执行了界面更新操作
	protected void publishFrame(Integer... params)
	{
		super.onProgressUpdate(params);
		// Frames are computed off the main thread, so the view update is posted to the UI thread.
		view.activity.runOnUiThread(new FrameUpdater(this, params));
	}

	public void setLTRB(int l, int t, int r, int b)
	{
		L = l;
		T = t;
		R = r;
		B = b;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		return runAnimation(params);
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		publishFrame(values);
	}

	private float SpeedMultiple;
	private float SpeedX = 8;
	private float SpeedY;
	private int msize;
	private int maxsize;
	private int startHeight;
	private int L;
	private int T;
	private int R;
	private int B;
}

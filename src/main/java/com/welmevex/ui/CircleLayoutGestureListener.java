/*
 * Turns flings on a CircleLayout into rotation and single taps into item clicks. A fling maps its
 * start and end points to quadrants around the layout's centre, picks a rotation sign from that
 * pair, and posts a CircleFlingRunnable with the summed velocities. A tap looks up the item under
 * the finger and reports it to the layout's click listener.
 */
package com.welmevex.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * CircleLayout手势识别监听类
 */
class CircleLayoutGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final CircleLayout layout;

	CircleLayoutGestureListener(CircleLayout layout)
	{
		this.layout = layout;
	}

	/**
	 * 继承SimpleOnGestureListener重写onFling
	 */
	@Override
	public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY)
	{
		if (!layout.flingEnabled)
			return false;
		// 得到相对于中心的象限
		int startQuadrant = CircleLayout.getQuadrant(start.getX() - layout.layoutWidth / 2, layout.layoutHeight - start.getY()
				- layout.layoutHeight / 2);
		int endQuadrant = CircleLayout.getQuadrant(end.getX() - layout.layoutWidth / 2, layout.layoutHeight - end.getY() - layout.layoutHeight
				/ 2);
		// 根据起止象限决定旋转方向
		if (startQuadrant == 2 && endQuadrant == 2 && Math.abs(velocityX) < Math.abs(velocityY) || startQuadrant == 3 && endQuadrant == 3 || startQuadrant == 1 && endQuadrant == 3
				|| startQuadrant == 4 && endQuadrant == 4 && Math.abs(velocityX) > Math.abs(velocityY) || startQuadrant == 2 && endQuadrant == 3
				|| startQuadrant == 3 && endQuadrant == 2 || startQuadrant == 3 && endQuadrant == 4 || startQuadrant == 4 && endQuadrant == 3
				|| startQuadrant == 2 && endQuadrant == 4 && layout.quadrantTouched[3] || startQuadrant == 4 && endQuadrant == 2 && layout.quadrantTouched[3])
		{
			// -1
			layout.post(new CircleFlingRunnable(layout, -1.0F * (velocityX + velocityY)));
		}
		else
		{
			// 1
			layout.post(new CircleFlingRunnable(layout, velocityX + velocityY));
		}
		return true;
	}

	/**
	 * onSingleTapUp点击监听的处理
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		// 得到主菜单点击的item
		layout.selectedPosition = layout.getItemPositionAt(e.getX(), e.getY());
		// 如果当前点击在menu item上
		if (layout.selectedPosition >= 0)
		{
			// 得到当前选择的Item
			layout.selectedView = layout.getChildAt(layout.selectedPosition);
			// Assumes the child at that position is a CircleImageView; any other type throws
			// ClassCastException.
			final CircleImageView item = (CircleImageView) layout.selectedView;
			// 点击事件的监听
			if (layout.onItemClickListener != null)
				layout.onItemClickListener.onItemClick(layout.selectedView, layout.selectedPosition, layout.selectedView.getId(), item.getName());
		}
		return super.onSingleTapUp(e);
	}
}

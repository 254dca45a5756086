/*
 * Shows a dialog in which the user drags an image onto an anchor image to confirm deleting all
 * history. On the first press, the drag image's touch listener caches the anchor bounds and its
 * own starting bounds. It then moves the image with the finger, clamped to the screen, and swaps
 * in a hint image when the image is within tolerance of the anchor. On release it either snaps
 * back or calls onremoveall and closes the dialog. open must run before any touch, because it
 * creates the views and the screen size the handler uses.
 */
package com.welmevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welmevex.R;

public class AiChuangRemoveHistory implements View.OnClickListener,
		View.OnTouchListener {

	private Dialog dialog;// 弹出框
	private ImageView dragView;// 可移动的 控件的 图片
	private ImageView anchorView;// 寻找 归位 位置的 锚点
	private ImageView hintView;
	private Context context;
	private LayoutInflater inflater;
	int dialogWidth = 400;
	int dialogHeight = 800;
	private int screenWidth;// 屏幕的尺寸
	private int screenHeight;// 屏幕的尺寸

	/**
	 * Starts true, so a tap without movement lays the image back at its start.
	 */
	boolean snapBack = true;// 拖动条目 是否应该归位
	boolean isDragging = false;// 是否已经滑动到 位置
	int anchorLeft = 0;// 锚点的 l
	int anchorTop = 0;
	int anchorRight = 0;
	int anchorBottom = 0;
	int anchorWidth = 0;// 原图片控件的 大小
	int anchorHeight = 0;
	/**
	 * Pixels by which the dragged image may extend past each side of the anchor and still count as
	 * dropped.
	 */
	static int snapTolerance = 100;// 容许值
	int downRawX;// 拖动向 开始 好位置
	int downRawY;
	int origLeft;// 拖动条目 的l
	int origTop;// 拖动条目 的 t
	int origRight;// 拖动条目 的r
	int origBottom;// 拖动条目 的b

	private onRemoveHistoryListenr removeListener; // 接口监听

	public AiChuangRemoveHistory(Context context, int width, int height) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.dialogWidth = width;
		this.dialogHeight = height;

	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		boolean inAnchor;
		int newLeft;
		int newRight;
		int newTop;
		int newBottom;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = (int) e.getRawX();
			downRawY = (int) e.getRawY();
			// 初次点击 是预先 储存 好位置的各个方向数据
			if (anchorHeight == 0 || anchorWidth == 0) {
				// Bounds are cached only on the first press once the anchor has a laid-out size;
				// later presses reuse them.
				anchorHeight = anchorView.getHeight();
				anchorWidth = anchorView.getWidth();

				// 返回 锚点 在 界面上的所在位置数据
				int[] anchor = new int[2];
				anchorView.getLocationInWindow(anchor);
				anchorLeft = anchor[0];
				anchorTop = anchor[1];
				anchorBottom = anchorTop + anchorHeight;
				anchorRight = anchorLeft + anchorWidth;

				// 返回 可拖动点 在 界面上的所在位置数据
				int[] dragLocation = new int[2];
				dragView.getLocationInWindow(dragLocation);
				origLeft = dragLocation[0] - 40;
				origTop = dragLocation[1] -60;
				origRight = origLeft + dragView.getWidth();
				origBottom = origTop + dragView.getHeight();
			}
			break;
		case MotionEvent.ACTION_MOVE:

			// Deltas are measured from the previous event, since downRawX and downRawY are reset
			// at the end of each move.
			int xDiff = (int) e.getRawX() - downRawX;
			int yDiff = (int) e.getRawY() - downRawY;
			newLeft = v.getLeft() + xDiff;
			newTop = v.getTop() + yDiff;
			newRight = v.getRight() + xDiff;
			newBottom = v.getBottom() + yDiff;

			// Clamping keeps the image's size while pinning it inside screenWidth x screenHeight.
			if (newLeft < 0) {
				newLeft = 0;
				newRight = 0 + v.getWidth();
			}
			if (newRight > screenWidth) {
				newRight = screenWidth;
				newLeft = newRight - v.getWidth();
			}
			if (newTop < 0) {
				newTop = 0;
				newBottom = 0 + v.getHeight();
			}
			if (newBottom > screenHeight) {
				newBottom = screenHeight;
				newTop = newBottom - v.getHeight();
			}

			// Determine whether item is dropped on anchor
			inAnchor = newLeft > anchorLeft - (snapTolerance)
					&& newRight < anchorRight + snapTolerance
					&& newTop > anchorTop - snapTolerance
					&& newBottom < anchorBottom + snapTolerance;

			// 如果拖动到 指定位置则 不归位
			if (inAnchor) {
				// With anchor left 100 and right 300, any newLeft above 0 and newRight below 400
				// passes horizontally; the hint image then replaces the drag image.
				snapBack = false;
				hintView.setVisibility(View.VISIBLE);
				dragView.setVisibility(View.INVISIBLE);
			} else {
				snapBack = true;
				dragView.setVisibility(View.VISIBLE);
				hintView.setVisibility(View.INVISIBLE);
			}

			v.layout(newLeft, newTop, newRight, newBottom);

			downRawX = (int) e.getRawX();
			downRawY = (int) e.getRawY();

			break;
		case MotionEvent.ACTION_UP:
			if (snapBack) {
				v.layout(origLeft, origTop, origRight, origBottom);
			} else {
				// removeListener must be set before the image is dropped on the anchor.
				removeListener.onremoveall();
				dialog.cancel();
			}
			break;
		}
		return true;
	}

	/**
	 * 
	 * 打开dialog
	 * 
	 */
	public void open() {
		dialog = new Dialog(context, R.style.CustomProgressDialog);
		View view = inflater.inflate(R.layout.ai_chuang_move_history, null);
		ImageView backimg = (ImageView) view
				.findViewById(R.id.ai_chuang_remove_history_back);
		dragView = (ImageView) view
				.findViewById(R.id.ai_chuang_remove_history_dragimg);
		anchorView = (ImageView) view
				.findViewById(R.id.ai_chuang_remove_history_back_bg);
		hintView = (ImageView) view
				.findViewById(R.id.ai_chuang_remove_history_ok);

		dragView.setOnTouchListener(this);
		backimg.setOnClickListener(this);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;// 获取整个手机屏幕的宽度
		// 50 px is taken off the screen height for the drag bounds.
		screenHeight = dm.heightPixels - 50;// 获取整个手机屏幕的高度

		dialog.setCancelable(false);
		dialog.setContentView(view);
		// Divides before multiplying, so a 720 x 1280 size gives a 684 x 768 window.
		dialog.getWindow().setLayout(dialogWidth / 20 * 19, dialogHeight / 10 * 6);
		dialog.show();
	}

	/**
	 * 
	 * 监听回调
	 * 
	 * @param listener
	 */
	public void setOnRemoveHistoryListenr(onRemoveHistoryListenr listener) {
		removeListener = listener;
	}

	public interface onRemoveHistoryListenr {

		/**
		 * 确认删除全部记录时回调
		 */
		public void onremoveall();

	}

}

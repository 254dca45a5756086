/*
 * Shows a red selection frame, either a rounded rectangle or a circle, and crops the matching area
 * out of a photo scaled to the view's size. Touches drive all of it. ACTION_DOWN decides whether
 * the press grabs the frame's inside to move it or the band above its top edge to resize it.
 * ACTION_MOVE updates the sel* bounds and calls invalidate, and ACTION_UP copies those bounds into
 * the last* fields and crops sourceBitmap into resultBitmap. onDraw picks one of three drawing
 * methods from the gesture flags, getBitmap returns the latest crop shaped to the current mode,
 * and updataSelectJieQuMoShi resets the gesture state so the next draw shows the frame again.
 */
package com.welmevex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.welmevex.util.FormatTools;

@SuppressLint({ "ViewConstructor", "DrawAllocation" })
public class AiChuangJieTu extends View {
	// Frame bounds in view pixels; every drawing method and hit test reads these, and ACTION_UP
	// copies them for the crop.
	private int selLeft = 50;
	private int selTop = 50;
	private int selRight = 250;
	private int selBottom = 250;
	// Side of the square frame used while dragging before any resize, and the base size that
	// scaleDelta is added to when resizing.
	private int circleDiameter = 200;
	public static final int KEY_JIETU_MOSHI_JUXING = 1;
	public static final int KEY_JIETU_MOSHI_YUAN = 2;
	public static final int KEY_JIETU_MOSHI_ALL = 3;
	// Chooses both the drawn outline and the shape getBitmap cuts from the crop.
	private int shapeMode = KEY_JIETU_MOSHI_JUXING;

	// Copy of the frame bounds that getBitmapTheMotionUpOrDown uses as its crop rectangle.
	int lastLeft;
	int lastTop;
	int lastRight;
	int lastBottom;

	// Frame size recorded by drawScalingSelection; it stays 0 until a resize has been drawn.
	int frameHeight;
	int frameWidth;

	// Touch position at ACTION_DOWN; ACTION_MOVE never updates it, so the resize direction is
	// judged against it for the whole gesture.
	int[] downPos = new int[2];
	int[] movePos = new int[2];

	// Distance from the frame's top-left corner to the press point, so the frame keeps the same
	// grip point while it is dragged.
	int offsetX = 0;
	int offsetY = 0;

	int[] cornerPos = new int[2];

	// Gesture flags set by onTouchEvent and read by onDraw to choose which drawing method runs.
	boolean pressedInside = false;
	boolean isMoved = false;
	boolean onTopEdge = false;
	boolean isScaling = false;
	boolean showDefaultFrame = true;

	// Resize amount added to circleDiameter; each ACTION_MOVE on the top edge changes it by
	// scaleStep.
	int scaleDelta = 0;
	int scaleStep = 5;
	int edgeRange = 20;// 上边线外可按住调整大小的宽度

	private Bitmap sourceBitmap;
	private Bitmap resultBitmap;

	private int cropPadding = 50;
	// Size the source bitmap is scaled to, so view coordinates map one to one onto bitmap pixels.
	private int viewWidth;
	private int viewHeight;

	public AiChuangJieTu(Context context, Bitmap photo, int w, int h) {
		super(context);

		viewWidth = w;
		viewHeight = h;
		// Example: w = 720 gives circleDiameter 360 and a frame from (50, 50) to (410, 410); w =
		// 300 keeps the 200 px frame.
		if (viewWidth / 2 > circleDiameter) {
			// 当边框设置过大时，用此方法平衡效果
			circleDiameter = viewWidth / 2;
			selRight = circleDiameter + selLeft;
			selBottom = circleDiameter + selTop;
		}

		// A square photo makes the view height equal its width, so the scaled copy stays square.
		if (photo.getWidth() == photo.getHeight()) {
			viewHeight = viewWidth;
			sourceBitmap = FormatTools.getInstance().zoomBitmap(photo,
					viewWidth, viewWidth);
		} else {
			sourceBitmap = FormatTools.getInstance().zoomBitmap(photo,
					viewWidth, viewHeight);
			if (photo.isRecycled()) {
				photo.recycle();
			}
		}
	}

	// Draws the frame while it is dragged; the circle's radius is half the frame width, so it
	// stays round even if the height differs.
	private void drawSelection(Canvas canvas) {
		Paint indicatorPaint = new Paint();
		indicatorPaint.setStyle(Style.STROKE);
		indicatorPaint.setStrokeMiter(6.0F);
		indicatorPaint.setStrokeWidth(3.0F);
		indicatorPaint.setColor(Color.RED);

		// 当图框模式发生改变时，更换
		switch (shapeMode) {
		case KEY_JIETU_MOSHI_JUXING:
			canvas.drawRoundRect(new RectF(selLeft, selTop, selRight,
					selBottom), 12.0F, 12.0F, indicatorPaint);
			break;
		case KEY_JIETU_MOSHI_YUAN:
			canvas.drawCircle((selRight - selLeft) / 2 + selLeft,
					(selBottom - selTop) / 2 + selTop, (selRight - selLeft) / 2,
					indicatorPaint);
			break;
		default:
			break;
		}
		// ACTION_UP sets these again from the sel* values before cropping.
		lastLeft = selLeft;
		lastTop = selTop;
		lastRight = selRight;
		lastBottom = selBottom;
	}

	// Draws the frame on the first draw after construction or a mode change, then clears
	// showDefaultFrame, so later draws without a gesture draw nothing.
	private void drawInitialSelection(Canvas canvas) {
		Paint indicatorPaint = new Paint();
		indicatorPaint.setStyle(Style.STROKE);
		indicatorPaint.setStrokeMiter(6.0F);
		indicatorPaint.setStrokeWidth(3.0F);
		indicatorPaint.setColor(Color.RED);

		// 当图框模式发生改变时，更换
		switch (shapeMode) {
		case KEY_JIETU_MOSHI_JUXING:
			canvas.drawRoundRect(new RectF(selLeft, selTop, selRight,
					selBottom), 12.0F, 12.0F, indicatorPaint);
			break;
		case KEY_JIETU_MOSHI_YUAN:
			int x = (selRight - selLeft) / 2 + selLeft;
			int y = (selBottom - selTop) / 2 + selTop;
			canvas.drawCircle(x, y, (selRight - selLeft) / 2, indicatorPaint);
			break;
		default:
			break;
		}
		showDefaultFrame = false;
		Log.e("jietu", "pcavas_kaishi（）选框大小为-》l " + selLeft  + "  --t "+ selTop
				+ " --r " + selRight  + "  图案模式为  "+shapeMode);
	}

	// The crop is the frame's part that lies on sourceBitmap, so a 200 x 200 frame inside the
	// bitmap gives a 200 x 200 crop.
	private void getBitmapTheMotionUpOrDown() {// 第一次建立截图，和action_up时，更新截图的函数
		Log.d("jietu", "UP 截取点 ，此时 为第一次建立截图 tmL--->>>" + lastLeft);
		Log.d("jietu", "UP 截取点tmT--->>>" + lastTop);
		Log.d("jietu", "UP 截取点tmR--->>>" + lastRight);
		Log.d("jietu", "UP 截取点tmB--->>>" + lastBottom);
		// Negative left or top values come from dragging the frame past the view's edge; clamping
		// them keeps the crop origin on the bitmap.
		if (lastLeft < 0) {
			lastLeft = 0;
		}
		if (lastTop < 0) {
			lastTop = 0;
		}

		if (resultBitmap != null) {
			if (resultBitmap.isRecycled()) {
				resultBitmap.recycle();
			}
			resultBitmap = null;
		}
		// 截取的就是框，超出底图的部分不要
		int cropWidth = Math.min(lastRight, sourceBitmap.getWidth()) - lastLeft;
		int cropHeight = Math.min(lastBottom, sourceBitmap.getHeight()) - lastTop;
		resultBitmap = Bitmap.createBitmap(sourceBitmap, lastLeft,
				lastTop, cropWidth, cropHeight, null, true);
		Log.e("jietu", "UP 底图尺寸 --->>>h" + sourceBitmap.getHeight() + "底图尺寸 --->>>W"
				+ sourceBitmap.getWidth() + " 新图 w " + resultBitmap.getWidth()
				+ " h " + resultBitmap.getHeight() + " 图框大小 " + frameWidth);

	}

	// Draws the frame during a top-edge resize and records its size in frameWidth and frameHeight,
	// which later drags reuse.
	public void drawScalingSelection(Canvas canvas) {
		Paint p = new Paint();
		p.setStyle(Style.STROKE);
		p.setStrokeMiter(6.0F);
		p.setStrokeWidth(3.0F);
		p.setColor(Color.RED);// 边框颜色
		p.setAntiAlias(true);
		switch (shapeMode) {
		case KEY_JIETU_MOSHI_JUXING:
			canvas.drawRoundRect(new RectF(selLeft, selTop, selRight,
					selBottom), 12.0F, 12.0F, p);
			break;
		case KEY_JIETU_MOSHI_YUAN:
			canvas.drawCircle((selRight - selLeft) / 2 + selLeft,
					(selBottom - selTop) / 2 + selTop, (selRight - selLeft) / 2, p);
			break;
		default:
			break;
		}
		frameHeight = selBottom - selTop;
		frameWidth = selRight - selLeft;
		Log.e("jietu", "Pcanvas（） 画图 模式为 " + shapeMode + " 图框 大小 jietukuangH "
				+ frameHeight);
	}

	// Replaces the source with the given bitmap scaled to the view size and drops the previous
	// crop; null is ignored.
	public void cathAiChuangJieTu(Bitmap bitmap) {

		if (bitmap != null) {
			sourceBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth,
					viewHeight, true);
			resultBitmap = null;// 上一张照片的截图作废
		}
	}

	/**
	 * 返回 结果图片
	 * 
	 * @return Bitmap
	 */
	public Bitmap getBitmap() {
		// Returns null until an ACTION_UP has produced a crop. Rectangle mode rounds the corners
		// with radius 14, circle mode makes the crop round, and any other mode returns the plain
		// crop.
		if (resultBitmap == null) {
			Log.e("aichuangjietu", "getBitmap 为null ");
		} else {
			switch (shapeMode) {// 查询图框模式 将图框切成响应的模式
			case KEY_JIETU_MOSHI_JUXING:
				return FormatTools.getInstance().toRoundCorner(
						resultBitmap, 14);
			case KEY_JIETU_MOSHI_YUAN:
				return FormatTools.getInstance().toRoundBitmap(
						resultBitmap);
			case KEY_JIETU_MOSHI_ALL:

				break;
			default:
				break;
			}

		}
		return resultBitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Resize drawing takes priority over move drawing, which takes priority over the one-time
		// initial frame.
		if (onTopEdge && isScaling) {
			drawScalingSelection(canvas);
		} else {

			if (pressedInside && isMoved) {
				drawSelection(canvas);
			} else {

				if (showDefaultFrame == true) {
					drawInitialSelection(canvas);
					super.onDraw(canvas);
				} else {
					Log.e("", "kaishi  的 逆向调用  ondraw 直接 停止了 没有 super");
				}
			}

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:// 接收DOWN

			downPos[0] = (int) event.getX();
			downPos[1] = (int) event.getY();

			// The inside test is strict, so a press exactly on an edge is not a grab; for example,
			// frame left 50, top 50 and a press at (120, 80) give offsets of 70 and 30.
			if (downPos[0] < selRight && downPos[0] > selLeft
					&& downPos[1] < selBottom && downPos[1] > selTop) {

				offsetX = downPos[0] - selLeft;
				offsetY = downPos[1] - selTop;

				isScaling = false;
				pressedInside = true;
				onTopEdge = false;

				Log.e("jietu", "DOWN 图框在图片以里时 xy[0] " + downPos[0]
						+ " 图框的边距r " + selRight + " l " + selLeft + " t "
						+ selTop + " 坐标xy[1] " + downPos[1] + " 图框内部的边距 "
						+ offsetX + " xy_move_neibianju_top " + offsetY);
			} else {
				pressedInside = false;
			}

			// Resizing starts when the touch lands on the top edge or up to edgeRange above it.
			if (downPos[0] < selRight && downPos[0] > selLeft
					&& downPos[1] <= selTop && downPos[1] >= selTop - edgeRange) {
				Log.e("jietu", "down 在图框上边线时");
				// Inside needs y below selTop and the edge band needs y at or above it, so one
				// press never sets both pressedInside and onTopEdge.
				onTopEdge = true;
			} else {
				Log.e("jietu", "点在了图框外部不给于移动");
				onTopEdge = false;// 上次按住边线的状态不留到这次
			}
			break;
		case MotionEvent.ACTION_UP:
			// The crop uses the frame's current bounds, not these up coordinates.
			downPos[0] = (int) event.getX();
			downPos[1] = (int) event.getY();
			// Every release recrops, even a tap that did not move the frame.
			lastLeft = selLeft;
			lastTop = selTop;
			lastRight = selRight;
			lastBottom = selBottom;
			getBitmapTheMotionUpOrDown();

			break;
		case MotionEvent.ACTION_MOVE:
			movePos[0] = (int) event.getX();
			movePos[1] = (int) event.getY();

			// With the offsets from the example above, a move to (130, 90) puts the frame's
			// top-left at (60, 60).
			if (pressedInside && (downPos[0] != movePos[0]
					|| downPos[1] != movePos[1])) {// 当down 和 move 的任意一维不相等时
				isMoved = true;
				selLeft = movePos[0];
				selTop = movePos[1];

				// Offsets of 0 or 1 are not subtracted, so a grab within one pixel of the left
				// edge puts the corner under the finger.
				if (offsetX > 1) {
					selLeft -= offsetX;
					selTop -= offsetY;
				}
				// frameWidth is 0 before drawScalingSelection has run, so the frame falls back to a square of
				// circleDiameter.
				if (frameWidth > 0) {

					selRight = selLeft + frameWidth;
					selBottom = selTop + frameHeight;
				} else {
					selRight = selLeft + circleDiameter;// 用于按钮图框调整大小
					selBottom = selTop + circleDiameter;// 用于按钮图框调整大小
				}

				invalidate();
			}

			// Resizing keeps left and top fixed and moves right and bottom, so the frame stays
			// square at circleDiameter + scaleDelta.
			if (onTopEdge) {
				// Moving left of or level with the press point, and below or level with it,
				// shrinks the frame by 5 per event; any other direction grows it. With a 200 px
				// base, three growing events give a 215 px frame.
				if (movePos[0] <= downPos[0] && movePos[1] >= downPos[1]) {
					scaleDelta = scaleDelta - scaleStep;
					cornerPos[0] = selRight = selLeft + circleDiameter
							+ scaleDelta;
					cornerPos[1] = selBottom = selTop + circleDiameter
							+ scaleDelta;
					invalidate();
				} else {
					// isScaling is set only on the grow path, and onDraw uses drawScalingSelection only when
					// onTopEdge is also set.
					isScaling = true;
					scaleDelta = scaleDelta + scaleStep;
					cornerPos[0] = selRight = selLeft + circleDiameter
							+ scaleDelta;
					cornerPos[1] = selBottom = selTop + circleDiameter
							+ scaleDelta;
					invalidate();
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	// The shape mode is reset to rectangle even if the recycle checks throw, because the exception
	// is caught first.
	public void removeALLBitmap() {
		try {
			if (sourceBitmap != null && sourceBitmap.isRecycled()) {
				sourceBitmap.recycle();
			}
			if (resultBitmap != null && resultBitmap.isRecycled()) {
				resultBitmap.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		shapeMode = KEY_JIETU_MOSHI_JUXING;
	}

	// The new source is scaled to the size fixed in the constructor; the old crop stays until the
	// next ACTION_UP.
	public void setBitMapForChongGai(Bitmap bitmap, int w, int h) {

		sourceBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth, viewHeight,
				true);
		
	}

	// Clears every gesture flag and scaleDelta so the next onDraw draws the initial frame in the
	// new mode; the frame bounds and frameWidth/frameHeight are kept.
	public void updataSelectJieQuMoShi(int mode) {

		shapeMode = mode;
		pressedInside = false;
		isMoved = false;
		onTopEdge = false;
		isScaling = false;
		showDefaultFrame = true;
		scaleDelta = 0;

		invalidate();
	}
}

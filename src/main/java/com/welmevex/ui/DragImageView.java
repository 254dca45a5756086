/*
 * ImageView whose frame is moved and resized directly through setFrame. One finger drags it within
 * the screen size set by setScreen_W and setScreen_H, and two fingers scale it about its centre.
 * The bounds from each layout pass serve both as the original width for the zoom limits and as the
 * target of the restore. When a zoom ends with the image narrower than that width, a
 * DragAnimationTask receives the original and current sizes plus the current bounds.
 */
package com.welmevex.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可单指拖动、双指缩放的图片，缩得比原图小时松手动画恢复
 */
public class DragImageView extends ImageView {
    /**
     * Set only when the context is an Activity; when it is null, the restore animation is never
     * started.
     */
    Activity activity;
    // 初始位置，也是恢复动画的边界
    int minLeft, minTop, maxRight, maxBottom;
    private int screen_W, screen_H;
    private TouchMode mode = TouchMode.NONE;
    private float lastX, lastY;
    private float lastDistance;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    public void setScreen_W(int screen_W) {
        this.screen_W = screen_W;
    }

    public void setScreen_H(int screen_H) {
        this.screen_H = screen_H;
    }

    // 供FrameUpdater在同包内调用
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        return super.setFrame(l, t, r, b);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rewritten on every layout pass, so drags and zooms done through setFrame leave these
        // original bounds intact.
        minLeft = left;
        minTop = top;
        maxRight = right;
        maxBottom = bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mode = TouchMode.DRAG;
            // Raw screen coordinates are used because the view moves under the finger, which would
            // skew view-relative positions.
            lastX = event.getRawX();
            lastY = event.getRawY();
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // Only the second finger starts a zoom; a third finger doesn't reset the baseline
            // distance.
            if (event.getPointerCount() == 2) {
                mode = TouchMode.ZOOM;
                lastDistance = distance(event);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (mode == TouchMode.DRAG) {
                drag(event.getRawX() - lastX, event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
            } else if (mode == TouchMode.ZOOM) {
                float d = distance(event);
                // Distances of 10 px or less are ignored, so a tiny baseline can't produce a huge
                // ratio.
                if (d > 10 && lastDistance > 10) {
                    zoom(d / lastDistance);
                    // The baseline follows each applied step, so the scale is applied
                    // incrementally, frame by frame.
                    lastDistance = d;
                }
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_UP:
            // 比原图小则动画恢复原大小
            if (mode == TouchMode.ZOOM && getWidth() < maxRight - minLeft && activity != null) {
                DragAnimationTask task = new DragAnimationTask(this, maxRight - minLeft, getWidth(), getHeight());
                task.setLTRB(getLeft(), getTop(), getRight(), getBottom());
                task.execute();
            }
            // Lifting either finger ends the gesture; dragging does not resume until a new
            // ACTION_DOWN.
            mode = TouchMode.NONE;
            break;
        }
        return true;
    }

    private float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 只有超出屏幕的方向可拖动，且不露出边缘
    private void drag(float dx, float dy) {
        int w = getWidth();
        int h = getHeight();
        int l = getLeft();
        int t = getTop();
        // The left edge stays at or below 0 and the right edge at or beyond screen_W. For example,
        // width 1500 on a 1080 screen keeps l within [-420,0].
        if (w > screen_W)
            l = Math.min(0, Math.max(screen_W - w, l + (int) dx));
        if (h > screen_H)
            t = Math.min(0, Math.max(screen_H - h, t + (int) dy));
        setFrame(l, t, l + w, t + h);
    }

    // 以中心缩放，宽度限制在原图的1/2到3倍
    private void zoom(float scale) {
        int w = getWidth();
        int h = getHeight();
        int nw = (int) (w * scale);
        int origin = maxRight - minLeft;
        // The limits come from the original width: an origin of 400 allows 200 to 1200. A step
        // past a limit is dropped whole, not clamped.
        if (nw > origin * 3 || nw < origin / 2)
            return;
        // Half of the growth goes to each side, which keeps the centre fixed. The height uses the
        // same scale.
        int dx = (nw - w) / 2;
        int dy = ((int) (h * scale) - h) / 2;
        setFrame(getLeft() - dx, getTop() - dy, getRight() + dx, getBottom() + dy);
    }
}

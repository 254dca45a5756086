/*
 * Lays out CircleImageView children evenly on a circle and turns them by dragging. Gestures also
 * pass through a GestureDetector backed by CircleLayoutGestureListener, which shares the
 * package-private fields. onLayout derives each child's position from currentAngle and writes back
 * its angle and index. It also records in selectedIndex the child nearest startAngle. rotateBy
 * only changes currentAngle and requests a new layout. When the finger lifts without a fling,
 * snapToChild turns either the touched child (when selectedPosition is set) or the nearest child
 * back to startAngle. Every child must be a CircleImageView, because onLayout casts each one.
 */
package com.welmevex.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welmevex.R;

/**
 * 圆形排列子项(CircleImageView)的布局，可拖动、惯性旋转
 */
public class CircleLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id, String name);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position, long id, String name);
    }

    OnItemClickListener onItemClickListener;
    boolean flingEnabled = true;
    boolean allowRotating = true;
    boolean autoSnap = true;
    private boolean rotateToCenter = false;
    int layoutWidth, layoutHeight;
    int selectedPosition = -1;// 点中的子项
    int selectedIndex = 0;// 最靠近起始角度的子项
    /**
     * Index 0 is never written, because getQuadrant only returns 1 to 4. The flags are cleared on
     * ACTION_DOWN and then marked for every event's position.
     */
    boolean[] quadrantTouched = new boolean[5];// 按象限1-4记录触摸过的象限
    View selectedView;
    float currentAngle;// 第一个子项当前角度(顺时针，0为右)
    float startAngle;// 第一个子项起始角度
    private Drawable circleBackground;
    private GestureDetector detector;
    private float touchAngle;

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Circle);
            circleBackground = a.getDrawable(R.styleable.Circle_circleBackground);
            // Read as whole degrees, measured clockwise with 0 at the right.
            startAngle = a.getInt(R.styleable.Circle_firstChildPosition, 0);
            rotateToCenter = a.getBoolean(R.styleable.Circle_rotateToCenter, false);
            allowRotating = a.getBoolean(R.styleable.Circle_isRotating, true);
            a.recycle();
        }
        // Rotation starts with the first child placed at its configured starting angle.
        currentAngle = startAngle;
        detector = new GestureDetector(context, new CircleLayoutGestureListener(this));
        // A ViewGroup skips onDraw by default; without this call the circle background would never
        // be painted.
        setWillNotDraw(false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    // 象限：1右上 2左上 3左下 4右下(y向上为正)
    static int getQuadrant(double x, double y) {
        // Zero counts as positive on both axes, so the exact centre falls in quadrant 1.
        if (x >= 0)
            return y >= 0 ? 1 : 4;
        return y >= 0 ? 2 : 3;
    }

    // 点中的子项下标，没有返回-1
    int getItemPositionAt(float x, float y) {
        // Only laid-out bounds are tested, in child order, so the first visible child that
        // contains the point wins. Invisible and gone children are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom())
                return i;
        }
        return -1;
    }

    // 正数顺时针旋转
    void rotateBy(float degrees) {
        // Kept within [0,360) so the angle doesn't grow over many turns; for example, 350 + 20
        // gives 10.
        currentAngle = normalize(currentAngle + degrees);
        requestLayout();
    }

    // 将子项转到起始角度：惯性结束后需autoSnap，点击后需rotateToCenter
    void snapToChild(CircleImageView view, boolean fromFling) {
        // Does nothing for a null view, for a fling-end snap while autoSnap is off, or for a tap
        // snap while rotateToCenter is off.
        if (view == null || (fromFling ? !autoSnap : !rotateToCenter))
            return;
        // This is the shortest signed turn, in [-180,180). For example, with startAngle 0 and the
        // child at 300: normalize(-120) is 240, and 240 - 180 gives 60, so the circle turns 60
        // clockwise instead of 300 back.
        float diff = normalize(startAngle - view.getAngle() + 180) - 180;
        if (diff != 0)
            rotateBy(diff);
    }

    private static float normalize(float angle) {
        // Java's % keeps the sign of the dividend, so -30 % 360 is -30, which is then shifted to
        // 330.
        angle %= 360;
        return angle < 0 ? angle + 360 : angle;
    }

    private float angleAt(float x, float y) {
        // Screen y points down, so this angle grows clockwise with 0 at the right, matching
        // currentAngle. atan2 jumps between 180 and -180, so callers wrap the differences.
        return (float) Math.toDegrees(Math.atan2(y - layoutHeight / 2, x - layoutWidth / 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must be measured here, because onLayout reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutWidth = r - l;
        layoutHeight = b - t;
        int count = getChildCount();
        int maxSize = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            maxSize = Math.max(maxSize, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // The radius leaves room for the largest child so it stays inside the shorter side. For
        // example, 400x300 with children up to 60 gives (300-60)/2 = 120.
        float radius = (Math.min(layoutWidth, layoutHeight) - maxSize) / 2f;
        float nearest = 360;
        for (int i = 0; i < count; i++) {
            CircleImageView child = (CircleImageView) getChildAt(i);
            // Children are spread evenly. With 4 children and currentAngle 10, they sit at 10,
            // 100, 190 and 280.
            float angle = normalize(currentAngle + i * 360f / count);
            child.setAngle(angle);
            child.setPosition(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = Math.round(layoutWidth / 2f + radius * (float) Math.cos(Math.toRadians(angle)) - w / 2f);
            int y = Math.round(layoutHeight / 2f + radius * (float) Math.sin(Math.toRadians(angle)) - h / 2f);
            child.layout(x, y, x + w, y + h);
            // Unsigned distance to startAngle, in [0,180]. The strict less-than keeps the lower
            // index when two children tie.
            float d = Math.abs(normalize(angle - startAngle + 180) - 180);
            if (d < nearest) {
                nearest = d;
                selectedIndex = i;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleBackground != null) {
            // The background is a square on the shorter side, centred in the layout.
            int size = Math.min(layoutWidth, layoutHeight);
            int left = (layoutWidth - size) / 2;
            int top = (layoutHeight - size) / 2;
            circleBackground.setBounds(left, top, left + size, top + size);
            circleBackground.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            for (int i = 0; i < quadrantTouched.length; i++)
                quadrantTouched[i] = false;
            selectedPosition = -1;
            touchAngle = angleAt(x, y);
            break;
        case MotionEvent.ACTION_MOVE:
            // 拖动旋转
            float angle = angleAt(x, y);
            if (allowRotating)
                rotateBy(normalize(angle - touchAngle + 180) - 180);
            touchAngle = angle;
            break;
        }
        // y is flipped so that up is positive, as getQuadrant expects.
        quadrantTouched[getQuadrant(x - layoutWidth / 2, layoutHeight - y - layoutHeight / 2)] = true;
        // The detector sees every event after the rotation above. A true return on ACTION_UP skips
        // the snap below.
        boolean flung = detector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && !flung) {
            if (selectedPosition >= 0)
                snapToChild((CircleImageView) selectedView, false);
            else
                snapToChild((CircleImageView) getChildAt(selectedIndex), true);
        }
        // Always consumes the event while enabled, so the parent never receives the rest of the
        // gesture.
        return true;
    }
}

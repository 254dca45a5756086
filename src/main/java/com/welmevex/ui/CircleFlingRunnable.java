/*
 * Animates a decaying spin of a CircleLayout by reposting itself to the layout's queue, one step
 * per run. Each step rotates by velocity/75 and divides the velocity by 1.0666. It continues until
 * the magnitude is 5 or less or rotating is disallowed, and then snaps once to the selected child.
 */
package com.welmevex.ui;

class CircleFlingRunnable implements Runnable {

    boolean snapPending;

    // 模仿fling效果的速度
    private float velocity;

    // 两个子view之间的夹角
    float sectorAngle;

    final CircleLayout layout;

    public CircleFlingRunnable(CircleLayout circleLayout, float velocity) {
        this(circleLayout, velocity, true);
    }

    public CircleFlingRunnable(CircleLayout circleLayout, float velocity,
                               boolean snap) {
        this.layout = circleLayout;
        this.snapPending = true;
        this.velocity = velocity;
        // This is integer division: 8 children give 45, while 7 children give 51. The layout needs
        // at least one child.
        this.sectorAngle = 360 / this.layout.getChildCount();
        this.snapPending = snap;
    }

    public void run() {
        float tempV = this.velocity;
        if ((Math.abs(tempV) > 5) && (this.layout.allowRotating)) {
            // With autoSnap on, a velocity under 200 stops the spin once the offset from
            // startAngle is within 2 of a multiple of sectorAngle. That path ends without the snap
            // below.
            if (this.layout.autoSnap) {
                // 速度较小且接近子view的角度时停止
                if ((Math.abs(tempV) <200)
                        && (Math.abs(this.layout.currentAngle - this.layout.startAngle)
                        % this.sectorAngle < 2)) {

                } else {

                    // Starting at 600, the steps rotate 8, then about 7.5, and so on. The velocity
                    // drops to 5 after about 75 reposts.
                    this.layout.rotateBy(tempV / 75.0F);

                    this.velocity = (tempV / 1.0666F);
                    this.layout.post(this);
                }
            } else {
                this.layout.rotateBy(tempV / 75.0F);

                this.velocity = (tempV / 1.0666F);
                this.layout.post(this);
            }

        } else if (this.snapPending) {
            // The flag is cleared before snapping, so the snap runs at most once for this
            // runnable.
            this.snapPending = false;
            this.layout.snapToChild(
                    (CircleImageView) this.layout
                            .getChildAt(this.layout.selectedIndex), true);
        }
    }
}

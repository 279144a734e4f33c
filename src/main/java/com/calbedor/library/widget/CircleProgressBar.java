/*
 * Draws a countdown ring: a translucent disc, a red arc sweeping clockwise from the top, and
 * centered white text. A linear ValueAnimator runs from 0 to 360 degrees over 3000 ms, starting
 * when the view is attached. Each update stores the angle and invalidates, so onDraw paints the
 * latest sweep. stop cancels the animator, and the arc keeps its last angle.
 */
package com.calbedor.library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 闪屏的倒计时圆环：显示后3秒内填满，中间显示"跳过"
 */
public class CircleProgressBar extends View {
    private static final long DURATION = 3000;
    private static final int RING_COLOR = Color.parseColor("#66000000");
    private static final int PROGRESS_COLOR = Color.parseColor("#C62828");
    private static final String TEXT = "跳过";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Its animated value is the arc's sweep in degrees, copied into mSweepAngle on every frame.
     */
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 360f);
    private float mSweepAngle;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and converted to pixels; at density 3 the stroke is 9px and the
        // text 36px.
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(3 * density);
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts on every attach, so attaching the view again restarts the ring from 0 degrees.
        mAnimator.start();
    }

    /**
     * 停止倒计时，圆环停在当前进度
     */
    public void stop() {
        mAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke inside the view: a 9px stroke on a 120px
        // view gives an oval from 4.5 to 115.5.
        float half = mPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(RING_COLOR);
        canvas.drawOval(mOval, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(PROGRESS_COLOR);
        // -90 degrees is twelve o'clock, and at 360 the arc closes into a full circle.
        canvas.drawArc(mOval, -90, mSweepAngle, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        // The baseline sits at the midpoint minus the average of ascent and descent; ascent is
        // negative, so this centers the text vertically.
        canvas.drawText(TEXT, getWidth() / 2f, (getHeight() - mPaint.ascent() - mPaint.descent()) / 2, mPaint);
    }
}

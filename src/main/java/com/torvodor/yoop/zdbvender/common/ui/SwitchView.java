/*
 * Draws a two-option toggle: a rounded track, a left and a right label, and a rounded block over
 * the selected half. onMeasure records the size that onDraw and onTouchEvent use for drawing and
 * hit testing. A touch down on the unselected half flips mLeftStatue, swaps the label colours and
 * starts a ValueAnimator that moves mSlidingBlockLeft, redrawing on each frame. The onSwitchClick
 * callback fires when the animation ends, or at once when the selected half is touched.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torvodor.yoop.zdbvender.R;

public class SwitchView extends View {

    private Paint mBackgroundPaint;
    private Paint mSlidingBlockPaint;
    private Paint mLeftTextPaint;
    private int mSelectedTextColor;
    private int mUnSelectedTextColor;
    private Paint mRightTextPaint;
    /**
     * X of the block's left edge in pixels, changed only by the animators.
     */
    private float mSlidingBlockLeft = 8;
    /**
     * Inset of the block from the track's top and bottom, also used as the block's left-side
     * target.
     */
    private float mSlidingBlockSpace = 8;
    private String mLeftText = "on";
    private String mRightText = "off";
    private ValueAnimator mAnimator;
    /**
     * Size set in onMeasure; both are 0 before the first measure.
     */
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    /**
     * Raw pixels, since Paint.setTextSize takes pixels and the default 14 is not scaled by
     * density.
     */
    private float mTextSize = 14;

    /**
     * True while the left option is selected; it starts true, which matches the left paint getting
     * the selected colour in init.
     */
    private boolean mLeftStatue = true;

    private Context mContext;

    public interface onSwitchClick{
        void onClick(boolean isOn);
    }

    private onSwitchClick onSwitchClick;

    public SwitchView(Context context) {
        super(context);
        init(context, null);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;

        if (attrs != null) {
            TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
            // attribute indices: selected color, unselected color, left text, right text, text size
            mSelectedTextColor = typeArray.getColor(0, mContext.getResources().getColor(R.color.color_ffffff));
            mUnSelectedTextColor = typeArray.getColor(1, mContext.getResources().getColor(R.color.color_999999));
            // getString returns null when the attribute is not set, and the checks below then fall
            // back to on and off.
            mLeftText = typeArray.getString(2);
            mRightText = typeArray.getString(3);
            mTextSize = typeArray.getDimension(4, 14);
            typeArray.recycle();
        } else {
            mSelectedTextColor = mContext.getResources().getColor(R.color.color_ffffff);
            mUnSelectedTextColor = mContext.getResources().getColor(R.color.color_999999);
            mTextSize = 14;
        }

        if(mLeftText == null) {
            mLeftText = "on";
        }
        if(mRightText == null) {
            mRightText = "off";
        }

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(mContext.getResources().getColor(R.color.color_EFEFEF));

        mSlidingBlockPaint = new Paint();
        mSlidingBlockPaint.setColor(mContext.getResources().getColor(R.color.color_18AAF2));
        mSlidingBlockPaint.setStrokeWidth(3);

        mLeftTextPaint = new Paint();
        mLeftTextPaint.setTextSize(mTextSize);
        mLeftTextPaint.setColor(mSelectedTextColor);

        mRightTextPaint = new Paint();
        mRightTextPaint.setTextSize(mTextSize);
        mRightTextPaint.setColor(mUnSelectedTextColor);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size measured by the super call is replaced with the view's own width and height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mViewWidth = measureWidth(widthMeasureSpec);
        mViewHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    /**
     * Wraps to at most 200px under AT_MOST. Under UNSPECIFIED it keeps 200px (or the minimum width
     * if larger), as the spec size there is only a hint and often 0.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 200;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(specSize, result);
        }
        if (specMode == MeasureSpec.UNSPECIFIED) {
            result = Math.max(result, getSuggestedMinimumWidth());
        }
        return result;
    }

    /**
     * Same rules as measureWidth with a 100 px default: EXACTLY 80 gives 80, AT_MOST 60 gives 60,
     * AT_MOST 300 gives 100, and UNSPECIFIED gives 100 or the minimum height if that is larger.
     */
    private int measureHeight(int heightMeasureSpec) {
        int result = 100;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(specSize, result);
        }
        if (specMode == MeasureSpec.UNSPECIFIED) {
            result = Math.max(result, getSuggestedMinimumHeight());
        }
        return result;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDraw(Canvas canvas) {
        // The float-coordinate drawRoundRect overload exists only from API 21, so API 19 and lower
        // wrap the bounds in a RectF.
        if (Build.VERSION.SDK_INT <= 19) {
            canvas.drawRoundRect(new RectF(0, 0, mViewWidth, mViewHeight), mViewHeight / 2, mViewHeight / 2, mBackgroundPaint);
        } else {
            canvas.drawRoundRect(0, 0, mViewWidth, mViewHeight, mViewHeight / 2, mViewHeight / 2, mBackgroundPaint);
        }

        // Labels are centred at a quarter and at three quarters of the width, so with width 200
        // the left one centres at x 50 and the right one at x 150. The baseline sits half the text
        // height below the middle, less 5 px.
        canvas.drawText(mLeftText, mViewWidth / 4 - getTextWidth(mLeftText, mLeftTextPaint) / 2, mViewHeight / 2 + getTextHeight(mLeftText, mLeftTextPaint) / 2 - 5, mLeftTextPaint);
        canvas.drawText(mRightText, mViewWidth / 4 * 3 - getTextWidth(mRightText, mRightTextPaint) / 2, mViewHeight / 2 + getTextHeight(mRightText, mRightTextPaint) / 2 - 5, mRightTextPaint);
        // The block is drawn after both labels, so it covers the label beneath it; it spans half
        // the width from mSlidingBlockLeft and is inset by mSlidingBlockSpace at top and bottom.
        if (Build.VERSION.SDK_INT <= 19) {
            canvas.drawRoundRect(new RectF(mSlidingBlockLeft, mSlidingBlockSpace, mSlidingBlockLeft + mViewWidth / 2, mViewHeight - mSlidingBlockSpace), mViewHeight / 2, mViewHeight / 2, mSlidingBlockPaint);
        } else {
            canvas.drawRoundRect(mSlidingBlockLeft, mSlidingBlockSpace, mSlidingBlockLeft + mViewWidth / 2, mViewHeight - mSlidingBlockSpace, (mViewHeight - mSlidingBlockSpace) / 2, (mViewHeight - mSlidingBlockSpace) / 2, mSlidingBlockPaint);
        }

        // While the block is moving, no label is drawn on top of it; once it stops, the selected
        // label is drawn again so it shows above the block.
        if (mAnimator != null && (mAnimator.isRunning())) {
            return;
        } else {
            if (mLeftStatue) {
                canvas.drawText(mLeftText, mViewWidth / 4 - getTextWidth(mLeftText, mLeftTextPaint) / 2, mViewHeight / 2 + getTextHeight(mLeftText, mLeftTextPaint) / 2 - 5, mLeftTextPaint);
            } else {
                canvas.drawText(mRightText, mViewWidth / 4 * 3 - getTextWidth(mRightText, mRightTextPaint) / 2, mViewHeight / 2 + getTextHeight(mRightText, mRightTextPaint) / 2 - 5, mRightTextPaint);
            }
        }
    }

    /**
     * getTextBounds measures the inked glyph box, not the advance width, and each helper call
     * allocates a new Rect.
     */
    private int getTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text,0,text.length(),rect);
        return rect.width();
    }

    private int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text,0,text.length(),rect);
        return rect.height();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float clickX = event.getX();
            float clickY = event.getY();
            // Bounds are strict, so with width 200 a touch at x 50 picks the left half and x 150
            // the right half, while exactly x 100 or any edge picks neither.
            if (clickX > 0 && clickX < mViewWidth / 2 && clickY > 0 && clickY < mViewHeight) {
                if (mLeftStatue) {
                    if (onSwitchClick != null) {
                        onSwitchClick.onClick(true);
                    }
                    // Touching the half that is already selected reports it at once and returns
                    // true without passing the event to super.
                    return result;
                } else {
                    mLeftTextPaint.setColor(mSelectedTextColor);
                    mRightTextPaint.setColor(mUnSelectedTextColor);
                    mLeftStatue = true;

                    // Moves the block from half the width to the inset; with width 200 it goes
                    // from 100 to 8.
                    mAnimator = ValueAnimator.ofFloat(mViewWidth / 2, mSlidingBlockSpace);
                    mAnimator.setDuration(500);
                    mAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The callback waits for the animation to end, so listeners see the
                            // new state after the block has settled.
                            if (onSwitchClick != null) {
                                onSwitchClick.onClick(true);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            mSlidingBlockLeft = (float) animation.getAnimatedValue();
                            postInvalidate();
                        }
                    });
                    mAnimator.start();
                }
            } else if (clickX > mViewWidth / 2 && clickX < mViewWidth && clickY > 0 && clickY < mViewHeight) {
                if (!mLeftStatue) {
                    if (onSwitchClick != null) {
                        onSwitchClick.onClick(false);
                    }
                    return result;
                } else {
                    mLeftTextPaint.setColor(mUnSelectedTextColor);
                    mRightTextPaint.setColor(mSelectedTextColor);
                    mLeftStatue = false;

                    // Starts at half the current left edge and ends at half the width less the
                    // inset. With width 200 and the block at 8, it moves from 4 to 96, so the
                    // block ends up spanning 96 to 196.
                    mAnimator = ValueAnimator.ofFloat(mSlidingBlockLeft / 2, (mViewWidth - mSlidingBlockSpace) / 2);
                    mAnimator.setDuration(500);
                    mAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (onSwitchClick != null) {
                                onSwitchClick.onClick(false);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            mSlidingBlockLeft = (float) animation.getAnimatedValue();
                            postInvalidate();
                        }
                    });
                    mAnimator.start();
                }
            }
        }
        // After an animation starts, the event goes to super, and its return value for the down
        // event decides whether later events of the gesture reach this view.
        result = super.onTouchEvent(event);
        return result;
    }

    public void setOnSwitchClick(SwitchView.onSwitchClick onSwitchClick) {
        this.onSwitchClick = onSwitchClick;
    }
}

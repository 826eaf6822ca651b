/*
 * Draws a button as two concentric filled circles with centred text, in place of the normal button
 * background. onMeasure derives the centre, every radius and the text size from the measured
 * width, and it also builds a fresh ripple animator on each call. onTouchEvent depends on that
 * animator, so the view must be measured before it is touched. A press shrinks the inner circle. A
 * release restores the circle and starts the animator: its updates grow an outline ring, onDraw
 * fades that ring as it grows, and the end listener stops drawing it.
 */
package com.torvodor.yoop.zdbvender.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.torvodor.yoop.zdbvender.R;

@SuppressLint("AppCompatCustomView")
public class TorvoDorCircleButton extends Button
{
    private Context mContext;

    /**
     * 控件宽度
     */
    private int mWidth = 0;

    /**
     * 控件高度
     */
    private int mHeight = 0;

    /**
     * 圆心X 坐标
     */
    private float mCircleX = 0;

    /**
     * 圆心Y 坐标
     */
    private float mCircleY = 0;

    /**
     * 点击事件X 坐标
     */
    private float mClickCircleX = 0;

    /**
     * 点击事件Y 坐标
     */
    private float mClickCircleY = 0;

    /**
     * 是否画圆
     */
    private boolean drawCircle = false;

    /**
     * 动画半径
     */
    private float mAnimatorRadius = 0;

    /**
     * 普通按钮半径
     */
    private float mButtonRadius = 0;

    /**
     * 按钮按下半径
     */
    private float mButtonDownRadius = 0;

    /**
     * 按钮抬起半径
     */
    private float mButtonUpRadius = 0;

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 动画画笔
     */
    private Paint mAnimationPaint;

    /**
     * 半径动画
     */
    private ValueAnimator valueAnimator;

    /**
     * 文字长度、高度
     */
    private int mTextWidth,mTextHeight;

    /**
     * 文字
     */
    private String mBtnText = "";

    public TorvoDorCircleButton(Context context)
    {
        super(context);
        init(context);
    }

    public TorvoDorCircleButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public TorvoDorCircleButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by every constructor. It sets up a fill paint that is reused for both circles and the
     * text, and a 6-pixel stroke paint for the ripple ring. The transparent background leaves only
     * what onDraw paints.
     */
    private void init(Context context)
    {
        mContext = context;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);

        mAnimationPaint = new Paint();
        mAnimationPaint.setStyle(Paint.Style.STROKE);
        mAnimationPaint.setStrokeWidth(6);
        mAnimationPaint.setColor(mContext.getResources().getColor(R.color.color_18AAF2));
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * 初始化动画
     */
    private void initAnimation()
    {
        // The radius runs from half the width to three quarters of it. For a width of 200 that is
        // 100 to 150, over 800 ms, slowing towards the end.
        valueAnimator = ValueAnimator.ofFloat(mWidth/2,mWidth/2+mWidth/4);
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // onDraw reads this stored radius on the redraw requested here.
                mAnimatorRadius = (float)animation.getAnimatedValue();
                System.out.println("------mRadius----"+mAnimatorRadius);
                invalidate();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Clearing the flag before the final redraw makes the ring vanish once the
                // animation has finished.
                drawCircle = false;
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // In UNSPECIFIED mode the width is not taken, so mWidth keeps its last value, or 0 before
        // any measure; the height then follows the width so the circle keeps its size.
        switch(widthSpecMode)
        {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                mWidth = width;
                break;
        }

        switch(heightSpecMode)
        {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                mHeight = height;
                break;
            case MeasureSpec.UNSPECIFIED:
                mHeight = mWidth;
                break;
        }

        // These are integer divisions. For a width of 200, the resting and released radius is 100
        // - 18 = 82 and the pressed radius is 100 - 22 = 78, so a press shrinks the inner circle
        // by 4 pixels.
        mButtonRadius = (mWidth/2- mWidth /11);
        mButtonUpRadius = (mWidth/2- mWidth/11);
        mButtonDownRadius = (mWidth/2- mWidth/9);
        mCircleX = mWidth/2;
        mCircleY = mHeight/2;

        Rect rect = new Rect();
        mPaint.getTextBounds(mBtnText,0,mBtnText.length(),rect);
        mTextWidth = rect.width();
        mTextHeight = rect.height();
        // The text size is one eighth of the width, which gives 25 for a width of 200.
        mPaint.setTextSize(mWidth/8);

        setMeasuredDimension(mWidth,mHeight);

        // Each measure replaces any earlier animator, so the ripple's radius range always follows
        // the latest width.
        initAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        mPaint.setColor(mContext.getResources().getColor(R.color.color_FF86D3F9));
        // The outer circle's radius equals the centre X, which is half the width, so this circle
        // spans the full width.
        canvas.drawCircle(mCircleX,mCircleY,mCircleX,mPaint);

        mPaint.setColor(mContext.getResources().getColor(R.color.color_18AAF2));
        canvas.drawCircle(mCircleX,mCircleY,mButtonRadius,mPaint);

        mPaint.setColor(mContext.getResources().getColor(R.color.color_ffffff));
        // Shifting by half the measured text bounds centres the text on the circle's centre.
        canvas.drawText(mBtnText,mCircleX -mTextWidth/2,mCircleY +mTextHeight/2,mPaint);

        if(drawCircle)
        {
            //根据变化的半径mAnimatorRadius大小，半径变大的同时动画画笔的透明度变小
            int Max = 255;
            // For a width of 200, alpha starts at 255 - 100 / 150 * 255 = 85 and falls to 0 when
            // the radius reaches 150.
            int anim_alpha = (int)(Max-(mAnimatorRadius /(mCircleX +mWidth/4)*255));
            System.out.println("-----drawCircle------- "+anim_alpha);
            mAnimationPaint.setAlpha(anim_alpha);
            canvas.drawCircle(mCircleX, mCircleY, mAnimatorRadius, mAnimationPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only down and up change the drawing; other actions leave the radius as it is.
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                mButtonRadius = mButtonDownRadius;
                invalidate();
                break;
            // Restores the resting radius and starts the ripple. This needs the animator built in
            // onMeasure, and the redraw comes from the animator's updates.
            case MotionEvent.ACTION_UP:
                mButtonRadius = mButtonUpRadius;
                mClickCircleX = event.getX();
                mClickCircleY = event.getY();
                drawCircle = true;
                valueAnimator.start();
                break;
        }
        // Handing the event on to Button keeps normal click handling, so listeners set through
        // setOnClickListener still fire.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean callOnClick()
    {
        return super.callOnClick();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l)
    {
        super.setOnClickListener(l);
    }

    /**
     * Changes only the drawn string; its bounds and the text size are recomputed on the next
     * measure.
     */
    public void setmBtnText(String mBtnText)
    {
        this.mBtnText = mBtnText;
    }
}

/*
 * Draws a number field with a stroked circle and minus bar on the left, a filled disc with a white
 * plus on the right, and two horizontal lines joining them, all sized from the measured height.
 * onMeasure stores the size in mWidth and mHeight, which onDraw and onTouchEvent then read, so
 * drawing and hit testing depend on a prior measure pass. Touches are split into a left square and
 * a right square, each mHeight wide, and the span between them. A release in each region is
 * reported through the onButtonClickListener callbacks. The field starts disabled and unfocusable,
 * so the user cannot type into it.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.torvodor.yoop.zdbvender.R;

@SuppressLint("AppCompatCustomView")
public class EditCountView extends EditText
{
    /**
     * Shared by every shape: onDraw switches its colour and style between shapes, and onMeasure
     * sets its text size and stroke width.
     */
    private Paint mPaint;
    /**
     * Last measured size in pixels. Both stay 0 until a measure pass reports AT_MOST or EXACTLY,
     * and they keep their earlier value on UNSPECIFIED.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private Context mContext;

    public EditCountView(Context context) {
        super(context);
        initView(context);
    }

    public EditCountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    /**
     * Called by all three constructors, so every instance gets the same disabled, centred, numeric
     * setup.
     */
    private void initView(Context context) {
        mContext = context;
        mPaint = new Paint();
        this.setGravity(Gravity.CENTER);
        this.setEnabled(false);// 设置该输入框不可编辑
        this.setFocusable(false);// 设置该输入框不获取焦点
        // The raw input type asks for a decimal number keyboard without changing how the text is
        // displayed.
        this.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.invalidate();
        // Shows the cursor only while the field holds focus.
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditCountView.this.setCursorVisible(true);
                } else {
                    EditCountView.this.setCursorVisible(false);
                }
            }
        });

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED falls through with no change, so mWidth keeps its earlier value, which is 0
        // on the first pass.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY: {
                mWidth = widthSize;
                break;
            }
            case MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY: {
                mHeight = heightSize;
                break;
            }
            case MeasureSpec.UNSPECIFIED:
        }
        // Every size scales with height; a 60px-tall view gets text 30px, paint text 30px and
        // stroke 3px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeight / 2);
        mPaint.setTextSize(mHeight / 2);
        mPaint.setStrokeWidth(mHeight / 20);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mContext.getResources().getColor(R.color.color_18AAF2));
        mPaint.setStyle(Paint.Style.STROKE);
        // The left circle sits inside the left square. For a 200x60 view its centre is (30, 30)
        // and its radius is 25, the 5 px inset keeping the stroke inside the bounds.
        canvas.drawCircle(mHeight / 2, mHeight / 2, mHeight / 2 - 5, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // The minus bar runs from a quarter to three quarters of the height, so 15 to 45 for a
        // height of 60.
        canvas.drawLine(mHeight / 4, mHeight / 2, mHeight / 4 * 3, mHeight / 2, mPaint);
        // The top line runs from the left circle's centre x to the right circle's centre x, 5 px
        // below the top edge.
        canvas.drawLine(mHeight / 2, 5, mWidth - mHeight / 2, 5, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        // The right circle is stroked and then filled in the same colour, giving a solid disc
        // centred at (170, 30) for a 200x60 view.
        canvas.drawCircle(mWidth - mHeight / 2, mHeight / 2, mHeight / 2 - 5, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mWidth - mHeight / 2, mHeight / 2, mHeight / 2 - 5, mPaint);
        canvas.drawLine(mWidth - mHeight / 2, mHeight - 5, mHeight / 2, mHeight - 5, mPaint);
        // The plus is drawn in white so that it shows against the filled disc.
        mPaint.setColor(mContext.getResources().getColor(R.color.color_ffffff));
        canvas.drawLine(mWidth - mHeight / 4 * 3, mHeight / 2, mWidth - mHeight / 4, mHeight / 2, mPaint);
        canvas.drawLine(mWidth - mHeight / 2, mHeight / 4, mWidth - mHeight / 2, mHeight / 4 * 3, mPaint);
        mPaint.setColor(mContext.getResources().getColor(R.color.color_454545));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isConsumeEvent = true;

        // ACTION_DOWN and ACTION_MOVE inside either end square are consumed here without reaching
        // EditText. Other positions and all other actions are passed to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float xDown = event.getX();
                float yDown = event.getY();
                // The bounds are strict, so a point exactly on x = mHeight or y = 0 lies outside
                // both squares.
                if ((xDown > 0 && xDown < mHeight && yDown > 0 && yDown < mHeight)
                        || (xDown > mWidth - mHeight && xDown < mWidth && yDown > 0 && yDown < mHeight)) {
                    isConsumeEvent = true;
                } else {
                    isConsumeEvent = super.onTouchEvent(event);
                }
                break;
            default:
                isConsumeEvent = super.onTouchEvent(event);
                break;
            // On release, x picks the region. For a 200x60 view, x = 20 is left, x = 180 is right
            // and x = 100 is centre, while x = 60 matches none and goes to super. A matched
            // release returns true even when no listener is set.
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                if (x > 0 && x < mHeight && y > 0 && y < mHeight) {
                    if (onButtonClickListener != null) onButtonClickListener.onLeftClick();
                } else if (x > mWidth - mHeight && x < mWidth && y > 0 && y < mHeight) {
                    if (onButtonClickListener != null) onButtonClickListener.onRightClick();
                } else if (x > mHeight && x < mWidth - mHeight && y > 0 && y < mHeight) {
                    if (onButtonClickListener != null) onButtonClickListener.onCenterClick();
                } else {
                    isConsumeEvent = super.onTouchEvent(event);
                }
                break;
        }
        return isConsumeEvent;
    }

    public interface onButtonClickListener {
        void onLeftClick();

        void onRightClick();

        void onCenterClick();
    }

    /**
     * Stays null until setOnButtonClickListener is called, and each callback is skipped while it
     * is null.
     */
    private onButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(EditCountView.onButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}

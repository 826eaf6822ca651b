package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.torvodor.yoop.zdbvender.R;

/**
 * Draws a ring, a two-line centre label and a progress shape. The label has fixed heading text
 * above and yieldRate followed by "%" below. The progress shape is either a counter-clockwise arc
 * on the ring or a filled wedge, sized by progress over max. Colours, text sizes, ring width, max
 * and style come from XML attributes, with defaults, in the three-argument constructor.
 * setProgress stores the rate text and clamps progress to max, then requests a redraw. The other
 * setters only change fields, so their effect shows at the next redraw. Both centre coordinates
 * come from getWidth(), so the drawing assumes the view is as tall as it is wide.
 */
public class RoundReport extends View {
    /**
     * 圆环颜色
     */
    private int roundColor;
    /**
     * 圆环进度颜色
     */
    private int excircleColor;

    private int upTextColor;
    private int downTextColor;
    /**
     * 达成率文字尺寸
     */
    private float upTextSize;
    private float downTextSize;
    /**
     * 圆环宽度
     */
    private float roundWidth;
    /**
     * 最大进度
     */
    private int max;
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 是否显示进度百分比
     */
    private boolean textIsDisplayable;
    /**
     * 进度的风格，实心或者空心
     */
    private int style;

    /**
     * Values of style: STROKE draws an arc on the ring, and FILL draws a filled wedge.
     */
    public static final int STROKE = 0;
    public static final int FILL = 1;

    /**
     * Text shown before setProgress is called. It is drawn as "0.0%".
     */
    private String yieldRate = "0.0";
    /**
     * This one paint is reused for the ring and the arc on every draw. Each draw sets its colour,
     * style and width again before use.
     */
    private Paint paint = new Paint();

    public RoundReport(Context context) {
        this(context, null);
    }

    public RoundReport(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundReport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // With a null AttributeSet, as from the one-argument constructor, every attribute below
        // falls back to its default.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundReport);

        //获取自定义属性和默认值
        int defaultTextColor = context.getResources().getColor(R.color.color_686868);
        roundColor = mTypedArray.getColor(R.styleable.RoundReport_roundColor, Color.YELLOW);
        excircleColor = mTypedArray.getColor(R.styleable.RoundReport_excircleColor, defaultTextColor);
        upTextColor = mTypedArray.getColor(R.styleable.RoundReport_upTextColor, defaultTextColor);
        downTextColor = mTypedArray.getColor(R.styleable.RoundReport_downTextColor, defaultTextColor);
        // getDimension returns pixels, so the defaults 15 and 5 are raw pixels, not scaled units.
        upTextSize = mTypedArray.getDimension(R.styleable.RoundReport_upTextSize, 15);
        downTextSize = mTypedArray.getDimension(R.styleable.RoundReport_downTextSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.RoundReport_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.RoundReport_max, 100);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundReport_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.RoundReport_style, STROKE);

        // The TypedArray must be recycled once all values are read.
        mTypedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is pulled in by half the stroke width, so the stroke's outer edge meets the
        // view edge. For example, width 200 and roundWidth 10 give centre 100 and radius 95, so
        // the stroke spans 90 to 100 pixels from the centre.
        int centre = getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2);
        //绘制圆圈。
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);

        //显示达成率
        Paint upTextPaint = new Paint();
        upTextPaint.setColor(upTextColor);
        upTextPaint.setTextSize(upTextSize);
        upTextPaint.setTypeface(Typeface.DEFAULT);
        String upText = "达成率";
        float upTextWidth = upTextPaint.measureText(upText);
        //上标达成率
        canvas.drawText(upText, centre - upTextWidth / 2 - 10, centre + upTextSize / 2 -30, upTextPaint);


        //显示达成百分比
        Paint downTextPaint = new Paint();
        downTextPaint.setColor(downTextColor);
        downTextPaint.setTextSize(downTextSize);
        downTextPaint.setTypeface(Typeface.DEFAULT);
        float downTextWidth = downTextPaint.measureText(yieldRate + "%");
        //下标百分比
        canvas.drawText(yieldRate + "%", centre - downTextWidth / 2, centre + downTextSize / 2 + 20, downTextPaint);
        /**
         * 圆弧
         */
        paint.setStrokeWidth(roundWidth);
        paint.setColor(excircleColor); // 设置圆弧的颜色
        // The oval has the same bounds as the ring, so the arc lies exactly on it.
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // The arc starts at the top, 270 degrees, and a negative sweep draws it
                // counter-clockwise. Integer division truncates, for example progress 33 of max
                // 100 gives -118 degrees. No arc is drawn when max is 0.
                if (max != 0) {
                    canvas.drawArc(oval, 270, -(360 * progress / max), false, paint);
                }
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0 && max != 0) {
                    // The filled wedge starts at 3 o'clock and sweeps clockwise. It is skipped at
                    // zero progress or zero max so no empty wedge is drawn.
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);
                }
                break;
            }
        }
    }

    /**
     * Getters and setters for max and progress are synchronized, so setProgress reads a consistent
     * max when called from another thread.
     */
    public synchronized int getMax() {
        return max;
    }

    /**
     * Zero is accepted; onDraw then draws no arc.
     */
    public synchronized void setMax(int max) {
        // Negative max is rejected. A progress already above the new max is not reduced here.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public synchronized void setProgress(int progress,String yieldRate) {
        // The rate text is stored before progress is validated.
        this.yieldRate=yieldRate;
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Progress above max is clamped. For example, 150 with max 100 is stored as 100 and draws
        // a full circle.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate can be called from any thread; the redraw then happens on the UI
            // thread.
            postInvalidate();
        }
    }

    public int getCricleColor() {
        return roundColor;
    }

    /**
     * Changing colours, sizes or width does not request a redraw by itself.
     */
    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getExcircleColor() {
        return excircleColor;
    }

    public void setExcircleColor(int excircleColor) {
        this.excircleColor = excircleColor;
    }

    public int getUpTextColor() {
        return upTextColor;
    }

    public void setUpTextColor(int upTextColor) {
        this.upTextColor = upTextColor;
    }

    public int getDownTextColor() {
        return downTextColor;
    }

    public void setDownTextColor(int downTextColor) {
        this.downTextColor = downTextColor;
    }

    public float getUpTextSize() {
        return upTextSize;
    }

    public void setUpTextSize(float upTextSize) {
        this.upTextSize = upTextSize;
    }

    public float getDownTextSize() {
        return downTextSize;
    }

    public void setDownTextSize(float downTextSize) {
        this.downTextSize = downTextSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * The ring width also sets the radius and the arc bounds in onDraw.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}

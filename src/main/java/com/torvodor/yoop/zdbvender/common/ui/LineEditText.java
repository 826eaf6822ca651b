/*
 * An EditText that draws its own underline along its bottom edge in a paint whose color follows
 * focus: 028CE6 while focused and d9d9d9 otherwise.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.torvodor.yoop.zdbvender.R;

public class LineEditText extends EditText {
    private Paint mPaint;

    public LineEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Until the first focus change, the paint keeps Paint's default color.
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        // 监听焦点
        setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //当TextView获取到焦点改变画笔色
                if (hasFocus) {
                    mPaint.setColor(context.getResources().getColor(R.color.color_028CE6));
                } else {
                    mPaint.setColor(context.getResources().getColor(R.color.color_d9d9d9));
                }
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画底下横线
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1,
                mPaint);
    }
}

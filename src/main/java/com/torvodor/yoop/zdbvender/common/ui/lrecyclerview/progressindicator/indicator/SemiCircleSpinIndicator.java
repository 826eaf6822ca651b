/*
 * Loading indicator that draws a fixed arc on the view and spins the whole target view, one full
 * turn every 600 ms, with no end.
 */
package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 旋转的半圆弧指示器
 */
public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // A start angle of -60 with a sweep of 120 draws a 120-degree arc centred on the right
        // side. useCenter is false, so no radius lines join it to the centre.
        canvas.drawArc(rectF, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // The rotation runs from 0 through 180 to 360, so each repeat starts where the last one
        // ended and the spin shows no jump.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f, 360f);
        rotateAnim.setDuration(600);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        // The animator starts here as well as being returned in the list.
        rotateAnim.start();
        animators.add(rotateAnim);
        return animators;
    }
}

package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * @Description: 加载指示器的绘制与动画，画在 target 视图上
 */
public abstract class BaseIndicatorController {

    private View mTarget;

    public void setTarget(View target) {
        mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    /**
     * The size comes from the target, so setTarget must be called before measuring or drawing.
     */
    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * 创建并启动动画
     */
    public abstract List<Animator> createAnimation();
}

package com.torvodor.yoop.zdbvender.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

/**
 * 标题栏：左侧返回，中间标题（及可选的中间图标），右侧图标或文字。
 * 标题取布局的 android:text，右侧文字取 app:rightText。点击左/中/右分别回调 OnHeaderButtonClickListener；
 * 没有设置监听时，左侧点击关闭所在的 Activity。
 */
public class NewHeader extends RelativeLayout implements View.OnClickListener {

    /**
     * Left button with the default text; its click closes the host Activity when no listener is
     * set.
     */
    private final TextView mLeft;
    private final TextView mTitle;
    private final ImageView mMiddleImage;
    private final LinearLayout mRight;
    private final ImageView mImgRight;
    private final TextView mRightTitle;
    private OnHeaderButtonClickListener mListener;

    public NewHeader(Context context) {
        this(context, null);
    }

    public NewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, used as side padding; four of these give the 48dp minimum width of the
        // right text.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        mLeft = newText(context, "返回");
        mLeft.setPadding(pad, 0, pad, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(mLeft, lp);

        LinearLayout middle = new LinearLayout(context);
        middle.setGravity(Gravity.CENTER);
        mTitle = newText(context, null);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        middle.addView(mTitle);
        mMiddleImage = new ImageView(context);
        mMiddleImage.setVisibility(GONE);
        middle.addView(mMiddleImage);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(middle, lp);

        mRight = new LinearLayout(context);
        mRight.setGravity(Gravity.CENTER_VERTICAL);
        mRight.setPadding(pad, 0, pad, 0);
        // Any later setImageResource call also makes the icon visible, so callers need not show it
        // themselves.
        mImgRight = new ImageView(context) {
            @Override
            public void setImageResource(int resId) { // 界面设了图标即显示
                super.setImageResource(resId);
                setVisibility(VISIBLE);
            }
        };
        // This call makes the icon visible through the override above, so the GONE on the next
        // line must come after it.
        mImgRight.setImageResource(R.drawable.selector_head_add); // 界面显示右侧按钮而未另设图标时为“+”
        mImgRight.setVisibility(GONE); // 界面不用右侧按钮时不显示
        mRight.addView(mImgRight);
        mRightTitle = newText(context, null);
        mRightTitle.setVisibility(GONE);
        mRightTitle.setMinWidth(4 * pad); // 右侧文字按钮至少 48dp 宽、与标题栏同高
        mRight.addView(mRightTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(mRight, lp);

        // Checked after super has read the layout attributes, so a background given in XML is kept
        // and only a missing one gets the default blue.
        if (getBackground() == null) {
            setBackgroundColor(0xFF2B8CEB);
        }
        if (attrs != null) {
            // A single-attribute array, so android:text is read at index 0; a missing attribute
            // leaves the title empty.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            mTitle.setText(a.getText(0));
            a.recycle();
            a = context.obtainStyledAttributes(attrs, R.styleable.NewHeader);
            String right = a.getString(R.styleable.NewHeader_rightText);
            // Only a rightText that is set switches the right side to text; otherwise the icon and
            // text both stay hidden.
            if (right != null) {
                setRightTitle(right);
            }
            a.recycle();
        }
        // All five children share this handler; onClick tells them apart by identity.
        mLeft.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        mMiddleImage.setOnClickListener(this);
        mImgRight.setOnClickListener(this);
        mRightTitle.setOnClickListener(this);
    }

    /** 高度未给定时取 48dp：子视图高度为 match_parent，否则标题栏会撑满整个屏幕 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setText(text);
        return tv;
    }

    @Override
    public void onClick(View v) {
        // With no listener, only the left button does anything, and only when the context is an
        // Activity.
        if (mListener == null) {
            if (v == mLeft && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (v == mLeft) {
            mListener.onLeftButtonClick();
        } else if (v == mTitle || v == mMiddleImage) {
            mListener.onMiddleButtonClick();
        } else {
            mListener.onRightButtonClick();
        }
    }

    public void setHeaderClickListener(OnHeaderButtonClickListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public ImageView getImgRight() {
        return mImgRight;
    }

    public ImageView getMiddleImage() {
        return mMiddleImage;
    }

    public TextView getRightTitle() {
        return mRightTitle;
    }

    /** 右侧显示文字，代替图标 */
    public void setRightTitle(String text) {
        // Text and icon are exclusive: showing the text hides the icon.
        mRightTitle.setText(text);
        mRightTitle.setVisibility(VISIBLE);
        mImgRight.setVisibility(GONE);
    }

    public void setRightImageResource(int resId) {
        mImgRight.setImageResource(resId);
        mImgRight.setVisibility(VISIBLE);
    }

    /** 整个右侧（图标和文字）的可见性；显示而无文字时显示图标 */
    public void setRightVisibility(int visibility) {
        // This hides or shows the whole right container; the icon's own visibility is set
        // separately below.
        mRight.setVisibility(visibility);
        // When the right side is shown and no text is visible, the icon is shown.
        if (visibility == VISIBLE && mRightTitle.getVisibility() != VISIBLE) {
            mImgRight.setVisibility(VISIBLE);
        }
    }

    public interface OnHeaderButtonClickListener {
        void onLeftButtonClick();

        void onMiddleButtonClick();

        void onRightButtonClick();
    }
}

/*
 * A LinearLayout that inflates a row of four or five filter buttons, chosen by the first attribute
 * of its ComprehensiveFilterBar styleable, and reports taps as an index from 0 to 4.
 * onButtonClickListener wires the callbacks: radio buttons report 0 to 3. In the five-button
 * layout, an extra display-type image reports 4 and flips its icon between a list icon and a text
 * icon. mCurrentIndex is shared by both callbacks and holds the last index reported.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torvodor.yoop.zdbvender.R;

/**
 * 综合筛选项控件
 */
public class ComprehensiveFilterBar extends LinearLayout {

    /**
     * Indices passed to OnCheckedChangeListener. BUTTON_COUNT_* are the accepted values of the
     * button-count attribute.
     */
    public static final int BUTTON_ONE = 0;
    public static final int BUTTON_TWO = 1;
    public static final int BUTTON_THREE = 2;
    public static final int BUTTON_FOUR = 3;
    public static final int BUTTON_FIVE = 4;
    public static final int BUTTON_COUNT_FOUR = 4;
    public static final int BUTTON_COUNT_FIVE = 5;

    private RadioGroup mRadioGroup;
    private int mCurrentIndex = 0;
    private int mButtonNum = 0;
    private ImageView mDisplayType=null;

    public interface OnCheckedChangeListener{
        void onCheckedListener(int checked);
    }

    public ComprehensiveFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        //按钮数量，默认4个
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ComprehensiveFilterBar);
        // The attribute is read at index 0 of the styleable and defaults to 4. Only the values 4
        // and 5 inflate a layout.
        mButtonNum = typeArray.getInt(0, BUTTON_COUNT_FOUR);

        View rootView = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if(mButtonNum == BUTTON_COUNT_FIVE){
            // Inflated with a null root, so the layout's own root params are dropped. The inner
            // LinearLayout is therefore given MATCH_PARENT params explicitly.
            rootView = inflater.inflate(R.layout.comprehensive_filter_bar, null);
            mRadioGroup = (RadioGroup)rootView.findViewById(R.id.comprehensive_filter_rg);
            mDisplayType = (ImageView)rootView.findViewById(R.id.comprehensive_filter_display_type);
            LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.comprehensive_filter_ll);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(lParams);
        }else if(mButtonNum == BUTTON_COUNT_FOUR){
            rootView = inflater.inflate(R.layout.comprehensive_filter_bar_normal, null);
            mRadioGroup = (RadioGroup)rootView.findViewById(R.id.comprehensive_filter_rg);
            LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.comprehensive_filter_ll);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(lParams);
        }

        // The TypedArray is recycled once the count has been read, as TypedArray requires.
        typeArray.recycle();
        this.addView(rootView);
    }

    /**
     * Checks the first button. This fires the group's check-change listener if
     * onButtonClickListener was called and another button was checked.
     */
    public void revert(){
        mRadioGroup.check(R.id.comprehensive_filter_one);
    }

    /**
     * 按钮点击监听
     * @param checkedChangeListener
     */
    public void onButtonClickListener(final OnCheckedChangeListener checkedChangeListener){
        // mDisplayType is only found in the five-button layout, so the four-button bar has no
        // index-4 source.
        if (mDisplayType!=null){
            mDisplayType.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is reported before the icon toggles, so the listener cannot tell
                    // from this call which icon is now shown.
                    mCurrentIndex = BUTTON_FIVE;
                    checkedChangeListener.onCheckedListener(mCurrentIndex);
                    final ImageView img=(ImageView)v;
                    if (R.id.comprehensive_filter_display_type==img.getId()){
                        // The tag stores the drawable id currently shown. A missing tag, as on the
                        // first tap, maps to 0 and falls to default, which shows the list icon.
                        // After that, list switches to text and text switches back to list.
                        Integer resourceId =  (Integer) img.getTag();
                        int id = resourceId == null ? 0: resourceId;
                        switch (id) {
                            case R.drawable.icon_display_list:
                                img.setBackgroundResource(R.drawable.icon_display_text);
                                img.setTag(R.drawable.icon_display_text);
                                break;
                            case  R.drawable.icon_display_text:
                                img.setBackgroundResource(R.drawable.icon_display_list);
                                img.setTag(R.drawable.icon_display_list);
                                break;
                            default:
                                img.setBackgroundResource(R.drawable.icon_display_list);
                                img.setTag(R.drawable.icon_display_list);
                                break;
                        }
                    }
                }
            });
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When a button becomes checked, a click listener is attached to it. Taps are
                // reported from onClick rather than from the check change itself.
                if (mRadioGroup.getCheckedRadioButtonId() == checkedId) {
                    // The lookup searches this bar's own view tree, which contains the inflated
                    // radio buttons.
                    RadioButton radioBtn = (RadioButton) findViewById(mRadioGroup.getCheckedRadioButtonId());
                    // A new listener is set each time a button becomes checked, replacing any
                    // earlier one on that button.
                    radioBtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ids map to 0 through 3. An unmatched id leaves mCurrentIndex
                            // unchanged, for example still 4 after a display-type tap, and that
                            // old value is reported again.
                            switch (v.getId()) {
                                case R.id.comprehensive_filter_one:
                                    mCurrentIndex = BUTTON_ONE;
                                    break;
                                case R.id.comprehensive_filter_two:
                                    mCurrentIndex = BUTTON_TWO;
                                    break;
                                case R.id.comprehensive_filter_three:
                                    mCurrentIndex = BUTTON_THREE;
                                    break;
                                case R.id.comprehensive_filter_four:
                                    mCurrentIndex = BUTTON_FOUR;
                                    break;
                            }
                            checkedChangeListener.onCheckedListener(mCurrentIndex);
                        }
                    });
                }
            }
        });
    }
}

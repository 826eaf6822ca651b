/*
 * Builds a horizontal row of equally weighted, single-line text cells from a list of
 * QueryConditionBean and tracks which cell is highlighted. setContent creates one wrapper and one
 * TextView per bean and fills three lists that share indexes. setOnClickListener must come after
 * it, because it only wires cells that already exist. A click highlights the cell through
 * refreshTextStatus and then reports the bean's item name, and closeLastPosition later acts on the
 * last highlighted index.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.bean.QueryConditionBean;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import java.util.ArrayList;
import java.util.List;

public class QueryConditionView extends LinearLayout {

    private List<TextView> mTextViewList = new ArrayList<>();
    private List<LinearLayout> mTextViewWrapList = new ArrayList<>();
    private List<QueryConditionBean> mContentList = new ArrayList<>();
    /**
     * Index of the last highlighted cell, set by refreshTextStatus and read by closeLastPosition;
     * it is 0 before any click.
     */
    private int mLastCheckPosition = 0;

    /**
     * Label written back into the cell at index 2 when cell 0 or 1 is clicked.
     */
    private String mDefountStr="自定义";

    public QueryConditionView(Context context){
        super(context);
    }

    public QueryConditionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public List<TextView> getTextViewList() {return mTextViewList;}

    public interface onTextClickListener{
        void onTextClick(String name);
    }

    public QueryConditionView setContent(List<QueryConditionBean> content) {
        // Only the bean list is cleared, while the view lists and child views are appended to, so
        // after a second call their indexes no longer line up with the beans.
        mContentList.clear();
        mContentList.addAll(content);
        for (QueryConditionBean queryConditionBean : content) {
            LinearLayout textWrap = new LinearLayout(getContext());
            TextView textView = new TextView(getContext());
            // MATCH_PARENT with weight 1 gives every wrapper an equal share of the row.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            textWrap.setLayoutParams(params);
            textWrap.setGravity(Gravity.CENTER);
            if(queryConditionBean.isDefault()) {
                textView.setTextColor(getResources().getColor(R.color.color_ea1c1c));
            }else{
                textView.setTextColor(getResources().getColor(R.color.color_595959));
            }
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            textView.setTextSize(14);
            textView.setText(queryConditionBean.getShowname());
            textWrap.addView(textView);
            mTextViewWrapList.add(textWrap);
            // Beans that can open get a down arrow at the right end of their text.
            if (queryConditionBean.isCanopen()) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
            }
            addView(textWrap);
            mTextViewList.add(textView);
        }
        return this;
    }

    /**
     * Overloads View.setOnClickListener with a different listener type and returns this for
     * chaining; with a null listener, clicks have no effect, not even a highlight.
     */
    public QueryConditionView setOnClickListener(final onTextClickListener onClickListener) {
        for(int i = 0; i < mTextViewList.size(); i++) {
            TextView view1 = mTextViewList.get(i);
            LinearLayout textWrap = mTextViewWrapList.get(i);
            final QueryConditionBean bean = mContentList.get(i);
            final int finalI = i;
            textWrap.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onClickListener != null) {
                        refreshTextStatus(finalI);
                        onClickListener.onTextClick(bean.getItemname());
                    }
                }
            });
        }
        return this;
    }

    /**
     * Keeps the bean and the visible text in step; an index outside the lists throws.
     */
    public void setItemShowName(int position, String name) {
        mContentList.get(position).setShowname(name);
        mTextViewList.get(position).setText(name);
    }

    /**
     * Calls SearchDataUtils.changeSingleView with false and the index plus one, only when the last
     * highlighted bean can open; with no content, get(0) throws.
     */
    public void closeLastPosition() {
        QueryConditionBean conditionBean = mContentList.get(mLastCheckPosition);
        if(conditionBean.isCanopen()) {
            SearchDataUtils.changeSingleView(getContext(), mTextViewList, mLastCheckPosition + 1, false);
        }
    }

    /**
     * For example, with five cells and position 3, cell 3 turns red and becomes the last position,
     * cell 4 turns grey with a down arrow if it can open, and cells 0 to 2 keep their colours.
     * With position 0 or 1, cell 2's label is reset to mDefountStr and every other cell is greyed.
     */
    public void refreshTextStatus(int position) {
        for(int i = 0; i < mTextViewList.size(); i ++) {
            TextView textView = mTextViewList.get(i);
            QueryConditionBean conditionBean = mContentList.get(i);
            if(i > 1 && (position == 0 || position == 1)) {
                switch (i) {
                    case 2:
                        setItemShowName(i, mDefountStr);
                        break;
                }
            }
            if(i == position) {
                mLastCheckPosition = i;
                textView.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                if(conditionBean.isCanopen()) {
                    SearchDataUtils.changeSingleView(getContext(), mTextViewList, i + 1, true);
                }
            } else {
                if (position == 3) {
                    if (i > 2) {
                        textView.setTextColor(getResources().getColor(R.color.color_595959));
                        if(conditionBean.isCanopen()) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                        }
                    }
                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_595959));
                    if(conditionBean.isCanopen()) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
                    }
                }
            }
        }
    }

    public String getmDefountStr() {
        return mDefountStr;
    }

    public void setmDefountStr(String mDefountStr) {
        this.mDefountStr = mDefountStr;
    }
}

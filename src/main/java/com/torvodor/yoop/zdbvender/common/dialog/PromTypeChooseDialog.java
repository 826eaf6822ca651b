/*
 * Presents a promotion filter as four rows of tappable chips (promotion type, combination type,
 * rule, range), each row backed by a list of PromTypeBean whose selected flag decides the chip's
 * blue or black background. The constructor fills the lists, inflates the layout and builds one
 * TextView per bean, then attaches click handlers that keep at most one chip selected per row.
 * Tapping a type chip rewrites the other rows: it rebuilds the range list, shows or hides the
 * combination and rule rows, and clears or defaults their selections. OK hands the selected bean
 * of each row, or null, to the registered listener and closes the dialog.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.promapply.bean.PromTypeBean;
import com.torvodor.yoop.zdbvender.common.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 促销类别筛选弹出框
 */
public class PromTypeChooseDialog extends Dialog {
    private Context mContext;
    /**
     * The child at index j of each FlowLayout is the chip for entry j of its list, and the click
     * handlers and resetSelect rely on this alignment.
     */
    private FlowLayout mPromTypeSelect,mPromCombinationTypeSelect,mPromRuleSelect,mPromRangeSelect;
    private LinearLayout mPromRuleWrap,mPromCombinationTypeWrap;
    private Button mCancel,mOk;
    /**
     * Each chip has one bean, and its selected flag drives both the chip colour and the value
     * returned on OK.
     */
    private List<PromTypeBean> mTypelist = new ArrayList<>();
    private List<PromTypeBean> mCombinationTypeList = new ArrayList<>();
    private List<PromTypeBean> mRulelist = new ArrayList<>();
    private List<PromTypeBean> mRangelist = new ArrayList<>();
    private onSelectListener onSelectListener;
    /**
     * True while the range list holds the single-entry set built by initRangeData(1), so the next
     * tap on type 1 or 2 knows it must build the four-entry set and default the combination row;
     * false once that set is in place.
     */
    private boolean changeRange = true;


    /**
     * Returns this so it can be chained after the constructor; it must be called before OK is
     * tapped, because the OK handler invokes the listener directly.
     */
    public PromTypeChooseDialog setOnSelectListener(PromTypeChooseDialog.onSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    /**
     * Order matters: the lists must be filled before initView turns them into chips, and
     * initListener needs those chips to exist because it fetches them by child index.
     */
    public PromTypeChooseDialog(@NonNull Context context) {
        super(context, R.style.DialogFilter);
        mContext  = context;
        initData();
        initView();
        initListener();
    }

    private void initData() {
        initTypeData();
        initCombinationTypeData();
        initRuleData();
        // Starts with the single-entry range set, which matches the default type (index 0)
        // selected in initTypeData and the initial true value of changeRange.
        initRangeData(1);
    }

    private void initView() {
        setContentView(R.layout.layout_dialog_promtypechoose);
        mPromTypeSelect = (FlowLayout) findViewById(R.id.fl_promtype_select);
        mPromCombinationTypeSelect = (FlowLayout) findViewById(R.id.fl_promcombinationtype_select);
        mPromRuleSelect = (FlowLayout) findViewById(R.id.fl_promrule_select);
        mPromRangeSelect = (FlowLayout) findViewById(R.id.fl_promrange_select);
        mPromRuleWrap = (LinearLayout) findViewById(R.id.ll_promrule_wrap);
        mPromCombinationTypeWrap = (LinearLayout) findViewById(R.id.ll_promcombinationtype_select_wrap);
        mCancel = (Button) findViewById(R.id.btn_promselect_cancel);
        mOk = (Button) findViewById(R.id.btn_promselect_ok);
        initFlowLayout(mPromTypeSelect,mTypelist);
        initFlowLayout(mPromCombinationTypeSelect,mCombinationTypeList);
        initFlowLayout(mPromRuleSelect,mRulelist);
        initFlowLayout(mPromRangeSelect,mRangelist);
    }

    /**
     * Rebuilds the row from scratch, so click listeners on the old chips are lost and must be
     * attached again through initListener.
     */
    private void initFlowLayout(FlowLayout flowLayout, List<PromTypeBean> list) {
        flowLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is shared by every chip in the row; margins are in pixels.
        params.setMargins(10,5,10,5);
        if(flowLayout != null){
            flowLayout.removeAllViews();
        }
        for (int i=0;i<list.size();i++) {
            PromTypeBean bean = list.get(i);
            TextView tv = new TextView(mContext);
            if(bean.isSelected()){
                tv.setBackgroundResource(R.drawable.promotion_type_bac_blue);
            }else{
                tv.setBackgroundResource(R.drawable.promotion_type_bac_black);
            }
            // Padding is set after the background because assigning a background drawable can
            // replace the view's padding.
            tv.setPadding(20, 5, 20, 10);
            tv.setText(bean.getName());
            tv.setMaxEms(10);
            tv.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            tv.setSingleLine();
            tv.setLayoutParams(params);
            flowLayout.addView(tv, params);
        }
    }

    /**
     * Positions matter: initListener handles index 0 and index 3 specially and treats any other
     * index as the four-entry range case.
     */
    private void initTypeData() {
        mTypelist.clear();
        PromTypeBean promTypeBean1 = new PromTypeBean();
        promTypeBean1.setName("特价");
        promTypeBean1.setSelected(true);
        mTypelist.add(promTypeBean1);
        PromTypeBean promTypeBean2 = new PromTypeBean();
        promTypeBean2.setName("满减");
        promTypeBean2.setSelected(false);
        mTypelist.add(promTypeBean2);
        PromTypeBean promTypeBean3 = new PromTypeBean();
        promTypeBean3.setName("满赠");
        promTypeBean3.setSelected(false);
        mTypelist.add(promTypeBean3);
        PromTypeBean promTypeBean4 = new PromTypeBean();
        promTypeBean4.setName("调价");
        promTypeBean4.setSelected(false);
        mTypelist.add(promTypeBean4);

    }
    /**
     * Neither entry starts selected; the combination row stays hidden until type 1 or 2 is tapped,
     * which selects entry 0.
     */
    private void initCombinationTypeData() {
        mCombinationTypeList.clear();
        PromTypeBean promTypeBean1 = new PromTypeBean();
        promTypeBean1.setName("单品促销");
        promTypeBean1.setSelected(false);
        mCombinationTypeList.add(promTypeBean1);
        PromTypeBean promTypeBean2 = new PromTypeBean();
        promTypeBean2.setName("组合促销");
        promTypeBean2.setSelected(false);
        mCombinationTypeList.add(promTypeBean2);
    }

    private void initRuleData() {
        mRulelist.clear();
        PromTypeBean promTypeBean = new PromTypeBean();
        PromTypeBean promTypeBean1 = new PromTypeBean();
        promTypeBean1.setName("按金额");
        promTypeBean1.setSelected(true);
        mRulelist.add(promTypeBean1);
        PromTypeBean promTypeBean2 = new PromTypeBean();
        promTypeBean2.setName("按数量");
        promTypeBean2.setSelected(false);
        mRulelist.add(promTypeBean2);
    }
    /**
     * Type 0 yields four range entries and any other value yields one; in both cases entry 0 is
     * selected.
     */
    private void initRangeData(int type) {
        mRangelist.clear();
        PromTypeBean promTypeBean = new PromTypeBean();
        if(type == 0){
            PromTypeBean promTypeBean1 = new PromTypeBean();
            promTypeBean1.setName("单品");
            promTypeBean1.setSelected(true);
            mRangelist.add(promTypeBean1);
            PromTypeBean promTypeBean2 = new PromTypeBean();
            promTypeBean2.setName("系列");
            promTypeBean2.setSelected(false);
            mRangelist.add(promTypeBean2);
            PromTypeBean promTypeBean3 = new PromTypeBean();
            promTypeBean3.setName("品牌");
            promTypeBean3.setSelected(false);
            mRangelist.add(promTypeBean3);
            PromTypeBean promTypeBean4 = new PromTypeBean();
            promTypeBean4.setName("分类");
            promTypeBean4.setSelected(false);
            mRangelist.add(promTypeBean4);
        }else{
            PromTypeBean promTypeBean5 = new PromTypeBean();
            promTypeBean5.setName("单品");
            promTypeBean5.setSelected(true);
            mRangelist.add(promTypeBean5);
        }
    }

    /**
     * Returns the first selected bean in list order, or null when the list is empty or nothing is
     * selected.
     */
    private PromTypeBean getSelectData(List<PromTypeBean> list) {
        PromTypeBean resault;
        for (int i = 0; i <list.size() ; i++) {
            resault = list.get(i);
            if(resault.isSelected()){
                return resault;
            }
        }
        return null;
    }

    /**
     * Index -1 clears every bean's flag without touching chip backgrounds. Any other index selects
     * exactly that entry, deselects the rest and recolours each chip, so flowLayout must hold at
     * least list.size() children in the same order. Example: a list of 4 with i = 2 gives the
     * flags false, false, true, false.
     */
    private void resetSelect(FlowLayout flowLayout,List<PromTypeBean> list,int i) {
        if(i == -1){
            for (PromTypeBean type :list) {
                type.setSelected(false);
            }
        }else{
            for (int j = 0;j<list.size();j++) {
                PromTypeBean bean = list.get(j);
                TextView textView = (TextView) flowLayout.getChildAt(j);
                if(j == i){
                    bean.setSelected(true);
                    textView.setBackgroundResource(R.drawable.promotion_type_bac_blue);
                }else{
                    bean.setSelected(false);
                    textView.setBackgroundResource(R.drawable.promotion_type_bac_black);
                }
                textView.setPadding(20, 5, 20, 10);
            }
        }
    }

    /**
     * Running this again is harmless because setOnClickListener replaces an existing listener
     * instead of adding another.
     */
    private void initListener() {
        for (int i = 0; i < mTypelist.size(); i++) {
            TextView view = (TextView) mPromTypeSelect.getChildAt(i);
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 0 shrinks the range to one entry, hides and clears the combination row,
                    // and shows the rule row.
                    if(finalI == 0){
                        changeRange = true;
                        initRangeData(1);
                        initFlowLayout(mPromRangeSelect,mRangelist);
                        mPromCombinationTypeWrap.setVisibility(View.GONE);
                        mPromRuleWrap.setVisibility(View.VISIBLE);
                        resetSelect(mPromCombinationTypeSelect,mCombinationTypeList,-1);
                    }else if(finalI == 3){
                        changeRange = true;
                        initRangeData(1);
                        initFlowLayout(mPromRangeSelect,mRangelist);
                        mPromCombinationTypeWrap.setVisibility(View.GONE);
                        mPromRuleWrap.setVisibility(View.GONE);
                        resetSelect(mPromCombinationTypeSelect,mCombinationTypeList,-1);
                        resetSelect(mPromRuleSelect,mRulelist,-1);
                    }else{
                        // Types 1 and 2 share one range set. Switching between them keeps the
                        // current range and combination choices, because the rebuild only runs
                        // when arriving from type 0 or 3.
                        if(changeRange){
                            changeRange = false;
                            initRangeData(0);
                            initFlowLayout(mPromRangeSelect,mRangelist);
                            resetSelect(mPromCombinationTypeSelect,mCombinationTypeList,0);
                        }
                        mPromRuleWrap.setVisibility(View.VISIBLE);
                        mPromCombinationTypeWrap.setVisibility(View.VISIBLE);

                    }
                    // Restores a default rule after type 3 has cleared it; for example, tapping 3
                    // then 1 shows the rule row with entry 0 selected.
                    if(finalI != 3 && getSelectData(mRulelist) == null){
                        resetSelect(mPromRuleSelect,mRulelist,0);
                    }
                    resetSelect(mPromTypeSelect,mTypelist,finalI);
                    // The range row may have just been rebuilt with new chips, so every handler is
                    // attached again.
                    initListener();
                }
            });
        }
        for (int i = 0; i < mCombinationTypeList.size(); i++) {
            TextView view = (TextView) mPromCombinationTypeSelect.getChildAt(i);
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetSelect(mPromCombinationTypeSelect,mCombinationTypeList,finalI);
                }
            });
        }
        for (int i = 0; i < mRulelist.size(); i++) {
            TextView view = (TextView) mPromRuleSelect.getChildAt(i);
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetSelect(mPromRuleSelect,mRulelist,finalI);
                }
            });
        }
        for (int i = 0; i < mRangelist.size(); i++) {
            TextView view = (TextView) mPromRangeSelect.getChildAt(i);
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetSelect(mPromRangeSelect,mRangelist,finalI);
                }
            });
        }
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows hidden or cleared by the type choice pass null here.
                onSelectListener.onSelect(getSelectData(mTypelist),getSelectData(mCombinationTypeList)
                        ,getSelectData(mRulelist),getSelectData(mRangelist));
                PromTypeChooseDialog.this.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromTypeChooseDialog.this.dismiss();
            }
        });
    }

    /**
     * Receives one bean per row, and any of them can be null when that row has no selection.
     */
    public interface onSelectListener {
        void onSelect(PromTypeBean promType,PromTypeBean combinationType,PromTypeBean rule,PromTypeBean range);
    }
}

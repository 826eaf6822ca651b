/*
 * Dialog that lists the details of one promotion rule: a title row for the rule followed by one
 * row per gift. The constructor inflates the layout and builds a MultiItemTypeAdapter over
 * mListViewDatas with a title delegate and a gift delegate. It wraps that adapter in a
 * RecyclerViewAdapter and then wires the OK button to dismiss the dialog. show(PromRuleBean) picks
 * the heading from the discount type, appends the rows to the shared list and notifies the wrapper
 * before showing the dialog.
 */
package com.torvodor.yoop.zdbvender.business.store;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.CurrentPromRuleDetailsItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.itemView.CurrentPromRuleDetailsTitleItemView;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGiftBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.BaseItemViewBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.recyclerviewbean.PromRuleDetailsViewBean;
import com.torvodor.yoop.zdbvender.common.ui.RecyclerViewAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销规则详情dialog
 */
public class PromRuleDetailsDialog extends Dialog {
    private Context _context;
    private View dialogView;
    private RecyclerView mRuleDetailsList;
    /**
     * Backing list shared with mAdapter: rows are added here and the wrapper is then notified to
     * redraw them.
     */
    private List<BaseItemViewBean> mListViewDatas = new ArrayList<>();
    private MultiItemTypeAdapter mAdapter;
    private RecyclerViewAdapter mHeaderAndFooterWrapper;
    private Button btnOk;
    private TextView title;


    public PromRuleDetailsDialog(@NonNull Context context) {
        super(context, R.style.DialogFilter);
        _context = context;
        // initView must run first because initListener uses btnOk, which initView finds.
        initView();
        initListener();
    }

    private void initView() {
        dialogView = LayoutInflater.from(_context).inflate(R.layout.ruledetails_dialog_layout, null);
        setContentView(dialogView);

        mRuleDetailsList = (RecyclerView) dialogView.findViewById(R.id.rv_ruledetails_list);
        btnOk = (Button) dialogView.findViewById(R.id.btn_salesrecords_ok);
        title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);

        mAdapter = new MultiItemTypeAdapter(_context, mListViewDatas);
        // One delegate is registered for each view type set in show(); a row's view type decides
        // which delegate draws it.
        mAdapter.addItemViewDelegate(new CurrentPromRuleDetailsTitleItemView(_context));
        mAdapter.addItemViewDelegate(new CurrentPromRuleDetailsItemView());
        mRuleDetailsList.setLayoutManager(new LinearLayoutManager(_context));
        // The RecyclerView is given this wrapper, so change notifications go to it rather than to
        // mAdapter.
        mHeaderAndFooterWrapper = new RecyclerViewAdapter<>(mAdapter);
        mRuleDetailsList.addItemDecoration(new RecycleViewDivider(_context, LinearLayoutManager.HORIZONTAL, 1, _context.getResources().getColor(R.color.color_d9d9d9)));
        mRuleDetailsList.setAdapter(mHeaderAndFooterWrapper);
    }

    public void show(PromRuleBean promRuleBean) {

        String typeStr = "";
        // The discount type is cast to int; for example 3 selects 返利详情, and any value outside 1 to
        // 5 leaves the title empty.
        switch ((int) promRuleBean.getDisctype()) {
            case 1:
                typeStr = "搭赠详情";
                break;
            case 2:
                typeStr = "选赠详情";
                break;
            case 3:
                typeStr = "返利详情";
                break;
            case 4:
                typeStr = "特价详情";
                break;
            case 5:
                typeStr = "折扣详情";
                break;
        }
        title.setText(typeStr);

        PromRuleDetailsViewBean viewBean = new PromRuleDetailsViewBean();
        viewBean.setViewType(BaseItemViewBean.TYPE_CURRENT_RULE_DETAILS_TITLE); // 规则详情条目
        viewBean.setRuleBean(promRuleBean);
        // The title row is added first, so the gift rows follow it in list order.
        mListViewDatas.add(viewBean);
        // A null gift list yields only the title row; each gift row carries both its gift and the
        // rule.
        List<PromGiftBean> giftBeanList = promRuleBean.getGiftlist();
        if (giftBeanList != null) {
            for (PromGiftBean giftBean : giftBeanList) {
                PromRuleDetailsViewBean viewBean1 = new PromRuleDetailsViewBean();
                viewBean1.setViewType(BaseItemViewBean.TYPE_CURRENT_RULE_DETAILS_GOODS); // 赠品条目
                viewBean1.setGiftBean(giftBean);
                viewBean1.setRuleBean(promRuleBean);
                mListViewDatas.add(viewBean1);
            }
        }
        // Rows are appended after whatever the list already holds, and then the wrapper is told
        // that the data changed.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        // Calls the base no-argument show(), not this overload.
        this.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initListener() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

package com.torvodor.yoop.zdbvender.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 单一布局的列表适配器：每一项用同一个布局，由 convertCallback 绑定数据。
 */
public abstract class BaseSingleAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseSingleAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // This only forwards, so subclasses implement convertCallback instead of convert.
        convertCallback(helper, item);
    }

    public abstract void convertCallback(BaseViewHolder helper, T item);
}

/*
 * Fills the annotated view fields of CategorySaleActivity from an inflated view tree and clears
 * them again. The constructor looks up each id under source and assigns it to its field. unbind
 * nulls every field and then the target, which closes the binding.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

public class CategorySaleActivity_ViewBinding<T extends CategorySaleActivity> implements Unbinder {
    /**
     * Holds the activity while it is bound. It is null after unbind.
     */
    protected T target;

    @UiThread
    public CategorySaleActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
        target.searchBarLeft = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeft'", LinearLayout.class);
        target.searchBarTxt = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxt'", ClearEditText.class);
        target.searchBarRight = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRight'", LinearLayout.class);
        target.tvCustormSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_count, "field 'tvCustormSaleCount'", TextView.class);
        target.tvCustormSaleCountnum = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_countnum, "field 'tvCustormSaleCountnum'", TextView.class);
        target.tvCustormSaleSumcount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_sumcount, "field 'tvCustormSaleSumcount'", TextView.class);
        // orderDevider1 is a plain View, so it needs no type cast.
        target.orderDevider1 = Utils.findRequiredView(source, R.id.order_devider1, "field 'orderDevider1'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_custorm_sale, "field 'recyclerView'", RecyclerView.class);
        target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_category_sale_analysis, "field 'mQueryConditionView'", QueryConditionView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.searchBarLeft = null;
        target.searchBarTxt = null;
        target.searchBarRight = null;
        target.tvCustormSaleCount = null;
        target.tvCustormSaleCountnum = null;
        target.tvCustormSaleSumcount = null;
        target.orderDevider1 = null;
        target.recyclerView = null;
        target.mQueryConditionView = null;

        this.target = null;
    }
}

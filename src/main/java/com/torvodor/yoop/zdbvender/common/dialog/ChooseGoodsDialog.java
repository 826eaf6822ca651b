/*
 * Lets the user tick goods in a list and returns the ticked ones. The constructor copies the given
 * goods into mGoodsList, which backs the adapter, and collects the goods already marked checked
 * into mTempGoodsList. Each row tap then flips a DTO's checked flag, adds it to or removes it from
 * mTempGoodsList, and redraws the list. The OK button hands mTempGoodsList to the
 * onChooseGoodsListener and the cancel button calls onCancel; each closes the dialog only when a
 * listener is set.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseSingleAdapter;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util.RecycleViewDivider;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:  扫码点货选择商品Dialog
 */

public class ChooseGoodsDialog extends Dialog {
    private Context mContext;

    private RecyclerView mRecyclerView;
    /**
     * A separate list from the caller's, but it holds the same DTO objects. Checked flags changed
     * here therefore also show in the caller's items, even after cancel.
     */
    private List<QueryOrderGoodsListResponse.GoodsDto> mGoodsList = new ArrayList<>();
    /**
     * The selection, in order: goods checked at construction in list order, followed by goods
     * ticked later in the order they were tapped.
     */
    private List<QueryOrderGoodsListResponse.GoodsDto> mTempGoodsList =new ArrayList<>();
    private BaseSingleAdapter<QueryOrderGoodsListResponse.GoodsDto> mAdapter;

    private Button mOk;
    private Button mCancel;

    private onChooseGoodsListener onChooseGoodsListener;

    public ChooseGoodsDialog(@NonNull Context context, List<QueryOrderGoodsListResponse.GoodsDto> list) {
        super(context, R.style.DialogFilter);
        this.mContext = context;
        // A null list gives an empty dialog with an empty selection.
        if(list !=null){
            mGoodsList.clear();
            mGoodsList.addAll(list);
            for (QueryOrderGoodsListResponse.GoodsDto dto : list) {
                if (dto.isChecked()) {
                    mTempGoodsList.add(dto);
                }
            }
        }
        initView();
        initListener();
    }

    private void initView(){
        setContentView(R.layout.dialog_scanorder_choosegoods);
        mRecyclerView  = (RecyclerView) findViewById(R.id.scan_choosegoodslist);
        mOk = (Button) findViewById(R.id.dlg_choose_bt1);
        mCancel = (Button) findViewById(R.id.dlg_choose_bt2);

        // The adapter is given mGoodsList itself, so the flag changes made on its DTOs show on the
        // next redraw.
        mAdapter = new BaseSingleAdapter<QueryOrderGoodsListResponse.GoodsDto>(R.layout.item_scanorder_choosegoodsdialog,mGoodsList) {
            @Override
            public void convertCallback(BaseViewHolder helper, QueryOrderGoodsListResponse.GoodsDto item) {
                ImageView mGoodsImage = (ImageView) helper.getView(R.id.item_scanorder_choosegoodsdialog_goodsimage);
                TextView mGoodsName = (TextView) helper.getView(R.id.item_scanorder_choosegoodsdialog_goodsname);
                TextView mGoodsBarcode = (TextView) helper.getView(R.id.item_scanorder_choosegoodsdialog_goodsbarcode);
                TextView mGoodsSpec = (TextView) helper.getView(R.id.item_scanorder_choosegoodsdialog_goodsspec);
                LinearLayout mGoodsPackpriceWrap = (LinearLayout) helper.getView(R.id.item_scanorder_choosegoodsdialog_goodspackpricewrap);
                LinearLayout mGoodsBulkpriceWrap = (LinearLayout) helper.getView(R.id.item_scanorder_choosegoodsdialog_goodsbulkpricewrap);
                TextView mGoodsPackPrice = (TextView) helper.getView(R.id.item_scanorder_choosegoodsdialog_goodspackprice);
                TextView mGoodsBulkPrice = (TextView) helper.getView(R.id.item_scanorder_choosegoodsdialog_goodsbulkprice);
                ImageView mChooseCheck = (ImageView) helper.getView(R.id.item_scanorder_choosegoodsdialog_goods_choose);

                // The is_spare preference, which is true when never stored, hides the goods
                // picture; the image is loaded from the picture URL only when it is false.
                boolean is_spare = SharedPreUtil.getPreferBool("is_spare", true);
                if(is_spare) {
                    mGoodsImage.setVisibility(View.GONE);
                } else {
                    mGoodsImage.setVisibility(View.VISIBLE);

                    DisplayImageUtils.display(FileServiceUtil.getImgUrl(item.getPicUrl(),null,0),mGoodsImage,-1);
                }
                mGoodsName.setText(item.getGoodsName());
                mGoodsBarcode.setText(item.getBarCode());
                mGoodsSpec.setText(item.getSpec());

                // The checkbox icon follows the DTO's own checked flag, which the row-tap handler
                // flips.
                if(item.isChecked()){
                    mChooseCheck.setImageResource(R.drawable.checkbox_selected);
                } else {
                    mChooseCheck.setImageResource(R.drawable.checkbox_unselected);
                }

                // salePack picks which price rows show: 1 shows only the bulk price, 2 only the
                // pack price, and 3 and 0 both. Any other value changes neither row's visibility
                // nor its text.
                switch (item.getSalePack()) {
                    case 1:
                        mGoodsPackpriceWrap.setVisibility(View.GONE);
                        mGoodsBulkpriceWrap.setVisibility(View.VISIBLE);
                        // Each price reads as ¥, the formatted amount, a slash and the unit, so a
                        // bulk unit of box gives ¥, the amount, then /box. The bulk price passes
                        // the ####.#### pattern to FormatUtil, while the pack price uses its
                        // one-argument form.
                        mGoodsBulkPrice.setText("¥"+ FormatUtil.formatNum(item.getBulkPrice(),"####.####")+"/"+item.getBulkUnit());
                        break;
                    case 2:
                        mGoodsPackpriceWrap.setVisibility(View.VISIBLE);
                        mGoodsBulkpriceWrap.setVisibility(View.GONE);
                        mGoodsPackPrice.setText("¥"+ FormatUtil.formatNum(item.getPackPrice())+"/"+item.getPackUnit());
                        break;
                    case 3:
                    case 0:
                        mGoodsPackpriceWrap.setVisibility(View.VISIBLE);
                        mGoodsBulkpriceWrap.setVisibility(View.VISIBLE);
                        mGoodsPackPrice.setText("¥"+ FormatUtil.formatNum(item.getPackPrice())+"/"+item.getPackUnit());
                        mGoodsBulkPrice.setText("¥"+ FormatUtil.formatNum(item.getBulkPrice(),"####.####")+"/"+item.getBulkUnit());
                        break;
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext,1,R.drawable.listview_divider_line)
                .setDrawLastLine(false));
        mRecyclerView.setAdapter(mAdapter);

    }

    private void initListener(){
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is an index into mGoodsList, the same list the adapter shows.
                QueryOrderGoodsListResponse.GoodsDto goodsDto = mGoodsList.get(position);
                // Items that arrive already checked are put in mTempGoodsList by the
                // constructor, so unchecking one removes it and checking it again adds it.
                if(goodsDto.isChecked()){
                    mTempGoodsList.remove(goodsDto);
                    goodsDto.setChecked(false);
                } else {
                    mTempGoodsList.add(goodsDto);
                    goodsDto.setChecked(true);
                }
                // Rebinds every row so the tapped row's checkbox icon updates.
                mAdapter.notifyDataSetChanged();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChooseGoodsListener !=null){
                    // The live selection list is passed, not a copy, and dismiss follows the
                    // callback.
                    onChooseGoodsListener.onChoose(mTempGoodsList);
                    dismiss();
                }
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChooseGoodsListener !=null){
                    // As with OK, the tap does nothing without a listener, and the dialog stays
                    // open.
                    onChooseGoodsListener.onCancel();
                    dismiss();
                }
            }
        });

    }

    public interface onChooseGoodsListener{
        void onChoose(List<QueryOrderGoodsListResponse.GoodsDto> goodsDtoList);
        void onCancel();
    }


    public onChooseGoodsListener getOnChooseGoodsListener() {
        return onChooseGoodsListener;
    }

    /**
     * Returns this for chaining after construction.
     */
    public ChooseGoodsDialog setOnChooseGoodsListener(onChooseGoodsListener onChooseGoodsListener) {
        this.onChooseGoodsListener = onChooseGoodsListener;
        return this;
    }
}

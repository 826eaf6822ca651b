/*
 * Shows one product's details. onCreate binds the views, copies the GoodDetailsPara extra into
 * fields, hides the scroll view, posts one form request and wires the header buttons. On a
 * successful reply, showView fills the texts, picks the visible price rows by the sale-pack code
 * and builds the promotion list only when the caller's flag is set, then reveals the content. The
 * pending call is kept in a field so onDestroy can cancel it.
 */
package com.torvodor.yoop.zdbvender.business.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.request.QueryGoodsDetailsRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsDetailsResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.PriceView;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailsActivity extends BaseActivity {
    @BindView(R.id.goodsdetails_header)
    NewHeader goodsdetails_header;
    @BindView(R.id.goodsdetails_image)
    ImageView goodsdetails_image;
    @BindView(R.id.frm_good_details_name)
    TextView frm_good_details_name;
    @BindView(R.id.frm_good_spec)
    TextView frm_good_spec;
    @BindView(R.id.gooddetails_linlayout_packprice)
    LinearLayout linlayout_packprice;
    @BindView(R.id.frm_good_pack_price)
    PriceView frm_good_pack_price;
    @BindView(R.id.gooddetails_linlayout_bulkprice)
    LinearLayout linlayout_bulkprice;
    @BindView(R.id.gooddetails_titel_bulkprice)
    TextView titel_bulkprice;
    @BindView(R.id.frm_good_bulk_price)
    PriceView frm_good_bulk_price;
    @BindView(R.id.gooddetails_bulkprice_info)
    TextView bulkprice_info;
    @BindView(R.id.frm_good_brand)
    TextView frm_good_brand;
    @BindView(R.id.frm_good_category)
    TextView frm_good_category;
    @BindView(R.id.frm_good_mintobuy)
    TextView frm_good_mintobuy;
    @BindView(R.id.frm_good_packunit_qty)
    TextView mPackUnitQty;
    @BindView(R.id.frm_good_linecode)
    TextView frm_good_linecode;
    @BindView(R.id.frm_month_sales)
    TextView frm_month_sales;
    @BindView(R.id.frm_good_stockQty)
    TextView frm_good_stockQty;
    @BindView(R.id.frm_good_internalcode)
    TextView mGoodsInternalcode;

    @BindView(R.id.area_one)
    View area_one;

    @BindView(R.id.line_up_proms)
    View line_up_proms;

    @BindView(R.id.goodsdetails_linlayout_prom)
    LinearLayout linlayout_prom;

    @BindView(R.id.goods_listview_prom)
    ListViewForScrollView listview_prom;

    @BindView(R.id.goodsdetails_scrollview)
    ScrollView goodsdetails_scrollview;

    @BindView(R.id.goodsdetails_image_prom)
    ImageView image_prom;

    @BindView(R.id.goodsdetails_image_out)
    ImageView image_out;

    private List<QueryGoodsDetailsResponse.GoodsPromotion> promotions;

    /**
     * Copied from the launch parameter; without the extra they stay 0, 0 and false, and a 0 source
     * makes queryGoodsDetailsData send a request with no fields set.
     */
    private int _goodsId;
    private int _fromId;
    private long _storeEid;
    private boolean _showProm = false;
    /**
     * Kept so onDestroy can cancel the query if the activity closes before the reply arrives.
     */
    private Call<BaseNewResponse<QueryGoodsDetailsResponse.GoodsDetailsBean>> mDetailsResponseCall;//query_request

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goodsdetails);
        // Must follow setContentView because the bindings look up ids in the inflated layout, and
        // receiveData must precede initData because the query reads the copied fields.
        ButterKnife.bind(this);
        receiveData();
        initUi();
        initData();
        initListener();
    }

    private void receiveData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An extra of another type stored under this key would make this cast throw
            // ClassCastException.
            GoodDetailsPara value = (GoodDetailsPara) bundle.getSerializable("key_gooddetailsvalue");
            if (value != null) {
                _goodsId = value.getGoodsId();
                _storeEid=value.getStoreEid();
                _fromId=value.getFromId();
                _showProm=value.isShowProm();
            }
        }
    }

    private void initUi() {
        // Stays hidden until showView succeeds, so a rejected or failed query leaves only the
        // header visible.
        goodsdetails_scrollview.setVisibility(View.GONE);
    }

    private void initData() {
        queryGoodsDetailsData();
    }

    private void initListener() {
        goodsdetails_header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                // Opens the home page without finishing this activity, so it remains on the back
                // stack.
                startActivity(new Intent(GoodsDetailsActivity.this,HomePageActivty.class));
            }
        });
    }

    //querygoods
    private void queryGoodsDetailsData() {
        QueryGoodsDetailsRequest request = new QueryGoodsDetailsRequest();
        // Source 1 uses the logged-in user's own store id, and source 2 uses the store id that was
        // passed in. For any other value the goods id, store id and source are all left unset.
        if(_fromId==1){
            request.setGoodsId(_goodsId);
            request.setStoreId(Session.instance().getUser().getEid());
            request.setFromId(_fromId);
        }
        else if(_fromId==2){
            request.setGoodsId(_goodsId);
            request.setStoreId(_storeEid);
            request.setFromId(_fromId);
        }
        // Flattened to a map so Retrofit can send it as form fields through @FieldMap.
        Map<String, Object> objectMap = NetworkUtil.objectToMap(request);
        mDetailsResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(GoodsDetailsService.class)
                .queryGoodsDetailsData(objectMap);
        // Both callbacks close this dialog, so it is dismissed whichever way the call ends.
        Base.getInstance().showProgressDialog(this);
        mDetailsResponseCall.enqueue(new Callback<BaseNewResponse<QueryGoodsDetailsResponse.GoodsDetailsBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryGoodsDetailsResponse.GoodsDetailsBean>> call, Response<BaseNewResponse<QueryGoodsDetailsResponse.GoodsDetailsBean>> response) {
                Base.getInstance().closeProgressDialog();
                // An HTTP error, an empty body or a null result falls through silently: the dialog
                // closes, no toast appears and the content stays hidden.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                    BaseNewResponse<QueryGoodsDetailsResponse.GoodsDetailsBean> goodsDetailsResponse = response.body();
                    // isSuccess is the server's flag inside the body; when it is false, the
                    // server's message is shown for 2000 ms.
                    if (goodsDetailsResponse.isSuccess()) {
                        showView(goodsDetailsResponse);
                    } else {
                        ToastShow.showToast(GoodsDetailsActivity.this, goodsDetailsResponse.getRetMsg(), 2000);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<QueryGoodsDetailsResponse.GoodsDetailsBean>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(GoodsDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }


    /**
     * Fills the bound views from the result bean and does nothing when the result is null, a case
     * onResponse already excludes.
     */
    private void showView(BaseNewResponse<QueryGoodsDetailsResponse.GoodsDetailsBean> response) {
        QueryGoodsDetailsResponse.GoodsDetailsBean gdb = response.getResult();
        if (gdb != null) {
            String picUrl = FileServiceUtil.getImgUrl(gdb.getPicUrl(), "450x450", 0);
            DisplayImageUtils.display(picUrl, goodsdetails_image,R.drawable.img_default_bg_1080x1080);
            frm_good_details_name.setText(gdb.getGoodsName());
            frm_good_spec.setText("规    格："+gdb.getSpec());
            frm_good_brand.setText("品    牌："+gdb.getBrandName());
            frm_good_category.setText("类    别："+gdb.getCatName());
            // The internal-code row is shown only for a non-null, non-empty value and hidden
            // otherwise.
            if (gdb.getMygoodsid() != null && gdb.getMygoodsid().length() > 0) {
                mGoodsInternalcode.setVisibility(View.VISIBLE);
                mGoodsInternalcode.setText("内    码：" + gdb.getMygoodsid());
            } else {
                mGoodsInternalcode.setVisibility(View.GONE);
            }

            String minOrderQtyInfo = "不限制";
            // A minimum order quantity of 0 reads as unlimited. Any other value is formatted by
            // formatHalfUp with argument 3, followed by the bulk unit and "起批".
            if (gdb.getMinOrderQty() != 0) {
                minOrderQtyInfo = FormatUtil.formatHalfUp(gdb.getMinOrderQty(), 3) + gdb.getBulkUnit() + "起批";
            }
            mPackUnitQty.setText("件装数："+FormatUtil.formatHalfUp(gdb.getPackUnitQty(),2));
            frm_good_mintobuy.setText("起批量：" + minOrderQtyInfo);
            frm_good_linecode.setText("条形码：" + gdb.getBarCode());
            frm_month_sales.setText("月销量："+gdb.getSaleQty()+gdb.getPackUnit());
            frm_good_stockQty.setText("库    存："+getStockText(gdb));
            //根据销售包装类型显示价格
            int salepack = gdb.getSalePack();
            // Code 1 shows only the bulk price row and 2 only the pack price row, while 0 and 3
            // show both. Any other code leaves both rows as the layout set them. The bulk price
            // uses an explicit pattern, while the pack price uses formatNum's default.
            switch (salepack) {
                case 1:
                    linlayout_packprice.setVisibility(View.GONE);
                    linlayout_bulkprice.setVisibility(View.VISIBLE);
                    frm_good_bulk_price.setViewText(FormatUtil.formatNum(gdb.getBulkPrice(),"####.#####"),"/" + gdb.getBulkUnit());
                    break;
                case 2:
                    linlayout_bulkprice.setVisibility(View.GONE);
                    linlayout_packprice.setVisibility(View.VISIBLE);
                    frm_good_pack_price.setViewText(FormatUtil.formatNum(gdb.getPackPrice()),"/" + gdb.getPackUnit());
                    break;
                case 3:
                case 0:
                    linlayout_packprice.setVisibility(View.VISIBLE);
                    linlayout_bulkprice.setVisibility(View.VISIBLE);
                    frm_good_bulk_price.setViewText(FormatUtil.formatNum(gdb.getBulkPrice(),"####.#####"),"/" + gdb.getBulkUnit());
                    frm_good_pack_price.setViewText(FormatUtil.formatNum(gdb.getPackPrice()),"/" + gdb.getPackUnit());
                    break;
                default:
                    break;
            }


            //展示促销信息
            if(_showProm){
                List<QueryGoodsDetailsResponse.GoodsPromotion> promotions=gdb.getPromotions();
                if(promotions!=null&&promotions.size()>0){
                    linlayout_prom.setVisibility(View.VISIBLE);
                    image_prom.setVisibility(View.VISIBLE);
                    area_one.setVisibility(View.VISIBLE);
                    line_up_proms.setVisibility(View.VISIBLE);
                    GoodsDetailsPromAdapter promAdapter=new GoodsDetailsPromAdapter(this,promotions,gdb.getPackUnit(),gdb.getBulkUnit());
                    listview_prom.setAdapter(promAdapter);
                }
                else{
                    area_one.setVisibility(View.GONE);
                    line_up_proms.setVisibility(View.GONE);
                    linlayout_prom.setVisibility(View.GONE);
                    image_prom.setVisibility(View.GONE);
                }

            }
            else{
                area_one.setVisibility(View.GONE);
                line_up_proms.setVisibility(View.GONE);
                linlayout_prom.setVisibility(View.GONE);
                image_prom.setVisibility(View.GONE);
            }
            // Revealed only after every field is filled; scrollTo sets the initial scroll offset
            // to 20 pixels.
            goodsdetails_scrollview.setVisibility(View.VISIBLE);
            goodsdetails_scrollview.scrollTo(0,20);
        }
    }

    //获取库存
    private String getStockText(QueryGoodsDetailsResponse.GoodsDetailsBean gdb) {
        String text;
        if (gdb.getStockQty() > 0) {
            double stockQty = gdb.getStockQty();
            double packUnitQty = gdb.getPackUnitQty();
            double bulkQty;
            int packQty;
            if (packUnitQty > 0 && stockQty > packUnitQty) {
                packQty = (int) (stockQty / packUnitQty);
                bulkQty = stockQty % packUnitQty;
                // Even a zero remainder, for example stock 24 with 12 per pack, is still formatted
                // and appended after the pack count.
                text = String.valueOf(packQty) + gdb.getPackUnit() + FormatUtil.formatNum(bulkQty, "####.####") + gdb.getBulkUnit();
            }
            else{
                bulkQty=stockQty;
                text = FormatUtil.formatNum(bulkQty,"####.####") + gdb.getBulkUnit();
            }
        } else {
            text = "无库存";
        }
        return text;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set during onCreate, so this cancels the query whether or not it has
        // finished.
        if (mDetailsResponseCall != null) {
            mDetailsResponseCall.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

/*
 * Fills every @BindView field of GoodsDetailsActivity by looking up its id in the given root view
 * and casting it to the field's type, and nulls those fields again in unbind.
 * findRequiredViewAsType throws an exception naming the field if the id is missing from the layout
 * or the view has another type, so each binding here must match a view in the layout. The
 * constructor must run after the layout is inflated. unbind works once; a second call finds target
 * null and throws IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.PriceView;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these assignments does not matter; a single
    // missing view stops the constructor with an exception.
    target.goodsdetails_image = Utils.findRequiredViewAsType(source, R.id.goodsdetails_image, "field 'goodsdetails_image'", ImageView.class);
    target.frm_good_details_name = Utils.findRequiredViewAsType(source, R.id.frm_good_details_name, "field 'frm_good_details_name'", TextView.class);
    target.frm_good_spec = Utils.findRequiredViewAsType(source, R.id.frm_good_spec, "field 'frm_good_spec'", TextView.class);
    target.linlayout_packprice = Utils.findRequiredViewAsType(source, R.id.gooddetails_linlayout_packprice, "field 'linlayout_packprice'", LinearLayout.class);
    target.frm_good_pack_price = Utils.findRequiredViewAsType(source, R.id.frm_good_pack_price, "field 'frm_good_pack_price'", PriceView.class);
    target.linlayout_bulkprice = Utils.findRequiredViewAsType(source, R.id.gooddetails_linlayout_bulkprice, "field 'linlayout_bulkprice'", LinearLayout.class);
    target.titel_bulkprice = Utils.findRequiredViewAsType(source, R.id.gooddetails_titel_bulkprice, "field 'titel_bulkprice'", TextView.class);
    target.frm_good_bulk_price = Utils.findRequiredViewAsType(source, R.id.frm_good_bulk_price, "field 'frm_good_bulk_price'", PriceView.class);
    target.bulkprice_info = Utils.findRequiredViewAsType(source, R.id.gooddetails_bulkprice_info, "field 'bulkprice_info'", TextView.class);
    target.frm_good_brand = Utils.findRequiredViewAsType(source, R.id.frm_good_brand, "field 'frm_good_brand'", TextView.class);
    target.frm_good_category = Utils.findRequiredViewAsType(source, R.id.frm_good_category, "field 'frm_good_category'", TextView.class);
    target.frm_good_mintobuy = Utils.findRequiredViewAsType(source, R.id.frm_good_mintobuy, "field 'frm_good_mintobuy'", TextView.class);
    target.mPackUnitQty = Utils.findRequiredViewAsType(source, R.id.frm_good_packunit_qty, "field 'mPackUnitQty'", TextView.class);
    target.frm_good_linecode = Utils.findRequiredViewAsType(source, R.id.frm_good_linecode, "field 'frm_good_linecode'", TextView.class);
    target.frm_month_sales = Utils.findRequiredViewAsType(source, R.id.frm_month_sales, "field 'frm_month_sales'", TextView.class);
    target.frm_good_stockQty = Utils.findRequiredViewAsType(source, R.id.frm_good_stockQty, "field 'frm_good_stockQty'", TextView.class);
    target.mGoodsInternalcode = Utils.findRequiredViewAsType(source, R.id.frm_good_internalcode, "field 'mGoodsInternalcode'", TextView.class);
    // These two fields are declared as plain View, so findRequiredView is used without a type
    // cast.
    target.area_one = Utils.findRequiredView(source, R.id.area_one, "field 'area_one'");
    target.line_up_proms = Utils.findRequiredView(source, R.id.line_up_proms, "field 'line_up_proms'");
    target.linlayout_prom = Utils.findRequiredViewAsType(source, R.id.goodsdetails_linlayout_prom, "field 'linlayout_prom'", LinearLayout.class);
    target.listview_prom = Utils.findRequiredViewAsType(source, R.id.goods_listview_prom, "field 'listview_prom'", ListViewForScrollView.class);
    target.goodsdetails_scrollview = Utils.findRequiredViewAsType(source, R.id.goodsdetails_scrollview, "field 'goodsdetails_scrollview'", ScrollView.class);
    target.image_prom = Utils.findRequiredViewAsType(source, R.id.goodsdetails_image_prom, "field 'image_prom'", ImageView.class);
    target.image_out = Utils.findRequiredViewAsType(source, R.id.goodsdetails_image_out, "field 'image_out'", ImageView.class);
    target.goodsdetails_header = Utils.findRequiredViewAsType(source, R.id.goodsdetails_header, "field 'goodsdetails_header'", NewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the guard and every assignment below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views it was bound to.
    target.goodsdetails_image = null;
    target.frm_good_details_name = null;
    target.frm_good_spec = null;
    target.linlayout_packprice = null;
    target.frm_good_pack_price = null;
    target.linlayout_bulkprice = null;
    target.titel_bulkprice = null;
    target.frm_good_bulk_price = null;
    target.bulkprice_info = null;
    target.frm_good_brand = null;
    target.frm_good_category = null;
    target.frm_good_mintobuy = null;
    target.mPackUnitQty = null;
    target.frm_good_linecode = null;
    target.frm_month_sales = null;
    target.frm_good_stockQty = null;
    target.mGoodsInternalcode = null;
    target.area_one = null;
    target.line_up_proms = null;
    target.linlayout_prom = null;
    target.listview_prom = null;
    target.goodsdetails_scrollview = null;
    target.image_prom = null;
    target.image_out = null;
    target.goodsdetails_header = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}

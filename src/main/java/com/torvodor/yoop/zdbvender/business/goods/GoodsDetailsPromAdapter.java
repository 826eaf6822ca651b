/*
 * Binds a list of goods promotions to list rows and picks one of seven row layouts for each item
 * from its promotion type. ListView calls getCount, getViewTypeCount and getItemViewType to plan
 * the rows. getView then either inflates a layout and caches its child views in a holder for that
 * type, stored as the row's tag, or takes the holder back from a recycled row. setView fills that
 * holder from the promotion. Sale rows show pack and bulk prices plus three purchase limits;
 * fixed-package rows show component pictures and a cost summed by getFixPackageCostPrice; the
 * sale, full-minus, full-gift and fixed-package rows open PromotionDetailActivity when tapped.
 */
package com.torvodor.yoop.zdbvender.business.goods;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.promtionposters.promotionDetail.PromotionDetailActivity;
import com.torvodor.yoop.zdbvender.business.response.QueryGoodsDetailsResponse;
import com.torvodor.yoop.zdbvender.business.util.FileServiceUtil;
import com.torvodor.yoop.zdbvender.common.ui.PriceView;
import com.torvodor.yoop.zdbvender.common.util.DisplayImageUtils;

import java.util.List;

/**
 * Keeps no data of its own beyond the list and unit labels passed in. The list is stored as given,
 * not copied, so later changes to it appear only after the owner tells the adapter the data
 * changed.
 */
public class GoodsDetailsPromAdapter extends BaseAdapter {

    /**
     * Reassigned from _context each time getView builds a new row and only used inside that
     * branch; addFixPackage gets its own inflater instead.
     */
    private LayoutInflater inflater;

    /**
     * View-type ids returned by getItemViewType and switched on in both getView and setView. They
     * must stay 0 through 6 to match the 7 from getViewTypeCount; for example, promType 4 maps to
     * _TYPE_FIXPACKAGE (3).
     */
    private final int _TYPE_SALE = 0, _TYPE_FULLMINUS = 1, _TYPE_FULLGIFT = 2, _TYPE_FIXPACKAGE = 3,
            _TYPE_FREECOMB = 4, _TYPE_REBATE = 5, _TYPE_REDEMPTION = 6;

    /**
     * Promotions shown one per row; getCount, getItem and getItemId treat a null list as empty.
     */
    private List<QueryGoodsDetailsResponse.GoodsPromotion> _list_gp;


    /**
     * Unit labels for packs and for loose items. They are appended after a slash to the sale
     * prices, and limit-unit code 1 picks the pack label and code 2 the bulk label for purchase
     * limits.
     */
    private String _packUnit = "", _bulkUnit = "";
    /**
     * Used to inflate rows and component pictures, to build the detail Intent and to start it from
     * row clicks.
     */
    private Context _context;

    /**
     * Stores the arguments without checking them; by Java string concatenation, a null unit label
     * would print as "null" in the price and limit text.
     */
    public GoodsDetailsPromAdapter(Context context, List<QueryGoodsDetailsResponse.GoodsPromotion> list_gp,
                                   String packUnit, String bulkUnit) {
        this._context = context;
        this._list_gp = list_gp;
        this._packUnit = packUnit;
        this._bulkUnit = bulkUnit;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so ListView never asks for a view.
        return _list_gp == null ? 0 : _list_gp.size();
    }

    @Override
    public Object getItem(int position) {
        return _list_gp == null ? null : _list_gp.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever items are inserted or removed
        // ahead of a row.
        return _list_gp == null ? 0 : position;
    }


    /**
     * Makes ListView keep seven separate recycle pools, one per _TYPE_ constant, so any
     * convertView passed to getView comes from a row of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 7;
    }

    /**
     * The result must lie in 0..6 for ListView's recycler; for example, promType 7 gives 6, which
     * is _TYPE_REDEMPTION.
     */
    @Override
    public int getItemViewType(int position) {
        // promotion types start at 1, view types at 0
        return _list_gp.get(position).getPromType() - 1;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Computed once and used both to pick the holder here and to pick the binding branch in
        // setView, so the two always agree.
        int type = getItemViewType(position);

        // Only the holder matching type is assigned below. The other six stay null, and setView's
        // null checks rely on that.
        ViewHolderSale viewHolderSale = null;
        ViewHolderFullMinus viewHolderFullMinus = null;
        ViewHolderFullGift viewHolderFullGift = null;
        ViewHolderFixPackage viewHolderFixPackage = null;
        ViewHolderFreeComb viewHolderFreeComb = null;
        ViewHolderRebate viewHolderRebate = null;
        ViewHolderRedemption viewHolderRedemption = null;


        // No recycled row: inflate the layout for this type, look up its children once and keep
        // them in a new holder set as the tag, so later binds skip findViewById.
        if (convertView == null) {
            inflater = LayoutInflater.from(_context);
            switch (type) {
                case _TYPE_SALE:
                    convertView = inflater.inflate(R.layout.item_goodsdetails_specprice, null);
                    viewHolderSale = new ViewHolderSale();
                    viewHolderSale.specialprice_rellayout_main =
                            (RelativeLayout) convertView.findViewById(R.id.specialprice_rellayout_main);
                    viewHolderSale.item_specprice_text_type =
                            (TextView) convertView.findViewById(R.id.item_specprice_text_type);

                    viewHolderSale.item_specprice_text_promtitel =
                            (TextView) convertView.findViewById(R.id.item_specprice_text_promtitel);
                    viewHolderSale.item_specprice_image_limit =
                            (ImageView) convertView.findViewById(R.id.item_specprice_image_limit);
                    viewHolderSale.item_specprice_image_arrow =
                            (ImageView) convertView.findViewById(R.id.item_specprice_image_arrow);

                    viewHolderSale.item_specprice_text_packprice =
                            (PriceView) convertView.findViewById(R.id.item_specprice_text_packprice);
                    viewHolderSale.item_specprice_text_packunit =
                            (TextView) convertView.findViewById(R.id.item_specprice_text_packunit);
                    viewHolderSale.item_specprice_text_bulkprice =
                            (PriceView) convertView.findViewById(R.id.item_specprice_text_bulkprice);
                    viewHolderSale.item_specprice_text_bulkunit =
                            (TextView) convertView.findViewById(R.id.item_specprice_text_bulkunit);

                    viewHolderSale.item_specprice_text_totallimit =
                            (TextView) convertView.findViewById(R.id.item_specprice_text_totallimit);
                    viewHolderSale.item_specprice_text_personallimit =
                            (TextView) convertView.findViewById(R.id.item_specprice_text_personallimit);
                    viewHolderSale.item_specprice_text_orderllimit =
                            (TextView) convertView.findViewById(R.id.item_specprice_text_orderllimit);

                    // The tag set here is what the else branch reads back when this row is
                    // recycled.
                    convertView.setTag(viewHolderSale);
                    break;
                case _TYPE_FULLMINUS:
                    convertView = inflater.inflate(R.layout.item_goodsdetails_cutoff, null);
                    viewHolderFullMinus = new ViewHolderFullMinus();
                    viewHolderFullMinus.item_cutoff_rellayout_main =
                            (RelativeLayout) convertView.findViewById(R.id.item_cutoff_rellayout_main);
                    viewHolderFullMinus.item_cutoff_text_promtype =
                            (TextView) convertView.findViewById(R.id.item_cutoff_text_promtype);


                    viewHolderFullMinus.item_cutoff_text_promtitel =
                            (TextView) convertView.findViewById(R.id.item_cutoff_text_promtitel);
                    viewHolderFullMinus.item_cutoff_image_limit =
                            (ImageView) convertView.findViewById(R.id.item_cutoff_image_limit);
                    viewHolderFullMinus.item_cutoff_image_arrow =
                            (ImageView) convertView.findViewById(R.id.item_cutoff_image_arrow);
                    viewHolderFullMinus.item_cutoff_text_context =
                            (TextView) convertView.findViewById(R.id.item_cutoff_text_context);

                    convertView.setTag(viewHolderFullMinus);
                    break;
                case _TYPE_FULLGIFT:
                    convertView = inflater.inflate(R.layout.item_goodsdetails_gift, null);
                    viewHolderFullGift = new ViewHolderFullGift();
                    viewHolderFullGift.item_gift_rellayout_main =
                            (RelativeLayout) convertView.findViewById(R.id.item_gift_rellayout_main);
                    viewHolderFullGift.item_gift_text_promtype =
                            (TextView) convertView.findViewById(R.id.item_gift_text_promtype);

                    viewHolderFullGift.item_gift_text_promtitel =
                            (TextView) convertView.findViewById(R.id.item_gift_text_promtitel);
                    viewHolderFullGift.item_gift_image_limit =
                            (ImageView) convertView.findViewById(R.id.item_gift_image_limit);
                    viewHolderFullGift.item_gift_image_arrow =
                            (ImageView) convertView.findViewById(R.id.item_gift_image_arrow);
                    viewHolderFullGift.item_gift_text_context =
                            (TextView) convertView.findViewById(R.id.item_gift_text_context);

                    convertView.setTag(viewHolderFullGift);
                    break;
                case _TYPE_FIXPACKAGE:
                    convertView = inflater.inflate(R.layout.item_goodsdetails_package, null);
                    viewHolderFixPackage = new ViewHolderFixPackage();
                    viewHolderFixPackage.item_package_text_promtype =
                            (TextView) convertView.findViewById(R.id.item_package_text_promtype);

                    viewHolderFixPackage.item_packagee_text_promtitel =
                            (TextView) convertView.findViewById(R.id.item_packagee_text_promtitel);
                    viewHolderFixPackage.item_packagee_image_limit =
                            (ImageView) convertView.findViewById(R.id.item_packagee_image_limit);
                    viewHolderFixPackage.item_packagee_image_arrow =
                            (ImageView) convertView.findViewById(R.id.item_packagee_image_arrow);

                    viewHolderFixPackage.item_packagee_text_price =
                            (TextView) convertView.findViewById(R.id.item_packagee_text_price);
                    viewHolderFixPackage.item_packagee_text_costprice =
                            (TextView) convertView.findViewById(R.id.item_packagee_text_costprice);
                    // Container that addFixPackage empties and refills with component pictures on
                    // every bind.
                    viewHolderFixPackage.item_packagee_linlayout_goods =
                            (LinearLayout) convertView.findViewById(R.id.item_packagee_linlayout_goods);

                    viewHolderFixPackage.item_package_rellayout_main =
                            (RelativeLayout) convertView.findViewById(R.id.item_package_rellayout_main);

                    convertView.setTag(viewHolderFixPackage);
                    break;
                case _TYPE_FREECOMB:
                    convertView = inflater.inflate(R.layout.item_goodsdetails_freepackage, null);
                    viewHolderFreeComb = new ViewHolderFreeComb();
                    viewHolderFreeComb.item_freepack_rellayout_main =
                            (RelativeLayout) convertView.findViewById(R.id.item_freepack_rellayout_main);
                    viewHolderFreeComb.item_freepack_text_promtype =
                            (TextView) convertView.findViewById(R.id.item_freepack_text_promtype);

                    viewHolderFreeComb.item_freepack_text_promtitel =
                            (TextView) convertView.findViewById(R.id.item_freepack_text_promtitel);
                    viewHolderFreeComb.item_freepack_image_limit =
                            (ImageView) convertView.findViewById(R.id.item_freepack_image_limit);
                    viewHolderFreeComb.item_freepack_image_arrow =
                            (ImageView) convertView.findViewById(R.id.item_freepack_image_arrow);

                    viewHolderFreeComb.item_freepack_text_context =
                            (TextView) convertView.findViewById(R.id.item_freepack_text_context);

                    convertView.setTag(viewHolderFreeComb);
                    break;
                case _TYPE_REBATE:
                    convertView = inflater.inflate(R.layout.item_goodsdetails_giveback, null);
                    viewHolderRebate = new ViewHolderRebate();
                    viewHolderRebate.item_giveback_rellayout_main =
                            (RelativeLayout) convertView.findViewById(R.id.item_giveback_rellayout_main);
                    viewHolderRebate.item_giveback_text_promtype =
                            (TextView) convertView.findViewById(R.id.item_giveback_text_promtype);

                    viewHolderRebate.item_giveback_text_promtitel =
                            (TextView) convertView.findViewById(R.id.item_giveback_text_promtitel);
                    viewHolderRebate.item_giveback_image_limit =
                            (ImageView) convertView.findViewById(R.id.item_giveback_image_limit);
                    viewHolderRebate.item_giveback_image_arrow =
                            (ImageView) convertView.findViewById(R.id.item_giveback_image_arrow);

                    convertView.setTag(viewHolderRebate);
                    break;
                case _TYPE_REDEMPTION:
                    convertView = inflater.inflate(R.layout.item_goodsdetails_buyother, null);
                    viewHolderRedemption = new ViewHolderRedemption();
                    viewHolderRedemption.item_buyother_rellayout_main =
                            (RelativeLayout) convertView.findViewById(R.id.item_buyother_rellayout_main);
                    viewHolderRedemption.item_buyother_text_promtype =
                            (TextView) convertView.findViewById(R.id.item_buyother_text_promtype);

                    viewHolderRedemption.item_buyother_text_promtitel =
                            (TextView) convertView.findViewById(R.id.item_buyother_text_promtitel);
                    viewHolderRedemption.item_buyother_image_limit =
                            (ImageView) convertView.findViewById(R.id.item_buyother_image_limit);
                    viewHolderRedemption.item_buyother_image_arrow =
                            (ImageView) convertView.findViewById(R.id.item_buyother_image_arrow);
                    viewHolderRedemption.item_buyother_text_context =
                            (TextView) convertView.findViewById(R.id.item_buyother_text_context);

                    convertView.setTag(viewHolderRedemption);
                    break;
            }
        } else {
            // Recycled row: its tag is the holder created when the row was first inflated. The
            // cast holds because ListView only reuses rows of the same view type.
            switch (type) {
                case _TYPE_SALE:
                    viewHolderSale = (ViewHolderSale) convertView.getTag();
                    break;
                case _TYPE_FULLMINUS:
                    viewHolderFullMinus = (ViewHolderFullMinus) convertView.getTag();
                    break;
                case _TYPE_FULLGIFT:
                    viewHolderFullGift = (ViewHolderFullGift) convertView.getTag();
                    break;
                case _TYPE_FIXPACKAGE:
                    viewHolderFixPackage = (ViewHolderFixPackage) convertView.getTag();
                    break;
                case _TYPE_FREECOMB:
                    viewHolderFreeComb = (ViewHolderFreeComb) convertView.getTag();
                    break;
                case _TYPE_REBATE:
                    viewHolderRebate = (ViewHolderRebate) convertView.getTag();
                    break;
                case _TYPE_REDEMPTION:
                    viewHolderRedemption = (ViewHolderRedemption) convertView.getTag();
                    break;
            }
        }

        // Read from the list directly rather than through getItem. A null entry skips binding, so
        // the row keeps whatever text and listener the recycled view last held.
        final QueryGoodsDetailsResponse.GoodsPromotion gp = _list_gp.get(position);
        if (gp != null) {
            setView(type, gp, viewHolderSale, viewHolderFullMinus, viewHolderFullGift, viewHolderFixPackage,
                    viewHolderFreeComb, viewHolderRebate, viewHolderRedemption);
        }

        return convertView;
    }

    /**
     * Fills only the holder that matches type. Every branch sets the title, hides the limit icon
     * and sets a new click listener, because a recycled row still carries the listener of the
     * promotion it showed before. INVISIBLE keeps the icon's space in the layout, so the title
     * does not shift.
     */
    private void setView(int type, final QueryGoodsDetailsResponse.GoodsPromotion gp, ViewHolderSale viewHolderSale,
                         ViewHolderFullMinus viewHolderFullMinus, ViewHolderFullGift viewHolderFullGift,
                         ViewHolderFixPackage viewHolderFixPackage, ViewHolderFreeComb viewHolderFreeComb,
                         ViewHolderRebate viewHolderRebate, ViewHolderRedemption viewHolderRedemption) {

        switch (type) {
            case _TYPE_SALE:
                if (viewHolderSale != null) {
                    viewHolderSale.item_specprice_text_promtitel.setText(gp.getTitle());
                    viewHolderSale.item_specprice_image_limit.setVisibility(View.INVISIBLE);

                    // The pack price uses formatNum's default form, while the bulk price below
                    // passes the pattern ####.####. Both values go through Double.valueOf first,
                    // and each setViewText call gets an empty string as its second argument.
                    viewHolderSale.item_specprice_text_packprice.setViewText(
                            FormatUtil.formatNum(Double.valueOf(gp.getPackPromPrice())), "");
                    // The unit text is a slash plus the label; a pack unit of "box" gives "/box".
                    viewHolderSale.item_specprice_text_packunit.setText("/" + _packUnit);
                    viewHolderSale.item_specprice_text_bulkprice.setViewText(
                            FormatUtil.formatNum(Double.valueOf(gp.getBulkPromPrice()), "####.####"), "");
                    viewHolderSale.item_specprice_text_bulkunit.setText("/" + _bulkUnit);

                    // Limit-unit code 1 picks the pack label, code 2 the bulk label, and any other
                    // code leaves the unit empty. The per-customer and per-order limits below
                    // repeat this pattern.
                    String totalLimitUnit = "";
                    if (gp.getTotalLimitUnit() == 1) {
                        totalLimitUnit = _packUnit;
                    } else if (gp.getTotalLimitUnit() == 2) {
                        totalLimitUnit = _bulkUnit;
                    }
                    // A limit of 0 shows a fixed no-limit label instead of a number. Otherwise the
                    // text is the formatted limit followed by the unit; for example, a limit of 5
                    // with unit code 2 and bulk unit "kg" gives the formatted 5 followed by "kg".
                    if (gp.getTotalLimit() == 0) {
                        viewHolderSale.item_specprice_text_totallimit.setText("不限购");
                    } else {
                        viewHolderSale.item_specprice_text_totallimit.setText(
                                FormatUtil.formatNum(Double.valueOf(gp.getTotalLimit()), "####.####")
                                        + totalLimitUnit);
                    }

                    // Per-customer limit, with the same unit codes and the same zero rule as the
                    // total limit.
                    String customerLimitUnit = "";
                    if (gp.getCustomerLimitUnit() == 1) {
                        customerLimitUnit = _packUnit;
                    } else if (gp.getCustomerLimitUnit() == 2) {
                        customerLimitUnit = _bulkUnit;
                    }
                    if (gp.getCustomerLimit() == 0) {
                        viewHolderSale.item_specprice_text_personallimit.setText("不限购");
                    } else {
                        viewHolderSale.item_specprice_text_personallimit.setText(
                                FormatUtil.formatNum(Double.valueOf(gp.getCustomerLimit()), "####.####")
                                        + customerLimitUnit);
                    }

                    // Per-order limit, shown in the orderllimit view with the same unit codes and
                    // zero rule.
                    String sheetLimitUnit = "";
                    if (gp.getSheetLimitUnit() == 1) {
                        sheetLimitUnit = _packUnit;
                    } else if (gp.getSheetLimitUnit() == 2) {
                        sheetLimitUnit = _bulkUnit;
                    }
                    if (gp.getSheetLimit() == 0) {
                        viewHolderSale.item_specprice_text_orderllimit.setText("不限购");
                    } else {
                        viewHolderSale.item_specprice_text_orderllimit.setText(
                                FormatUtil.formatNum(Double.valueOf(gp.getSheetLimit()), "####.####")
                                        + sheetLimitUnit);
                    }

                    // The anonymous listener captures gp, so a tap opens the detail screen for the
                    // promotion bound at that moment. The extras carry the raw promType (starting
                    // at 1, not the view type) under proType and the promotion id under proId.
                    viewHolderSale.specialprice_rellayout_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(_context, PromotionDetailActivity.class);
                            intent.putExtra("proType", gp.getPromType());
                            intent.putExtra("proId", gp.getProId());
                            _context.startActivity(intent);
                        }
                    });
                }
                break;
            case _TYPE_FULLMINUS:
                if (viewHolderFullMinus != null) {
                    viewHolderFullMinus.item_cutoff_text_promtitel.setText(gp.getTitle());
                    viewHolderFullMinus.item_cutoff_image_limit.setVisibility(View.INVISIBLE);
                    // Full-minus rows show the rule description text from the response as it is,
                    // with no values computed here.
                    viewHolderFullMinus.item_cutoff_text_context.setText(gp.getRuleDsp());

                    // Same detail launch as the sale row: raw promType under proType and the
                    // promotion id under proId.
                    viewHolderFullMinus.item_cutoff_rellayout_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(_context, PromotionDetailActivity.class);
                            intent.putExtra("proType", gp.getPromType());
                            intent.putExtra("proId", gp.getProId());
                            _context.startActivity(intent);
                        }
                    });
                }
                break;
            case _TYPE_FULLGIFT:
                if (viewHolderFullGift != null) {
                    viewHolderFullGift.item_gift_text_promtitel.setText(gp.getTitle());
                    viewHolderFullGift.item_gift_image_limit.setVisibility(View.INVISIBLE);
                    // Full-gift rows also show the rule description text unchanged.
                    viewHolderFullGift.item_gift_text_context.setText(gp.getRuleDsp());

                    // Same detail launch as the sale row, carrying the captured promotion's type
                    // and id.
                    viewHolderFullGift.item_gift_rellayout_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(_context, PromotionDetailActivity.class);
                            intent.putExtra("proType", gp.getPromType());
                            intent.putExtra("proId", gp.getProId());
                            _context.startActivity(intent);
                        }
                    });
                }
                break;
            case _TYPE_FIXPACKAGE:
                if (viewHolderFixPackage != null) {
                    viewHolderFixPackage.item_packagee_text_promtitel.setText(gp.getTitle());
                    viewHolderFixPackage.item_packagee_image_limit.setVisibility(View.INVISIBLE);
                    // The cost is summed from the component list before display so it can be shown
                    // next to the package price.
                    double costPrice = getFixPackageCostPrice(gp.getCombGoodsList());
                    // The package price shown is gp.getQty(), formatted and prefixed with the ¥
                    // sign, with the /套 suffix. The cost line below uses the same sign and no
                    // suffix.
                    viewHolderFixPackage.item_packagee_text_price.setText("¥ "
                            + FormatUtil.formatNum(Double.valueOf(gp.getQty())) + "/套");
                    viewHolderFixPackage.item_packagee_text_costprice.setText("¥ "
                            + FormatUtil.formatNum(Double.valueOf(costPrice)));
                    // Rebuilds the picture strip on every bind because the layout may be recycled
                    // from a row that showed a different package.
                    addFixPackage(viewHolderFixPackage.item_packagee_linlayout_goods, gp.getCombGoodsList());

                    // Same detail launch as the sale row, carrying the captured promotion's type
                    // and id.
                    viewHolderFixPackage.item_package_rellayout_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(_context, PromotionDetailActivity.class);
                            intent.putExtra("proType", gp.getPromType());
                            intent.putExtra("proId", gp.getProId());
                            _context.startActivity(intent);
                        }
                    });
                }
                break;
            case _TYPE_FREECOMB:
                if (viewHolderFreeComb != null) {

                    viewHolderFreeComb.item_freepack_text_promtitel.setText(gp.getTitle());
                    viewHolderFreeComb.item_freepack_image_limit.setVisibility(View.INVISIBLE);
                    // Free-combination rows show the title and the rule description text
                    // unchanged.
                    viewHolderFreeComb.item_freepack_text_context.setText(gp.getRuleDsp());

                    viewHolderFreeComb.item_freepack_rellayout_main.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                }
                break;
            case _TYPE_REBATE:
                if (viewHolderRebate != null) {

                    // Rebate rows show only the title, because their holder has no rule-text view.
                    viewHolderRebate.item_giveback_text_promtitel.setText(gp.getTitle());
                    viewHolderRebate.item_giveback_image_limit.setVisibility(View.INVISIBLE);

                    viewHolderRebate.item_giveback_rellayout_main.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                }
                break;
            case _TYPE_REDEMPTION:
                if (viewHolderRedemption != null) {

                    viewHolderRedemption.item_buyother_text_promtitel.setText(gp.getTitle());
                    viewHolderRedemption.item_buyother_image_limit.setVisibility(View.INVISIBLE);
                    // Redemption rows show the title and the rule description text, the same way
                    // as full-minus rows.
                    viewHolderRedemption.item_buyother_text_context.setText(gp.getRuleDsp());


                    viewHolderRedemption.item_buyother_rellayout_main.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                }
                break;
        }
    }

    /**
     * Lays out component pictures in order with a plus image between neighbours. Three components
     * give picture, plus, picture, plus, picture: five children in all.
     */
    private void addFixPackage(LinearLayout linlayout_goods, List<QueryGoodsDetailsResponse.CombGoods> combGoodsList) {
        // Clears the strip first so a recycled row does not keep the previous package's pictures.
        // A null or empty list therefore leaves the strip empty.
        linlayout_goods.removeAllViews();
        if (combGoodsList == null || combGoodsList.size() <= 0) {
            return;
        }

        for (int i = 0; i < combGoodsList.size(); i++) {
            // Each component gets its own inflated ImageView. The picture is loaded from the URL
            // that FileServiceUtil builds from the component's picUrl.
            ImageView image_goods = (ImageView) LayoutInflater.from(_context)
                    .inflate(R.layout.item_goods_image, null);
            DisplayImageUtils.display(
                    FileServiceUtil.getImgUrl(combGoodsList.get(i).getPicUrl(), null, 0),
                    image_goods, -1);
            linlayout_goods.addView(image_goods);

            // No plus image follows the last picture.
            if (i != combGoodsList.size() - 1) {
                // -2 is LayoutParams.WRAP_CONTENT for both width and height. The 30 px left and
                // right margins space each plus sign from its neighbours, while the pictures are
                // added with the LinearLayout's default params.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-2, -2);
                param.setMargins(30, 0, 30, 0);

                ImageView image_plus = (ImageView) LayoutInflater.from(_context)
                        .inflate(R.layout.item_plus_image, null);
                linlayout_goods.addView(image_plus, param);
            }
        }
    }

    /**
     * Adds up each component's price times its quantity: unit 1 uses the pack price, unit 2 the
     * bulk price, and any other unit adds 0. For example, unit 1 with packPrice 10 and qty 2 gives
     * 20, unit 2 with bulkPrice 1.5 and qty 4 gives 6, for a total of 26. A null or empty list
     * returns 0.
     */
    private double getFixPackageCostPrice(List<QueryGoodsDetailsResponse.CombGoods> combGoodsList) {
        double costPrice = 0;
        if (combGoodsList == null || combGoodsList.size() <= 0) {
            return costPrice;
        }

        for (int i = 0; i < combGoodsList.size(); i++) {
            double tempPrice = 0;
            if (combGoodsList.get(i).getUnit() == 1) {
                tempPrice = combGoodsList.get(i).getPackPrice() * combGoodsList.get(i).getQty();
            } else if (combGoodsList.get(i).getUnit() == 2) {
                tempPrice = combGoodsList.get(i).getBulkPrice() * combGoodsList.get(i).getQty();
            }
            costPrice += tempPrice;
        }

        return costPrice;
    }


    /**
     * Cached views of one sale row: created in getView, kept as the row's tag and written by
     * setView's _TYPE_SALE branch. The two prices are PriceView; the units and limits are
     * TextView.
     */
    public class ViewHolderSale {
        /**
         * 特卖
         */
        public RelativeLayout specialprice_rellayout_main;
        public TextView item_specprice_text_type, item_specprice_text_promtitel;
        public ImageView item_specprice_image_limit, item_specprice_image_arrow;

        public PriceView item_specprice_text_packprice;
        public TextView item_specprice_text_packunit;
        public PriceView item_specprice_text_bulkprice;
        public TextView item_specprice_text_bulkunit, item_specprice_text_totallimit,
                item_specprice_text_personallimit, item_specprice_text_orderllimit;
    }

    /**
     * Cached views of one full-minus row, written by the _TYPE_FULLMINUS branch of setView.
     */
    public class ViewHolderFullMinus {
        /**
         * 满减
         */
        public RelativeLayout item_cutoff_rellayout_main;
        public TextView item_cutoff_text_promtype, item_cutoff_text_promtitel;
        public ImageView item_cutoff_image_limit, item_cutoff_image_arrow;
        public TextView item_cutoff_text_context;
    }

    /**
     * Cached views of one full-gift row, written by the _TYPE_FULLGIFT branch of setView.
     */
    public class ViewHolderFullGift {
        /**
         * 满赠
         */
        public RelativeLayout item_gift_rellayout_main;
        public TextView item_gift_text_promtype, item_gift_text_promtitel;
        public ImageView item_gift_image_limit, item_gift_image_arrow;
        public TextView item_gift_text_context;
    }

    /**
     * Cached views of one fixed-package row, including the LinearLayout that addFixPackage fills
     * with pictures.
     */
    public class ViewHolderFixPackage {
        /**
         * 固定组合
         */
        public RelativeLayout item_package_rellayout_main;
        public TextView item_package_text_promtype, item_packagee_text_promtitel;
        public ImageView item_packagee_image_limit, item_packagee_image_arrow;
        public TextView item_packagee_text_price, item_packagee_text_costprice;
        public LinearLayout item_packagee_linlayout_goods;
    }

    /**
     * Cached views of one free-combination row, written by the _TYPE_FREECOMB branch of setView.
     */
    public class ViewHolderFreeComb {
        /**
         * 自由组合
         */
        public RelativeLayout item_freepack_rellayout_main;
        public TextView item_freepack_text_promtype, item_freepack_text_promtitel;
        public ImageView item_freepack_image_limit, item_freepack_image_arrow;
        public TextView item_freepack_text_context;
    }

    /**
     * Cached views of one rebate row. It has no rule-text field, so setView only sets the title
     * and the icon visibility.
     */
    public class ViewHolderRebate {
        /**
         * 返利
         */
        public RelativeLayout item_giveback_rellayout_main;
        public TextView item_giveback_text_promtype, item_giveback_text_promtitel;
        public ImageView item_giveback_image_limit, item_giveback_image_arrow;
    }

    /**
     * Cached views of one redemption row, written by the _TYPE_REDEMPTION branch of setView.
     */
    public class ViewHolderRedemption {
        /**
         * 换购
         */
        public RelativeLayout item_buyother_rellayout_main;
        public TextView item_buyother_text_promtype, item_buyother_text_promtitel;
        public ImageView item_buyother_image_limit, item_buyother_image_arrow;
        public TextView item_buyother_text_context;
    }
}

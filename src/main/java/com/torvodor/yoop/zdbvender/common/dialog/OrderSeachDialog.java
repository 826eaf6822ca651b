/*
 * A full-screen popup that lets the user pick or type one order filter and reports the choice to a
 * caller-supplied callback. The constructor stores the filter type, the current value and the
 * order kind, then initUi inflates one of three layouts, looks up its views and calls setView,
 * which shows only the section matching the filter type and marks the current choice with a check
 * image. initListener then wires the option rows, the search button and the edit fields so that
 * each reports through OnItemChooseParam and closes the popup. The callback must be set through
 * setOnItemChooseParamLister before the user acts, because every handler reports and dismisses
 * only when a callback is present.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.commonutils.InputUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.util.OrderStateUtil;
import com.torvodor.yoop.zdbvender.business.util.PayInfoUtil;
import com.torvodor.yoop.zdbvender.business.util.ReturnOrderStateUtil;

/**
 * All layout and wiring happen inside the constructor, so after construction only the callback and
 * the name hint or filter text can still be changed from outside.
 */
public class OrderSeachDialog extends PopupWindow {

    private View dlg_search;
    private RelativeLayout.LayoutParams dlg_search_param;
    private TextView text_one;
    private ImageView image_one;
    private TextView text_two;
    private ImageView image_two;
    private TextView text_three;
    private ImageView image_three;
    private TextView text_four;
    private ImageView image_four;
    private TextView text_five;
    private ImageView image_five;
    private TextView text_six;
    private ImageView image_six;
    private TextView text_midle_six;
    private TextView text_seven;
    private ImageView image_seven;
    private TextView text_eight;
    private ImageView image_eight;
    private TextView text_nine;
    private ImageView image_nine;

    private RelativeLayout rel_one;
    private RelativeLayout rel_two;
    private RelativeLayout rel_three;
    private RelativeLayout rel_four;
    private RelativeLayout rel_five;
    private RelativeLayout rel_six;
    private RelativeLayout rel_seven;
    private RelativeLayout rel_eight;
    private RelativeLayout rel_nine;
    private View view_five;

    private EditText frm_order_search_bar_txt_name;

    /**
     * Must be an Activity, because the search handlers cast it to Activity when hiding the soft
     * keyboard; any other Context fails with a ClassCastException on submit.
     */
    private Context _context;
    /**
     * Filter type, 1 to 7. It picks the section setView shows and is passed back unchanged as the
     * first callback argument, so the caller can tell which filter produced the value. Any other
     * value leaves the layout as inflated.
     */
    private int _type;
    /**
     * Current selection. Types 1, 2 and 6 compare it with the row labels to decide which check
     * image shows, so it must be non-null there; types 3, 4, 5 and 7 put it into an edit field.
     */
    private String _choosetext;
    /**
     * For type 1 it is the custom period text shown beside the Custom row; for types 4 and 7 it is
     * the order number, where "-1" means none. It must be non-null for types 4 and 7, because
     * equals is called on it.
     */
    private String _text1;
    /**
     * Merchant text put into the shop-info field, used only by type 7.
     */
    private String _text2;
    /**
     * Looked up only for return orders or for sales type 3; in every other case it stays null and
     * initListener registers no button handler.
     */
    private Button frm_order_search_bar_right_txt = null;

    // 时间段选择
    private LinearLayout dlg_seach_linlayout_date;

    // 筛选
    private RelativeLayout frm_order_rellayout_filter;
    // 筛选搜索
    private EditText dlg_seach_edit_filter;
    // 单号搜索
    private EditText dlg_seach_edit_sheetid;
    private RelativeLayout frm_order_rellayout_filter_sheetid;
    private EditText frm_order_search_bar_sheetid_name;
    private EditText dlg_seach_edit_shopinfo;
    private RelativeLayout frm_order_rellayout_inshopinfo;

    /**
     * Order kind: 1 selects the sales layouts and OrderStateUtil labels and reads the shop-info
     * field on search; 2 selects the return layout and ReturnOrderStateUtil labels.
     */
    private int _ordertype;

    /**
     * @param context
     * @param type       筛选类型，1：时间段，2：订单状态，3：商户信息
     * @param choosetext 当前筛选关键字
     * @param text1      时间段或单号
     * @param text2      商户信息
     * @param ordertype  1：销售订单，2：退货单
     */
    public OrderSeachDialog(Context context, int type, String choosetext, String text1, String text2, int ordertype) {
        // PopupWindow(Context) builds an empty popup; size, focus and content are set in initUi.
        super(context);
        this._context = context;
        this._type = type;
        this._choosetext = choosetext;
        this._text1 = text1;
        this._text2 = text2;
        this._ordertype = ordertype;
        // initUi must run first, because initListener attaches handlers to the view fields it
        // fills; in the reverse order every field would still be null and no handler would be
        // registered.
        initUi();
        initListener();
    }

    private void initUi() {

        // Sales type 3 gets the shop-info layout, other sales types the general layout, and return
        // orders always the return layout. Only 1 and 2 are handled, so dlg_search is null for any
        // other order kind and the lookups below throw.
        if (_ordertype == 1) {
            // 销售特定信息
            if (_type == 3) {
                dlg_search = LayoutInflater.from(_context).inflate(R.layout.dlg_seach_shopinfo, null);
            } else {
                dlg_search = LayoutInflater.from(_context).inflate(R.layout.dlg_seach, null);
            }
            dlg_search_param = (RelativeLayout.LayoutParams) dlg_search.getLayoutParams();
            // Focusable lets the edit fields take keyboard input; the background together with
            // outside-touchable lets a tap outside the content close the popup.
            setFocusable(true);
            // PopupWindow handles outside touches and the back key only when a background drawable
            // is set, so an empty BitmapDrawable is supplied.
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            // MATCH_PARENT in both directions makes the popup cover its whole anchor window.
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(dlg_search);
        } else if (_ordertype == 2) {
            //退货特定信息
            dlg_search = LayoutInflater.from(_context).inflate(R.layout.dlg_returnseach, null);
            // Same window setup as the sales branch; only the inflated layout differs.
            dlg_search_param = (RelativeLayout.LayoutParams) dlg_search.getLayoutParams();
            setFocusable(true);
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setContentView(dlg_search);
        }

        // findViewById returns null for ids the chosen layout lacks, which is why initListener and
        // case 3 of setView check each view for null before use.
        dlg_seach_linlayout_date = ((LinearLayout) dlg_search.findViewById(R.id.dlg_seach_linlayout_date));
        frm_order_rellayout_inshopinfo = (RelativeLayout) dlg_search.findViewById(R.id.frm_order_rellayout_inshopinfo);
        frm_order_rellayout_filter = (RelativeLayout) dlg_search.findViewById(R.id.frm_order_rellayout_filter);
        frm_order_rellayout_filter_sheetid = (RelativeLayout) dlg_search.findViewById(R.id.frm_order_rellayout_filter_sheetid);
        frm_order_search_bar_sheetid_name = (EditText) dlg_search.findViewById(R.id.frm_order_search_bar_sheetid_name);

        text_one = (TextView) dlg_search.findViewById(R.id.dlg_seach_text_one);
        image_one = (ImageView) dlg_search.findViewById(R.id.dlg_seach_image_one);

        text_two = (TextView) dlg_search.findViewById(R.id.dlg_seach_text_two);
        image_two = (ImageView) dlg_search.findViewById(R.id.dlg_seach_image_two);

        text_three = (TextView) dlg_search.findViewById(R.id.dlg_seach_text_three);
        image_three = (ImageView) dlg_search.findViewById(R.id.dlg_seach_image_three);

        text_four = (TextView) dlg_search.findViewById(R.id.dlg_seach_text_four);
        image_four = (ImageView) dlg_search.findViewById(R.id.dlg_seach_image_four);

        text_five = (TextView) dlg_search.findViewById(R.id.dlg_seach_text_five);
        image_five = (ImageView) dlg_search.findViewById(R.id.dlg_seach_image_five);
        // view_five is hidden together with row five for return orders in setView.
        view_five = dlg_search.findViewById(R.id.view_five);

        text_six = (TextView) dlg_search.findViewById(R.id.dlg_seach_text_six);
        // Extra text beside row six; setView fills it only for the Custom period and clears it
        // otherwise.
        text_midle_six = (TextView) dlg_search.findViewById(R.id.dlg_seach_text_middle_six);
        image_six = (ImageView) dlg_search.findViewById(R.id.dlg_seach_image_six);

        text_seven = (TextView) dlg_search.findViewById(R.id.dlg_seach_text_seven);
        image_seven = (ImageView) dlg_search.findViewById(R.id.dlg_seach_image_seven);

        text_eight = (TextView) dlg_search.findViewById(R.id.dlg_seach_text_eight);
        image_eight = (ImageView) dlg_search.findViewById(R.id.dlg_seach_image_eight);

        text_nine = (TextView) dlg_search.findViewById(R.id.dlg_seach_text_nine);
        image_nine = (ImageView) dlg_search.findViewById(R.id.dlg_seach_image_nine);


        // The nine rows are the clickable areas; their TextViews above hold the labels that a tap
        // reports.
        rel_one = (RelativeLayout) dlg_search.findViewById(R.id.seach_rellayout_one);
        rel_two = (RelativeLayout) dlg_search.findViewById(R.id.seach_rellayout_two);
        rel_three = (RelativeLayout) dlg_search.findViewById(R.id.seach_rellayout_three);
        rel_four = (RelativeLayout) dlg_search.findViewById(R.id.seach_rellayout_four);
        rel_five = (RelativeLayout) dlg_search.findViewById(R.id.seach_rellayout_five);
        rel_six = (RelativeLayout) dlg_search.findViewById(R.id.seach_rellayout_six);
        rel_seven = (RelativeLayout) dlg_search.findViewById(R.id.seach_rellayout_seven);
        rel_eight = (RelativeLayout) dlg_search.findViewById(R.id.seach_rellayout_eight);
        rel_nine = (RelativeLayout) dlg_search.findViewById(R.id.seach_rellayout_nine);
        frm_order_search_bar_txt_name = (EditText) dlg_search.findViewById(R.id.frm_order_search_bar_txt_name);
        // Only the return layout and the sales shop-info layout are looked up for a submit button
        // here; otherwise the field keeps its null default.
        if (_ordertype == 2) {
            // 退货订单
            frm_order_search_bar_right_txt = (Button) dlg_search.findViewById(R.id.frm_order_search_bar_right_txt);
        } else if (_type == 3) {
            // 销售订单特定信息
            frm_order_search_bar_right_txt = (Button) dlg_search.findViewById(R.id.frm_order_search_bar_right_txt);
        }


        dlg_seach_edit_filter = (EditText) dlg_search.findViewById(R.id.dlg_seach_edit_filter);
        dlg_seach_edit_sheetid = (EditText) dlg_search.findViewById(R.id.dlg_seach_edit_sheetid);
        // These three edit fields are read together by seachInfo; the shop-info one is read only
        // for sales orders.
        dlg_seach_edit_shopinfo = (EditText) dlg_search.findViewById(R.id.dlg_seach_edit_shopinfo);

        //设置控件数据显示
        setView();
    }

    /**
     * 设置EditText提示内容
     *
     * @param editText1 商户关键字提示信息
     * @param editText2 筛选框内容
     */
    public void setEditTextHint(String editText1, String editText2) {

        // Only the hint of the name field changes; null or empty input keeps the layout's hint.
        if (editText1 != null && !editText1.equals("")) {
            frm_order_search_bar_txt_name.setHint(editText1);
        }

        // Unlike the first argument, this replaces the filter field's text, not its hint, so it
        // overwrites whatever setView placed there for types 4 and 7.
        if (editText2 != null && !editText2.equals("")) {
            dlg_seach_edit_filter.setText(editText2);
        }

    }


    /**
     * Each handler reports through onItemChooseParamLister and then dismisses; when no callback is
     * set a tap or key press changes nothing and the popup stays open.
     */
    private void initListener() {

        // Rows that a given layout lacks are skipped. Rows hidden by setView keep their handler
        // but cannot be tapped while gone.
        if (rel_one != null) {
            rel_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseParamLister != null) {
                        // The label is read at tap time, so the text setView put on the row is
                        // what gets reported. For type 1, tapping row two sends (1, "今日", null,
                        // null); the two nulls mark that no order number or merchant text applies.
                        onItemChooseParamLister.onItemChooseParam(_type, text_one.getText().toString().trim(), null, null);
                        // The callback runs before dismiss, while the popup is still showing.
                        dismiss();
                    }
                }
            });
        }
        if (rel_two != null) {
            rel_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseParamLister != null) {
                        onItemChooseParamLister.onItemChooseParam(_type, text_two.getText().toString().trim(), null, null);
                        dismiss();
                    }
                }
            });
        }
        if (rel_three != null) {
            rel_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseParamLister != null) {
                        onItemChooseParamLister.onItemChooseParam(_type, text_three.getText().toString().trim(), null, null);
                        dismiss();
                    }
                }
            });
        }
        if (rel_four != null) {
            rel_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseParamLister != null) {
                        onItemChooseParamLister.onItemChooseParam(_type, text_four.getText().toString().trim(), null, null);
                        dismiss();
                    }
                }
            });
        }
        if (rel_five != null) {
            rel_five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseParamLister != null) {
                        onItemChooseParamLister.onItemChooseParam(_type, text_five.getText().toString().trim(), null, null);
                        dismiss();
                    }
                }
            });
        }
        if (rel_six != null) {
            rel_six.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseParamLister != null) {
                        onItemChooseParamLister.onItemChooseParam(_type, text_six.getText().toString().trim(), null, null);
                        dismiss();
                    }
                }
            });
        }
        if (rel_seven != null) {
            rel_seven.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseParamLister != null) {
                        onItemChooseParamLister.onItemChooseParam(_type, text_seven.getText().toString().trim(), null, null);
                        dismiss();
                    }
                }
            });
        }
        if (rel_eight != null) {
            rel_eight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseParamLister != null) {
                        onItemChooseParamLister.onItemChooseParam(_type, text_eight.getText().toString().trim(), null, null);
                        dismiss();
                    }
                }
            });
        }
        if (rel_nine != null) {
            rel_nine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseParamLister != null) {
                        onItemChooseParamLister.onItemChooseParam(_type, text_nine.getText().toString().trim(), null, null);
                        dismiss();
                    }
                }
            });
        }

        // Submits the name field as a keyword search, with null for order number and merchant
        // text.
        if (frm_order_search_bar_right_txt != null) {
            frm_order_search_bar_right_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseParamLister != null) {
                        // Trimmed, then single quotes removed; for example "  O'Hara " becomes
                        // "OHara".
                        String name = frm_order_search_bar_txt_name.getText().toString().trim();
                        // 去掉'符号
                        name = clearStrQuotes(name);

                        onItemChooseParamLister.onItemChooseParam(_type, name, null, null);
                        // Hides the keyboard before dismissing; this cast is why _context must be
                        // an Activity.
                        InputUtil.hideInputMethod((Activity) _context, frm_order_search_bar_txt_name);
                        dismiss();
                    }

                }
            });
        }

        // The three fields share seachInfo, so pressing Search in any of them submits the filter,
        // order-number and merchant fields together.
        if (dlg_seach_edit_filter != null) {
            dlg_seach_edit_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return seachInfo(actionId);
                }
            });
        }
        if (dlg_seach_edit_sheetid != null) {
            dlg_seach_edit_sheetid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return seachInfo(actionId);
                }
            });
        }
        if (dlg_seach_edit_shopinfo != null) {
            dlg_seach_edit_shopinfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return seachInfo(actionId);
                }
            });
        }
        // Unlike seachInfo, this handler does not check actionId, so any editor action from this
        // field submits.
        if (frm_order_search_bar_txt_name != null) {
            frm_order_search_bar_txt_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    String name = frm_order_search_bar_txt_name.getText().toString().trim();
                    // 去掉'符号
                    name = clearStrQuotes(name);
                    // Returns true only when the callback ran; with no callback it returns false
                    // and the platform handles the action.
                    boolean result = false;
                    if (onItemChooseParamLister != null) {
                        onItemChooseParamLister.onItemChooseParam(_type, name, null, null);
                        InputUtil.hideInputMethod((Activity) _context, frm_order_search_bar_txt_name);
                        dismiss();
                        result = true;
                    }
                    return result;
                }
            });
        }
        // Order-number search for type 5. The text is passed on after trimming and quote removal;
        // the numeric check in seachInfo does not apply here.
        if (frm_order_search_bar_sheetid_name != null) {
            frm_order_search_bar_sheetid_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    String name = frm_order_search_bar_sheetid_name.getText().toString().trim();
                    // 去掉'符号
                    name = clearStrQuotes(name);
                    boolean result = false;
                    if (onItemChooseParamLister != null) {
                        onItemChooseParamLister.onItemChooseParam(_type, name, null, null);
                        InputUtil.hideInputMethod((Activity) _context, frm_order_search_bar_sheetid_name);
                        dismiss();
                        result = true;
                    }
                    return result;
                }
            });
        }

    }

    /**
     * Builds the combined filter, order-number and merchant search for types 4 and 7 and returns
     * whether the editor action was handled.
     */
    private boolean seachInfo(int actionId) {

        boolean result = false;
        // Only the Search action submits; any other action returns false so the platform's default
        // handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Both fields are read whichever field fired, so the filter and order-number fields
            // must both exist in the layout.
            String name = dlg_seach_edit_filter.getText().toString().trim();
            String orderno = dlg_seach_edit_sheetid.getText().toString().trim();
            // Stays empty for return orders, since only sales orders read the shop-info field.
            String shopinfo = "";
            if (_ordertype == 1) {
                // 销售订单
                shopinfo = dlg_seach_edit_shopinfo.getText().toString().trim();
                // The merchant text has quotes removed; the filter text is passed on only trimmed.
                shopinfo = clearStrQuotes(shopinfo);
            }

            // An empty order number becomes "-1"; a non-empty one must pass StringUtil.isInteger.
            // For example "" is sent as "-1", "1024" is sent unchanged, and "A12" shows the toast
            // without calling back.
            if (!"".equals(orderno) && orderno.length() > 0) {
                if (!StringUtil.isInteger(orderno)) {
                    Toast toast = Toast.makeText(_context, "订单单号必须为数字", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // Returning true marks the action as handled but skips both the callback and
                    // dismiss, so the popup stays open for the user to correct the number.
                    return true;
                }
            } else {
                // "-1" is the no-order-number marker that cases 4 and 7 of setView turn back into
                // an empty field.
                orderno = "-1";
            }

            if (onItemChooseParamLister != null) {
                // Arguments: filter text, order number or "-1", and merchant text, which is "" for
                // return orders.
                onItemChooseParamLister.onItemChooseParam(_type, name, orderno, shopinfo);
                dismiss();
            }
            // The action counts as handled even when no callback is set; only dismiss depends on
            // the callback.
            result = true;
        }
        return result;
    }

    public class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            String selectText = textView.getText().toString().trim();
        }
    }


    /**
     * Shows only the section for _type, fills row labels, and marks the row whose label equals
     * _choosetext. Runs once from initUi, after every view lookup.
     */
    private void setView() {

        // Where _choosetext matches no label, no image visibility is changed and each check image
        // keeps the state the layout gives it.
        switch (_type) {
            // Period filter: the option list is shown, rows one to six get fixed labels (All,
            // Today, This week, This month, This year, Custom), and rows seven to nine are hidden.
            case 1:
                //时间段
                dlg_seach_linlayout_date.setVisibility(View.VISIBLE);
                frm_order_rellayout_inshopinfo.setVisibility(View.GONE);
                frm_order_rellayout_filter.setVisibility(View.GONE);
                frm_order_rellayout_filter_sheetid.setVisibility(View.GONE);

                text_one.setText("全部");
                text_two.setText("今日");
                text_three.setText("本周");
                text_four.setText("本月");
                text_five.setText("本年");
                text_six.setText("自定义");
                // Cleared here and set only in the Custom branch below, so period text shows only
                // when Custom is the current choice.
                text_midle_six.setText("");
                text_midle_six.setVisibility(View.VISIBLE);

                text_seven.setVisibility(View.GONE);
                rel_seven.setVisibility(View.GONE);
                rel_eight.setVisibility(View.GONE);
                rel_nine.setVisibility(View.GONE);

                // Exactly one of images one to six becomes visible; image seven is also hidden,
                // though its row is already gone.
                if (_choosetext.equals("全部")) {
                    image_one.setVisibility(View.VISIBLE);
                    image_two.setVisibility(View.GONE);
                    image_three.setVisibility(View.GONE);
                    image_four.setVisibility(View.GONE);
                    image_five.setVisibility(View.GONE);
                    image_six.setVisibility(View.GONE);
                    image_seven.setVisibility(View.GONE);
                } else if (_choosetext.equals("今日")) {
                    image_one.setVisibility(View.GONE);
                    image_two.setVisibility(View.VISIBLE);
                    image_three.setVisibility(View.GONE);
                    image_four.setVisibility(View.GONE);
                    image_five.setVisibility(View.GONE);
                    image_six.setVisibility(View.GONE);
                    image_seven.setVisibility(View.GONE);
                } else if (_choosetext.equals("本周")) {
                    image_one.setVisibility(View.GONE);
                    image_two.setVisibility(View.GONE);
                    image_three.setVisibility(View.VISIBLE);
                    image_four.setVisibility(View.GONE);
                    image_five.setVisibility(View.GONE);
                    image_six.setVisibility(View.GONE);
                    image_seven.setVisibility(View.GONE);
                } else if (_choosetext.equals("本月")) {
                    image_one.setVisibility(View.GONE);
                    image_two.setVisibility(View.GONE);
                    image_three.setVisibility(View.GONE);
                    image_four.setVisibility(View.VISIBLE);
                    image_five.setVisibility(View.GONE);
                    image_six.setVisibility(View.GONE);
                    image_seven.setVisibility(View.GONE);
                } else if (_choosetext.equals("本年")) {
                    image_one.setVisibility(View.GONE);
                    image_two.setVisibility(View.GONE);
                    image_three.setVisibility(View.GONE);
                    image_four.setVisibility(View.GONE);
                    image_five.setVisibility(View.VISIBLE);
                    image_six.setVisibility(View.GONE);
                    image_seven.setVisibility(View.GONE);
                } else if (_choosetext.equals("自定义")) {
                    image_one.setVisibility(View.GONE);
                    image_two.setVisibility(View.GONE);
                    image_three.setVisibility(View.GONE);
                    image_four.setVisibility(View.GONE);
                    image_five.setVisibility(View.GONE);
                    image_six.setVisibility(View.VISIBLE);
                    // For Custom, _text1 holds the chosen range text shown beside the row.
                    text_midle_six.setText(_text1);
                    image_seven.setVisibility(View.GONE);
                }
                break;
            // Status filter: row one is All and the rest come from the state constants for the
            // order kind.
            case 2:
                //订单状态
                dlg_seach_linlayout_date.setVisibility(View.VISIBLE);
                frm_order_rellayout_inshopinfo.setVisibility(View.GONE);
                frm_order_rellayout_filter.setVisibility(View.GONE);
                frm_order_rellayout_filter_sheetid.setVisibility(View.GONE);

                text_one.setText("全部");
                // Rows seven to nine are made visible here first; the sales branch below hides row
                // seven again.
                text_seven.setVisibility(View.VISIBLE);
                rel_seven.setVisibility(View.VISIBLE);
                rel_eight.setVisibility(View.VISIBLE);
                rel_nine.setVisibility(View.VISIBLE);

                // Sales labels fill rows two to six, eight and nine; row seven gets a label but is
                // hidden at the end of this block, so sales shows eight rows.
                if (_ordertype == 1) {

                    text_two.setText(OrderStateUtil.status_0);
                    text_three.setText(OrderStateUtil.status_1);
                    text_four.setText(OrderStateUtil.status_2);
                    text_five.setText(OrderStateUtil.status_3);
                    text_six.setText(OrderStateUtil.status_4);
                    text_midle_six.setText("");
                    text_midle_six.setVisibility(View.GONE);
                    text_seven.setText(OrderStateUtil.status_6);
                    text_eight.setText(OrderStateUtil.status_5);
                    text_nine.setText(OrderStateUtil.status_7);
                    rel_seven.setVisibility(View.GONE);

                    // The image to show is picked by matching _choosetext against the same
                    // OrderStateUtil constants used for the labels.
                    if (_choosetext.equals("全部")) {
                        image_one.setVisibility(View.VISIBLE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(OrderStateUtil.status_0)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.VISIBLE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(OrderStateUtil.status_1)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.VISIBLE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(OrderStateUtil.status_2)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.VISIBLE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(OrderStateUtil.status_3)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.VISIBLE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(OrderStateUtil.status_4)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.VISIBLE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(OrderStateUtil.status_5)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.VISIBLE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(OrderStateUtil.status_6)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.VISIBLE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(OrderStateUtil.status_7)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.VISIBLE);
                    }

                } else if (_ordertype == 2) {

                    // Return labels fill rows two to nine in state order.
                    text_two.setText(ReturnOrderStateUtil.state_0);
                    text_three.setText(ReturnOrderStateUtil.state_1);
                    text_four.setText(ReturnOrderStateUtil.state_2);
                    text_five.setText(ReturnOrderStateUtil.state_3);
                    text_six.setText(ReturnOrderStateUtil.state_4);
                    text_midle_six.setText("");
                    text_midle_six.setVisibility(View.GONE);
                    text_seven.setText(ReturnOrderStateUtil.state_5);
                    text_eight.setText(ReturnOrderStateUtil.state_6);
                    text_nine.setText(ReturnOrderStateUtil.status_7);
                    // Row five and its divider view_five are hidden for return orders, so the
                    // state_3 row is never offered and its image is never seen.
                    rel_five.setVisibility(View.GONE);
                    view_five.setVisibility(View.GONE);

                    // Same matching as for sales, against the ReturnOrderStateUtil constants.
                    if (_choosetext.equals("全部")) {
                        image_one.setVisibility(View.VISIBLE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(ReturnOrderStateUtil.state_0)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.VISIBLE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(ReturnOrderStateUtil.state_1)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.VISIBLE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(ReturnOrderStateUtil.state_2)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.VISIBLE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(ReturnOrderStateUtil.state_3)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.VISIBLE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(ReturnOrderStateUtil.state_4)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.VISIBLE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(ReturnOrderStateUtil.state_5)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.VISIBLE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(ReturnOrderStateUtil.state_6)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.VISIBLE);
                        image_nine.setVisibility(View.GONE);

                    } else if (_choosetext.equals(ReturnOrderStateUtil.status_7)) {
                        image_one.setVisibility(View.GONE);
                        image_two.setVisibility(View.GONE);
                        image_three.setVisibility(View.GONE);
                        image_four.setVisibility(View.GONE);
                        image_five.setVisibility(View.GONE);
                        image_six.setVisibility(View.GONE);
                        image_seven.setVisibility(View.GONE);
                        image_eight.setVisibility(View.GONE);
                        image_nine.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Merchant search. Each view is checked for null, so this case works with the
            // shop-info layout even when it lacks the date or filter sections.
            case 3:
                // 商户搜索
                if (dlg_seach_linlayout_date != null) {
                    dlg_seach_linlayout_date.setVisibility(View.GONE);
                }
                if (frm_order_rellayout_inshopinfo != null) {
                    frm_order_rellayout_inshopinfo.setVisibility(View.VISIBLE);
                }
                if (frm_order_rellayout_filter != null) {
                    frm_order_rellayout_filter.setVisibility(View.GONE);
                }
                if (frm_order_rellayout_filter_sheetid != null) {
                    frm_order_rellayout_filter_sheetid.setVisibility(View.GONE);
                }
                // Prefills the current keyword so the user edits it rather than retyping it.
                if (frm_order_search_bar_txt_name != null) {
                    frm_order_search_bar_txt_name.setText(_choosetext);
                }
                break;
            // Combined filter search: only the filter section is shown, and its fields are
            // prefilled from _choosetext and _text1.
            case 4:
                //筛选及单号
                frm_order_rellayout_inshopinfo.setVisibility(View.GONE);
                frm_order_rellayout_filter.setVisibility(View.VISIBLE);
                dlg_seach_linlayout_date.setVisibility(View.GONE);
                frm_order_rellayout_filter_sheetid.setVisibility(View.GONE);

                dlg_seach_edit_filter.setText(_choosetext);
                // Round trip with seachInfo: an empty order number is sent as "-1", and "-1"
                // coming back here shows as an empty field rather than the marker.
                if (_text1.equals("-1")) {
                    dlg_seach_edit_sheetid.setText("");
                } else {
                    dlg_seach_edit_sheetid.setText(_text1);
                }
                break;
            // Order-number search: only the single order-number field is shown, prefilled with
            // _choosetext.
            case 5:
                //单号搜索
                dlg_seach_linlayout_date.setVisibility(View.GONE);
                frm_order_rellayout_inshopinfo.setVisibility(View.GONE);
                frm_order_rellayout_filter.setVisibility(View.GONE);
                frm_order_rellayout_filter_sheetid.setVisibility(View.VISIBLE);
                frm_order_search_bar_sheetid_name.setText(_choosetext);
                break;
            // Payment-status filter: rows one to four get the PayInfoUtil labels and rows five to
            // nine are hidden.
            case 6:
                //结款状态
                dlg_seach_linlayout_date.setVisibility(View.VISIBLE);
                frm_order_rellayout_inshopinfo.setVisibility(View.GONE);
                frm_order_rellayout_filter.setVisibility(View.GONE);
                frm_order_rellayout_filter_sheetid.setVisibility(View.GONE);

                text_one.setText(PayInfoUtil.status_all);
                text_two.setText(PayInfoUtil.status_0);
                text_three.setText(PayInfoUtil.status_1);
                text_four.setText(PayInfoUtil.status_2);
                // Row six is hidden below, so this extra text is not seen for this type.
                text_midle_six.setVisibility(View.VISIBLE);
                text_seven.setVisibility(View.GONE);
                rel_five.setVisibility(View.GONE);
                rel_six.setVisibility(View.GONE);
                rel_seven.setVisibility(View.GONE);
                rel_eight.setVisibility(View.GONE);
                rel_nine.setVisibility(View.GONE);

                // Matches _choosetext against the four PayInfoUtil labels; images five to nine are
                // not touched because their rows are hidden.
                if (_choosetext.equals(PayInfoUtil.status_all)) {
                    image_one.setVisibility(View.VISIBLE);
                    image_two.setVisibility(View.GONE);
                    image_three.setVisibility(View.GONE);
                    image_four.setVisibility(View.GONE);

                } else if (_choosetext.equals(PayInfoUtil.status_0)) {
                    image_one.setVisibility(View.GONE);
                    image_two.setVisibility(View.VISIBLE);
                    image_three.setVisibility(View.GONE);
                    image_four.setVisibility(View.GONE);

                } else if (_choosetext.equals(PayInfoUtil.status_1)) {
                    image_one.setVisibility(View.GONE);
                    image_two.setVisibility(View.GONE);
                    image_three.setVisibility(View.VISIBLE);
                    image_four.setVisibility(View.GONE);

                } else if (_choosetext.equals(PayInfoUtil.status_2)) {
                    image_one.setVisibility(View.GONE);
                    image_two.setVisibility(View.GONE);
                    image_three.setVisibility(View.GONE);
                    image_four.setVisibility(View.VISIBLE);
                }
                break;

            // Like type 4, but the merchant section is shown as well, so seachInfo sends all three
            // values together.
            case 7:
                // 筛选、单号及商户信息

                frm_order_rellayout_inshopinfo.setVisibility(View.VISIBLE);
                frm_order_rellayout_filter.setVisibility(View.VISIBLE);
                dlg_seach_linlayout_date.setVisibility(View.GONE);
                frm_order_rellayout_filter_sheetid.setVisibility(View.GONE);

                // Same prefilling and "-1" handling as type 4.
                dlg_seach_edit_filter.setText(_choosetext);
                if (_text1.equals("-1")) {
                    dlg_seach_edit_sheetid.setText("");
                } else {
                    dlg_seach_edit_sheetid.setText(_text1);
                }
                // Merchant text comes from _text2.
                dlg_seach_edit_shopinfo.setText(_text2);
                break;
            // Unknown types leave every section as the layout defines it.
            default:
                break;
        }

    }

    /****
     * 带参数选择回调接口
     */
    private OnItemChooseParam onItemChooseParamLister;

    /***
     * 获取回调接口
     *
     * @return
     */
    public OnItemChooseParam getOnItemChooseParamLister() {
        // Returns the callback last passed to the setter, or null when none has been set.
        return onItemChooseParamLister;
    }

    /**
     * Handlers read this field when an event arrives, so setting or replacing the callback after
     * construction takes effect on the next tap or key press.
     */
    public void setOnItemChooseParamLister(OnItemChooseParam onItemChooseParamLister) {
        this.onItemChooseParamLister = onItemChooseParamLister;
    }

    /***
     * 条目选择带参数回调函数
     */
    public interface OnItemChooseParam {
        /***
         * 条目选择带参数回调函数
         *
         * @param type  筛选类型
         * @param name  返回的选择参数的文本值；
         * @param text1 单号；
         * @param shopinfo 商户信息
         */
        void onItemChooseParam(int type, String name, String text1, String shopinfo);
    }

    /**
     * 去除字符串中的'符号
     *
     * @param orderTime - 原始数据
     * @return 去除单引号后的字符串
     */
    private String clearStrQuotes(String orderTime) {

        // replaceAll takes a regular expression, but a single quote has no special meaning in one,
        // so every quote is removed literally; for example "O'Hara's" becomes "OHaras". The
        // argument must be non-null, since replaceAll is called on it.
        return orderTime.replaceAll("'", "");
    }

}

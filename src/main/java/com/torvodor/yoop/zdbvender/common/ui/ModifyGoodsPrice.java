/*
 * Runs a bottom popup with its own numeric keypad for re-pricing an order item, as either a
 * percent of the original price or a new current price. Each key press edits whichever field has
 * focus and recomputes the other field, so the two always describe the same price. On confirm,
 * setPrice checks the minimum discount, the price ceiling and the minimum price for the sheet
 * type. It then converts the price into mPicPrice and mDisPrice using mStandard, hands both to the
 * listener and closes the popup. Obtain an object with getInstance and chain the setters before
 * showModifyGoodsPriceView, because that call reads maxDiscount and lastEditPrice.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.IntDef;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.commonutils.CalcUtil;
import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.dialog.ShowMessageDialog;

import java.lang.reflect.Method;

/**
 * 订单商品改价
 *
 */
public class ModifyGoodsPrice implements View.OnClickListener{
    /**
     * 件价
     */
    public static final int TYPE_PIC = 1;
    /**
     * 散价
     */
    public static final int TYPE_DIS = 2;

    /**
     * Context from the latest show call; the validation dialogs are built with it.
     */
    private Context mContext;
    public static final String TAG = ModifyGoodsPrice.class.getSimpleName();
    /**
     * Holds the object returned by the most recent getInstance call; cleared when the popup fails
     * to show.
     */
    private static ModifyGoodsPrice instance = null;

    protected TextView mNo1;
    protected TextView mNo2;
    protected TextView mNo3;
    protected TextView mNo4;
    protected TextView mNo5;
    protected TextView mNo6;
    protected TextView mNo7;
    protected TextView mNo8;
    protected TextView mNo9;
    protected TextView mNo0;
    protected TextView mNoDot;
    protected TextView mConfirm;
    protected ImageButton mDelete;
    protected ImageButton mBack;
    /**
     * While true, the next key or delete replaces the whole content of the active field instead of
     * editing its end. Focus changes set it back to true.
     */
    protected boolean isFirstEdit = true;
    /**
     * Rebuilt from the active field's text on every key or delete, then edited and written back.
     */
    protected StringBuilder mBuilder;
    protected EditText mEditDiscountRate;
    protected EditText mEditCurrentPrice;
    protected PopupWindow mPopupWindow;
    protected TextView mTvOriginalPrice;
    protected TextView mPicType;
    /**
     * The field the keypad writes into. It starts as the current-price field and is switched by
     * the focus listeners.
     */
    protected EditText mEditText;

    /**
     * Text snapshots of the two fields. setDiscountRate and setCurrentPrice store "0" for an empty
     * field so the later parsing does not fail.
     */
    protected String mDiscountRate;
    protected String mCurrentPrice;
    /**
     * Base price that a rate of 100 stands for; every rate-to-price conversion multiplies or
     * divides by it.
     */
    protected double mOriginalPrice;
    /**
     * Chooses the rounding of the current price: 2 decimals for TYPE_PIC, 4 for TYPE_DIS.
     */
    protected int mPriceType;
    /**
     * Factor between mPicPrice and mDisPrice; 0 turns the conversion off and both take the current
     * price.
     */
    protected double mStandard;  //规格

    protected double mPicPrice;//件价
    protected double mDisPrice;//散价

    /**
     * Price shown when the popup opens. If it equals the original price, the rate field starts at
     * 100. It is also restored when a price above the original is refused.
     */
    private double lastEditPrice;
    /**
     * Adds grouping commas, so 1234.5 shows as "1,234.5"; that is why the price text has commas
     * stripped before parsing.
     */
    private String mPattern = "#,##0.####";


    /**
     * Lowest rate in percent that confirm accepts; -1 skips this check entirely.
     */
    private double maxDiscount = -1;
    /**
     * Price at the maxDiscount rate, computed when the popup opens and filled in by the
     * minimum-discount dialog.
     */
    private double maxDiscountPrice = 0;
    /**
     * setPrice only compares this with -1: at -1 a price above the original is refused, and any
     * other value, including the default, allows it.
     */
    private int maxPrice = 9999;

    //单据类型，决定最低价校验方式
    private int mSheetType = -1;
    /**
     * Floor price enforced by checkMiniPrice for sheet types 1 and 2.
     */
    private double mMiniPrice = 0;

    public int getMaxPrice() {
        return maxPrice;
    }

    /**
     * Each setter returns this so the calls can be chained before showModifyGoodsPriceView.
     */
    public ModifyGoodsPrice setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    /**
     * Type 1 checks the user's presale flag and type 2 the sale flag before enforcing mMiniPrice;
     * any other value skips the minimum-price check.
     */
    public ModifyGoodsPrice setmSheetType(int mSheetType) {
        this.mSheetType = mSheetType;
        return this;
    }

    /**
     * Must be set before the popup is shown, because maxDiscountPrice is derived from it at that
     * point.
     */
    public ModifyGoodsPrice setDiscount(int discount) {
        this.maxDiscount = discount;
        return this;
    }

    /**
     * Must be set before the popup is shown, because both fields are prefilled from it at that
     * point.
     */
    public ModifyGoodsPrice setLastEditPrice(double lastEditPrice) {
        this.lastEditPrice = lastEditPrice;
        return this;
    }

    public ModifyGoodsPrice setMiniprice(double miniprice){
        this.mMiniPrice=miniprice;
        return this;
    }

    /**
     * Creates a new object on every call, so settings from an earlier popup do not carry over.
     */
    public static ModifyGoodsPrice getInstance(){
        instance = new ModifyGoodsPrice();
        return  instance;
    }

    private ModifyGoodsPrice(){}

    /**
     * Stores the arguments, derives maxDiscountPrice, binds the layout, prefills both fields and
     * shows the popup at the bottom of parentView. It then routes focus changes and all keypad
     * buttons into this object. Example prefill: lastEditPrice 8 and original 10 give a rate of 80
     * and a price of "8".
     */
    @SuppressLint("SetTextI18n")
    public void showModifyGoodsPriceView(final Context context, View parentView, final double originalPrice, double standard,
                                         @Type int priceType, final OnConfirmButtonClickListener confirmButtonClickListener) {
        this.mContext = context;
        this.mConfirmButtonClickListener = confirmButtonClickListener;
        this.mOriginalPrice = originalPrice;
        this.mStandard = standard;
        this.mPriceType = priceType;
        // With a zero original price, maxDiscountPrice keeps its previous value. Example: original
        // 12.5 and maxDiscount 90 give 11.25.
        if(mOriginalPrice!= 0) {
            maxDiscountPrice = FormatUtil.formatHalfUp((mOriginalPrice * (maxDiscount) / 100),
                    mPriceType == TYPE_PIC ? 2 : 4);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.pop_modify_goods_price, null);
        mNo0 = (TextView) view.findViewById(R.id.number_keyboard_0);
        mNo1 = (TextView) view.findViewById(R.id.number_keyboard_1);
        mNo2 = (TextView) view.findViewById(R.id.number_keyboard_2);
        mNo3 = (TextView) view.findViewById(R.id.number_keyboard_3);
        mNo4 = (TextView) view.findViewById(R.id.number_keyboard_4);
        mNo5 = (TextView) view.findViewById(R.id.number_keyboard_5);
        mNo6 = (TextView) view.findViewById(R.id.number_keyboard_6);
        mNo7 = (TextView) view.findViewById(R.id.number_keyboard_7);
        mNo8 = (TextView) view.findViewById(R.id.number_keyboard_8);
        mNo9 = (TextView) view.findViewById(R.id.number_keyboard_9);
        mNoDot = (TextView) view.findViewById(R.id.number_keyboard_dot);
        mConfirm = (TextView) view.findViewById(R.id.number_keyboard_confirm);
        mDelete = (ImageButton) view.findViewById(R.id.number_keyboard_del);
        mBack = (ImageButton) view.findViewById(R.id.number_keyboard_back);
        mTvOriginalPrice = (TextView)view.findViewById(R.id.modify_originalprice);
        mPicType = (TextView)view.findViewById(R.id.modify_pic_type);
        mEditDiscountRate = (EditText)view.findViewById(R.id.modify_discountrate);
        mEditCurrentPrice = (EditText)view.findViewById(R.id.modify_currentprice);

        // Hides any system keyboard that is already up and blocks it for both fields, so the
        // custom keypad is the only input.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditDiscountRate.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mEditCurrentPrice.getWindowToken(), 0);
        disableShowSoftInput(mEditDiscountRate);
        disableShowSoftInput(mEditCurrentPrice);
        mTvOriginalPrice.setText("¥ " + FormatUtil.formatNum(originalPrice, "###.####"));
        mPicType.setText("折扣:");
        // Exact double comparison; any other last price gets a rate computed from the ratio.
        if(lastEditPrice == originalPrice){
            mEditDiscountRate.setText("100");
        }else{
            double discount = 0;
            // Guards the division below; if the rate comes out as 0, the rate field is left empty.
            if(Double.valueOf(lastEditPrice)!=0 && mOriginalPrice!=0) {
                discount = FormatUtil.formatHalfUp((lastEditPrice / mOriginalPrice * 100), 2);
            }
            if(discount!=0){ mEditDiscountRate.setText(String.valueOf(FormatUtil.formatNum(discount)));}
        }
        // The focus listeners are registered only further down, so this initial focus does not
        // reach them and mEditText has to be assigned by hand.
        mEditCurrentPrice.requestFocus();
        mEditDiscountRate.setSelectAllOnFocus(true);
        mEditCurrentPrice.setSelectAllOnFocus(true);
        mEditText = mEditCurrentPrice;
        mEditCurrentPrice.setText(FormatUtil.formatNum(lastEditPrice, "###.####"));
        mEditCurrentPrice.selectAll();

        // Created focusable so the fields inside it can take focus.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Translucent black backdrop behind the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        if (false == mPopupWindow.isShowing()) {
            instance = null;
        }
        // Moving focus redirects the keypad and sets isFirstEdit again, so the first key replaces
        // the newly focused field's content.
        mEditDiscountRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    mEditText = mEditDiscountRate;
                    isFirstEdit = true;
                }
            }
        });
        mEditCurrentPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    mEditText = mEditCurrentPrice;
                    isFirstEdit = true;
                }
            }
        });
        // All keypad buttons share the single onClick dispatcher.
        mNo1.setOnClickListener(this);
        mNo2.setOnClickListener(this);
        mNo3.setOnClickListener(this);
        mNo4.setOnClickListener(this);
        mNo5.setOnClickListener(this);
        mNo6.setOnClickListener(this);
        mNo7.setOnClickListener(this);
        mNo8.setOnClickListener(this);
        mNo9.setOnClickListener(this);
        mNo0.setOnClickListener(this);
        mNoDot.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        mDelete.setOnClickListener(this);
        mBack.setOnClickListener(this);


    }

    /**
     * 禁止Edittext弹出软件盘，光标依然正常显示。
     */
    public void disableShowSoftInput(EditText editText) {
        // At API level 11 or lower the input type is cleared instead. Newer levels call the hidden
        // setter reflectively, trying two method names in separate try blocks so a failure of the
        // first does not skip the second; failures are ignored.
        if (android.os.Build.VERSION.SDK_INT <= 11) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Applies one key to the active field, cleans the text, writes it back and recomputes the
     * other field from it. For the rate field the price is original times rate over 100, rounded
     * to 2 or 4 decimals: original 10 and rate "85" give "8.5". For the price field the rate is
     * price over original times 100, rounded to 2 decimals: 15 of 20 gives "75". If a snapshot
     * cannot be parsed, the active field becomes "0.", as when "." is the first key.
     */
    private void setNumberString(String string) {
        mBuilder = new StringBuilder(mEditText.getText().toString().trim());
        switch (mEditText.getId()){
            case R.id.modify_discountrate:
                mDiscountRate = mEditText.getText().toString().trim();

                //首次编辑时清空原有内容再输入
                if (isFirstEdit) {
                    // First edit: the old content is discarded and the key starts the new value.
                    mBuilder.delete(0, mEditText.getText().toString().trim().length());
                    mEditText.setText("");
                    mBuilder.append(string);
                    isFirstEdit = false;
                } else {
                    mEditText.setText(mDiscountRate);
                    mBuilder.append(string);
                }
                // Decimals beyond 2 are cut and a single leading zero is dropped, so "05" becomes
                // "5" and a lone "0" becomes empty.
                String resultRate = disposeRatePoint(mBuilder.toString());
                // If the integer part would exceed 999999, the field falls back to the text it had
                // before this key.
                if (isLimit(resultRate)) {
                    mEditText.setText(mDiscountRate);
                } else {
                    mEditText.setText(resultRate);
                }
                // Refreshes both snapshots from the fields before the rate is parsed below.
                setDiscountRate();
                setCurrentPrice();
                try {
                    double price = 0;
                    // The zero checks leave the price at 0, which clears the price field instead
                    // of showing zero.
                    if (mOriginalPrice != 0 && Double.parseDouble(mDiscountRate) != 0) {
                        price = mOriginalPrice * (Double.parseDouble(mDiscountRate)) / 100;
                        price = FormatUtil.formatHalfUp(price, mPriceType == TYPE_PIC ? 2 : 4);
                    }
                    if(price!=0.0){
                        mEditCurrentPrice.setText(String.valueOf(FormatUtil.formatNum(price, mPattern)));
                    }else{
                        mEditCurrentPrice.setText("");
                    }

                } catch (Exception exception) {
                    mEditText.setText("0.");
                }
                break;
            case R.id.modify_currentprice:
                mCurrentPrice=mEditText.getText().toString().trim();
                // Takes the snapshot again through the helper so an empty field becomes "0".
                setCurrentPrice();
                if (isFirstEdit) {
                    mBuilder.delete(0, mEditText.getText().toString().trim().length());
                    mEditText.setText("");
                    mBuilder.append(string);
                    isFirstEdit = false;
                } else {
                    mEditText.setText(mCurrentPrice);
                    mBuilder.append(string);
                }
                // disposePoint cuts extra decimals and caps the integer part before the text is
                // written back.
                mEditText.setText(disposePoint(mBuilder.toString()));
                setDiscountRate();
                setCurrentPrice();
                double discountRate = 0;
                try {
                    // The zero checks keep the rate at 0, which clears the rate field, and also
                    // avoid dividing by a zero original price.
                    if(Double.parseDouble(mCurrentPrice)!=0 && mOriginalPrice!=0) {
                        discountRate = Double.parseDouble(mCurrentPrice) / mOriginalPrice * 100;
                        discountRate = FormatUtil.formatHalfUp(discountRate, 2);
                    }
                    if(discountRate!=0){
                        mEditDiscountRate.setText(String.valueOf(FormatUtil.formatNum(discountRate,"###.##")));
                    }else{
                        mEditDiscountRate.setText("");
                    }

                } catch (Exception exception) {
                    mEditText.setText("0.");
                }
                break;

        }
        // Moves the cursor to the end so the next digit is seen where it is appended.
        mEditText.setSelection(mEditText.getText().length());

    }

    /**
     * Receives the rounded mPicPrice and mDisPrice after every check in setPrice and
     * checkMiniPrice has passed.
     */
    public interface OnConfirmButtonClickListener {
        void picAndDisPrice(double picPrice, double disPrice);
    }

    protected OnConfirmButtonClickListener mConfirmButtonClickListener;

    /**
     * Example: "85.123" becomes "85.12" with a toast. Text without a point loses only its first
     * leading zero, one per call.
     */
    private String disposeRatePoint(String rateString) {
        String resultString = rateString;
        String point = ".";
        int stringLength = rateString.length();
        if (rateString.contains(point)) {
            if (stringLength - rateString.indexOf(point) - 1 > 2) {
                resultString = rateString.substring(0, rateString.indexOf(point) + 3);
                Toast.makeText(TempletApplication.APPLICATION, "折扣最大只能输入2位小数", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (rateString.startsWith("0")) {
                resultString = rateString.substring(1);
            }
        }
        return resultString;
    }
    /**
     * Digits and the point go to setNumberString; delete runs only when the active field has text;
     * confirm runs setPrice; back closes the popup without calling the listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.number_keyboard_0:
                setNumberString("0");
                break;
            case R.id.number_keyboard_1:
                setNumberString("1");
                break;
            case R.id.number_keyboard_2:
                setNumberString("2");
                break;
            case R.id.number_keyboard_3:
                setNumberString("3");
                break;
            case R.id.number_keyboard_4:
                setNumberString("4");
                break;
            case R.id.number_keyboard_5:
                setNumberString("5");
                break;
            case R.id.number_keyboard_6:
                setNumberString("6");
                break;
            case R.id.number_keyboard_7:
                setNumberString("7");
                break;
            case R.id.number_keyboard_8:
                setNumberString("8");
                break;
            case R.id.number_keyboard_9:
                setNumberString("9");
                break;
            case R.id.number_keyboard_dot:
                setNumberString(".");
                break;
            case R.id.number_keyboard_del:
                if(!TextUtils.isEmpty(mEditText.getText().toString())){
                    delete();
                }
                break;
            case R.id.number_keyboard_confirm:
                setPrice();
                break;
            case R.id.number_keyboard_back:
                mPopupWindow.dismiss();
                break;
        }

    }

    /**
     * Parses the current price with commas removed; a parse failure leaves 0. Without a minimum
     * discount, prices are computed and checked only when a listener exists. Otherwise a rate
     * below maxDiscount, or an empty rate read as 0, opens a dialog. A price above the original is
     * refused only when maxPrice is -1. Passing cases compute mPicPrice and mDisPrice and go on to
     * checkMiniPrice.
     */
    private void setPrice() {
        double cprice =0;
        try {
            cprice = Double.parseDouble(mEditCurrentPrice.getText().toString().replace(",", ""));
        }catch (Exception e){}
        // When no listener is set on this path, nothing happens and the popup stays open.
        if (maxDiscount == -1) {
            if (mConfirmButtonClickListener != null) {
                setDiscountRate();
                setCurrentPrice();
                setPicPrice();
                setDisPrice();
                checkMiniPrice(cprice);
            }
        } else {
            double discountPrice = 0;
            try {
                discountPrice = Double.valueOf(mEditDiscountRate.getText().toString().trim());
            }catch (Exception e){}
            if (discountPrice >= maxDiscount) {
                if (mConfirmButtonClickListener != null) {
                    // Example: original 10, typed 12, maxPrice -1 gives the refusal dialog, whose
                    // OK restores rate "100" and lastEditPrice.
                    if (cprice > mOriginalPrice) {
                        if (maxPrice != -1) {
                            setDiscountRate();
                            setCurrentPrice();
                            setPicPrice();
                            setDisPrice();
                            checkMiniPrice(cprice);
                        } else {
                            final ShowMessageDialog showMessageDialog = new ShowMessageDialog(mContext);
                            showMessageDialog.setContent("价格不能高于¥" + mOriginalPrice).setClick(new ShowMessageDialog.ErrorDialogClick() {
                                @Override
                                public void okClick() {
                                    mEditDiscountRate.setText(String.valueOf("100"));
                                    mEditCurrentPrice.setText(String.valueOf(lastEditPrice));
                                    showMessageDialog.dismiss();
                                }

                                @Override
                                public void cancelClick() {

                                }
                            }).show();

                        }
                    } else {
                        setDiscountRate();
                        setCurrentPrice();
                        setPicPrice();
                        setDisPrice();
                        checkMiniPrice(cprice);
                    }


                } else {
                    // Without a listener the popup is simply closed.
                    mPopupWindow.dismiss();
                }
            } else {
                // OK writes the limits back as doubles, so a maxDiscount of 80 shows as "80.0"
                // next to maxDiscountPrice; the user must confirm again.
                final ShowMessageDialog showMessageDialog = new ShowMessageDialog(mContext);
                showMessageDialog.setContent("不能小于最低折扣！(" + maxDiscount + "％)").setClick(new ShowMessageDialog.ErrorDialogClick() {
                    @Override
                    public void okClick() {
                        mEditDiscountRate.setText(String.valueOf(maxDiscount));
                        mEditCurrentPrice.setText(String.valueOf(maxDiscountPrice));
                        showMessageDialog.dismiss();
                    }

                    @Override
                    public void cancelClick() {

                    }
                }).show();
            }
        }
    }



    /**
     * 按单据类型校验最低价，通过后回传价格并关闭弹窗
     * @param cprice 当前输入价格
     */
    private void checkMiniPrice(final double cprice){
        // The process flags come from the logged-in user's session. Only a flag value of 0
        // enforces mMiniPrice; otherwise the prices are sent at once.
        switch (mSheetType){
            case 1:
                if(Session.instance().getUser().getProcessDefBean().getPresale() == 0){
                    // A refused price keeps the popup open. OK fills in mMiniPrice and its rate,
                    // e.g. a floor of 40 on an original of 50 gives 80, and the user confirms
                    // again.
                    if(cprice<mMiniPrice){
                        final ShowMessageDialog showMessageDialog = new ShowMessageDialog(mContext);
                        showMessageDialog.setContent("价格不能小于最低价¥" + mMiniPrice).setClick(new ShowMessageDialog.ErrorDialogClick() {
                            @Override
                            public void okClick() {
                                try {
                                    double discountRate = 0;
                                    if(mMiniPrice!=0 && mOriginalPrice!=0) {
                                        discountRate = mMiniPrice / mOriginalPrice * 100;
                                        discountRate = FormatUtil.formatHalfUp(discountRate, 2);
                                    }
                                    if(discountRate!=0){
                                        mEditDiscountRate.setText(String.valueOf(FormatUtil.formatNum(discountRate,"###.##")));
                                    }else{
                                        mEditDiscountRate.setText("");
                                    }
                                } catch (Exception exception) {
                                    mEditText.setText("0.");
                                }

                                mEditCurrentPrice.setText(String.valueOf(mMiniPrice));

                                showMessageDialog.dismiss();
                            }

                            @Override
                            public void cancelClick() {

                            }
                        }).show();

                    }else{
                        sendPicAndDisPrice(mConfirmButtonClickListener);
                        mPopupWindow.dismiss();
                    }

                }else{
                    sendPicAndDisPrice(mConfirmButtonClickListener);
                    mPopupWindow.dismiss();
                }
                break;
            case 2:
                if(Session.instance().getUser().getProcessDefBean().getSale() == 0){
                    // Same floor handling as type 1, but gated by the sale flag instead of the
                    // presale flag.
                    if(cprice<mMiniPrice){
                        final ShowMessageDialog showMessageDialog = new ShowMessageDialog(mContext);
                        showMessageDialog.setContent("价格不能小于最低价¥" + mMiniPrice).setClick(new ShowMessageDialog.ErrorDialogClick() {
                            @Override
                            public void okClick() {
                                try {
                                    double discountRate = 0 ;
                                    if(mMiniPrice !=0 && mOriginalPrice!=0) {
                                        discountRate = mMiniPrice / mOriginalPrice * 100;
                                        discountRate = FormatUtil.formatHalfUp(discountRate, 2);
                                    }
                                    if(discountRate!=0){
                                        mEditDiscountRate.setText(String.valueOf(FormatUtil.formatNum(discountRate,"###.##")));
                                    }else{
                                        mEditDiscountRate.setText("");
                                    }
                                } catch (Exception exception) {
                                    mEditText.setText("0.");
                                }
                                mEditCurrentPrice.setText(String.valueOf(mMiniPrice));

                                showMessageDialog.dismiss();
                            }

                            @Override
                            public void cancelClick() {

                            }
                        }).show();

                    }else{
                        sendPicAndDisPrice(mConfirmButtonClickListener);
                        mPopupWindow.dismiss();
                    }

                }else{
                    sendPicAndDisPrice(mConfirmButtonClickListener);
                    mPopupWindow.dismiss();
                }
                break;
            default:
                sendPicAndDisPrice(mConfirmButtonClickListener);
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * The listener is never null here, because setPrice reaches checkMiniPrice only after checking
     * mConfirmButtonClickListener.
     */
    private void sendPicAndDisPrice(OnConfirmButtonClickListener mConfirmButtonClickListener){
        mConfirmButtonClickListener.picAndDisPrice(mPicPrice, mDisPrice);

    }


    /**
     * Reports whether the integer part before the point exceeds 999999, showing a toast if so;
     * "1234567.5" returns true. A lone "." splits to nothing and counts as within the limit.
     */
    private boolean isLimit(String string) {
        String[] split = string.trim().split("\\.");
        if (split.length != 0) {
            if (!TextUtils.isEmpty(split[0]) && Integer.parseInt(split[0]) > 999999) {
                Toast.makeText(TempletApplication.APPLICATION, "请输入小于1000000的数字", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Removes the last character of the active field, or its whole content on the first edit, and
     * recomputes the other field. Unlike setNumberString, the derived value is not rounded here.
     * Example: rate "85" with original 10 becomes "8" and price "0.8".
     */
    private void delete() {
        mBuilder = new StringBuilder(mEditText.getText());
        switch (mEditText.getId()){
            case R.id.modify_discountrate:
                mDiscountRate = mEditText.getText().toString().trim();
                // Rewrites the field with its trimmed text so the length used for deleting below
                // matches it.
                mEditText.setText(mDiscountRate);
                if(isFirstEdit){
                    mBuilder.delete(0, mEditText.getText().length());
                    isFirstEdit = false;
                }else{
                    mBuilder.deleteCharAt(mEditText.getText().length() - 1);
                    isFirstEdit = false;
                }
                mEditText.setText(mBuilder.toString());
                setDiscountRate();
                setCurrentPrice();
                double price = 0;
                // mDiscountRate was refreshed by setDiscountRate, so an emptied field parses as
                // "0" and clears the price field.
                if(mOriginalPrice!=0 && Double.parseDouble(mDiscountRate)!=0)
                    price = (mOriginalPrice * (Double.parseDouble(mDiscountRate)) / 100);

                if(price!=0.0){
                    mEditCurrentPrice.setText(String.valueOf(FormatUtil.formatNum(price, mPattern)));
                }else {
                    mEditCurrentPrice.setText("");
                }

                break;
            case R.id.modify_currentprice:
                mCurrentPrice = mEditText.getText().toString().trim();
                setCurrentPrice();
                mEditText.setText(mCurrentPrice);
                if(isFirstEdit){
                    mBuilder.delete(0, mEditText.getText().length());
                    isFirstEdit = false;
                }else{
                    mBuilder.deleteCharAt(mEditText.getText().length() - 1);
                    isFirstEdit = false;
                }
                mEditText.setText(mBuilder.toString());
                setDiscountRate();
                setCurrentPrice();
                double discountRate = 0;
                // An emptied price field becomes "0" through setCurrentPrice, which clears the
                // rate field.
                if(Double.valueOf(mCurrentPrice)!=0 && mOriginalPrice!=0) {
                    discountRate = Double.parseDouble(mCurrentPrice) / mOriginalPrice * 100;
                }
                if(discountRate!=0){
                    mEditDiscountRate.setText(String.valueOf(FormatUtil.formatNum(discountRate)));
                }else {
                    mEditDiscountRate.setText("");
                }
                break;
        }
        mEditText.setSelection(mEditText.getText().length());
    }

    /**
     * Empty or whitespace-only text is stored as "0".
     */
    private void setDiscountRate() {
        if (!TextUtils.isEmpty(mEditDiscountRate.getText().toString().trim())) {
            mDiscountRate = mEditDiscountRate.getText().toString().trim();
        } else {
            mDiscountRate = "0";
        }
    }
    private void setCurrentPrice() {
        if (!TextUtils.isEmpty(mEditCurrentPrice.getText().toString().trim())) {
            mCurrentPrice = mEditCurrentPrice.getText().toString().trim();
        } else {
            mCurrentPrice = "0";
        }

    }

    /**
     * TYPE_PIC rounds the current price to 2 decimals. TYPE_DIS multiplies it by mStandard first,
     * e.g. 1.25 with a standard of 24 gives 30.00. A zero standard keeps the price unchanged.
     */
    private void setPicPrice() {
        switch (mPriceType) {
            case TYPE_PIC:
                mPicPrice = FormatUtil.formatHalfUp(Double.parseDouble(mCurrentPrice.replace(",", "")), 2);
                break;
            case TYPE_DIS:
                if (mStandard == 0) {
                    mPicPrice = FormatUtil.formatHalfUp(Double.parseDouble(mCurrentPrice.replace(",", "")),2);
                } else {
                    mPicPrice = FormatUtil.formatHalfUp(CalcUtil.multiply(Double.parseDouble(mCurrentPrice.replace(",", "")), mStandard),2);
                }
                break;
        }
    }

    /**
     * TYPE_PIC divides the current price by mStandard to 4 decimals, e.g. 30 with a standard of 24
     * gives 1.25; a zero standard skips the division. TYPE_DIS only rounds to 4 decimals.
     */
    private void setDisPrice() {
        switch (mPriceType) {
            case TYPE_PIC:
                if (mStandard == 0) {
                    mDisPrice = FormatUtil.formatHalfUp(Double.parseDouble(mCurrentPrice.replace(",", "")),4);
                } else {
                    mDisPrice = CalcUtil.divider(Double.parseDouble(mCurrentPrice.replace(",", "")), mStandard, 4);
                }


                break;
            case TYPE_DIS:
                mDisPrice = FormatUtil.formatHalfUp( Double.parseDouble(mCurrentPrice.replace(",","")),4);
                break;
        }

    }

    /**
     * Lint annotation limiting the priceType argument to TYPE_PIC or TYPE_DIS.
     */
    @IntDef({TYPE_PIC, TYPE_DIS})
    private @interface Type {
    }



    /**
     * Cuts decimals beyond 2 for TYPE_PIC or 4 for TYPE_DIS, showing a toast; "12.345" as TYPE_PIC
     * becomes "12.34". All shorter inputs pass unchanged before the integer-part cap is applied.
     */
    private String disposePoint(String currentPrice) {
        String resultString = null;
        String point = ".";
        int stringLength = currentPrice.length();

        switch (mPriceType) {
            case TYPE_PIC:
                if (currentPrice.contains(point)) {
                    if (stringLength - currentPrice.indexOf(point) - 1 > 2) {
                        resultString = currentPrice.substring(0, currentPrice.indexOf(point) + 3);
                        Toast.makeText(TempletApplication.APPLICATION, "件价最大只能输入2位小数", Toast.LENGTH_SHORT).show();
                    } else if (stringLength - currentPrice.indexOf(point) - 1 == 2) {
                        resultString = currentPrice;
                    } else {
                        resultString = currentPrice;
                    }
                } else {
                    resultString = currentPrice;
                }
                break;
            case TYPE_DIS:
                if (currentPrice.contains(point)) {
                    if (stringLength - currentPrice.indexOf(point) - 1 > 4) {
                        resultString = currentPrice.substring(0, currentPrice.indexOf(point) + 5);
                        Toast.makeText(TempletApplication.APPLICATION, "散价最大只能输入4位小数", Toast.LENGTH_SHORT).show();
                    } else if (stringLength - currentPrice.indexOf(point) - 1 == 4) {
                        resultString = currentPrice;
                    } else {
                        resultString = currentPrice;
                    }
                } else {
                    resultString = currentPrice;
                }
                break;
        }
        resultString = currentPriceLimit(resultString);
        return resultString;
    }

    /**
     * An integer part above 999999 is cut to its first six digits and the decimals are dropped:
     * "1234567.8" becomes "123456". A lone "." splits to nothing, so null is returned.
     */
    private String currentPriceLimit(String currentPrice){
        String resultString = null;
        String[] split = currentPrice.split("\\.");
        if (split.length != 0) {
            if (!TextUtils.isEmpty(split[0]) && Integer.parseInt(split[0]) > 999999) {
                Toast.makeText(TempletApplication.APPLICATION, "请输入小于1000000的数字", Toast.LENGTH_SHORT).show();
                return split[0].substring(0, 6);
            } else {
                resultString = currentPrice;
            }
        }
        return resultString;
    }
}

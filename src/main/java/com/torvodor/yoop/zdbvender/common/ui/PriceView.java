/*
 * Displays a price split into integer, dot and decimal parts, each in its own TextView, with
 * symbol and unit views taken from the custom_price layout. The constructor inflates the layout,
 * reads colors, sizes, visibility and bold flags from the PriceView styleable with resource
 * fallbacks, and then calls init. init applies every stored underscore field to the child views,
 * so it can be re-run at any time to redraw from them. setViewText replaces the price and unit and
 * re-runs init. setViewColor and setViewSize update their fields and restyle the views directly.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.util.FormatUtil;
import com.torvodor.yoop.zdbvender.R;

public class PriceView extends LinearLayout {
    private Context _context;
    private LinearLayout linlayout_main;
    private TextView text_symbol;
    private TextView text_integer;
    private TextView text_dot;
    private TextView text_decimal;
    private TextView text_unit;

    //显示的价格
    private String _text;
    private String _symbol = "¥";
    /**
     * These defaults stay on screen only when a dotted price fails to split into exactly two
     * parts; every other input to setText overwrites them.
     */
    private String _integer = "0";//整数部分
    private String _dot = ".";
    private String _decimal = "00";//小数部分
    private String _unit = "";
    private int _textColor;
    private int _symbolColor;
    private int _unitColor;
    private float _textIntegerSize;
    private float _textDotSzie;
    private float _textDecimalSzie;
    private float _symboSize;
    private float _unitSzie;
    private boolean _showUnit;
    private boolean _textIntegerBold;
    private boolean _textDecimalBold;


    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        // Inflated with no parent and added as a child at the end of the constructor, so the
        // inflater does not apply the layout_ params of the custom_price root.
        linlayout_main = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_price, null);
        text_symbol = (TextView) linlayout_main.findViewById(R.id.priceview_text_symbol);
        text_integer = (TextView) linlayout_main.findViewById(R.id.priceview_text_integer);
        text_dot = (TextView) linlayout_main.findViewById(R.id.priceview_text_dot);
        text_decimal = (TextView) linlayout_main.findViewById(R.id.priceview_text_decimal);
        text_unit = (TextView) linlayout_main.findViewById(R.id.priceview_text_unit);

        // Attributes are read by index, so indices 0 to 13 must match the declaration order of the
        // PriceView styleable; getDimension returns pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PriceView);
        _text = ta.getString(0);
        _symbol = ta.getString(1);
        _unit = ta.getString(2);
        _textColor = ta.getColor(3, getResources().getColor(R.color.color_ea1c1c));
        _symbolColor = ta.getColor(4, getResources().getColor(R.color.color_ea1c1c));
        _unitColor = ta.getColor(5, getResources().getColor(R.color.color_ea1c1c));
        _textIntegerSize = ta.getDimension(6, getResources().getDimension(R.dimen.font_size_large_18));
        _textDotSzie = ta.getDimension(7, getResources().getDimension(R.dimen.font_size_normal_13));
        _textDecimalSzie = ta.getDimension(8, getResources().getDimension(R.dimen.font_size_normal_13));
        _symboSize = ta.getDimension(9, getResources().getDimension(R.dimen.font_size_normal_13));
        _unitSzie = ta.getDimension(10, getResources().getDimension(R.dimen.font_size_normal_14));
        _showUnit = ta.getBoolean(11, false);
        _textIntegerBold = ta.getBoolean(12, true);
        _textDecimalBold = ta.getBoolean(13, false);
        // init runs before addView, so the child views are fully styled before they are attached.
        init();
        ta.recycle();
        addView(linlayout_main);
    }

    private void init() {
        setText(_text);
        text_unit.setText(_unit);
        text_symbol.setTextColor(_symbolColor);
        text_unit.setTextColor(_unitColor);
        text_integer.setTextColor(_textColor);
        text_dot.setTextColor(_textColor);
        text_decimal.setTextColor(_textColor);
        // Sizes are stored in pixels but applied in DIP units, so each one goes through
        // FormatUtil.px2dip first; setViewSize repeats the same pairing.
        text_symbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatUtil.px2dip(_context, _symboSize));
        text_unit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatUtil.px2dip(_context, _unitSzie));
        text_integer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatUtil.px2dip(_context, _textIntegerSize));
        text_dot.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatUtil.px2dip(_context, _textDotSzie));
        text_decimal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatUtil.px2dip(_context, _textDecimalSzie));

        // Unit visibility depends only on the showUnit attribute; setViewText changes the unit
        // text but never this flag.
        if (_showUnit) {
            text_unit.setVisibility(VISIBLE);
        } else {
            text_unit.setVisibility(GONE);
        }

        if (_textIntegerBold) {
            text_integer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            text_integer.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (_textDecimalBold) {
            text_decimal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            text_decimal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * @param text 传入的展示
     */
    private void setText(String text) {
        // Null or empty text shows just "0" with no dot and no decimals.
        if (null == text || text.equals("")) {
            _integer = "0";
            _dot = "";
            _decimal = "";
        } else {
            // Splits on a literal dot, escaped for the regex: "12.50" gives integer "12", dot "."
            // and decimal "50". "5." splits into one part and "1.2.3" into three, so neither
            // passes the length check and the previously shown parts stay.
            if (text.indexOf(".") > -1) {
                //说明有小点
                String arrStr[] = text.split("\\.");
                if (arrStr != null && arrStr.length == 2) {
                    _integer = arrStr[0].trim();
                    _dot = ".";
                    _decimal = arrStr[1].trim();
                }
            } else {
                // Text without a dot is shown untrimmed as the integer part, so "12" shows as "12"
                // with no dot or decimals.
                _integer = text;
                _dot = "";
                _decimal = "";
            }
        }
        text_integer.setText(_integer);
        text_dot.setText(_dot);
        text_decimal.setText(_decimal);
    }

    /**
     * 传入展示的价格和单位
     *
     * @param text
     * @param unit
     */
    public void setViewText(String text, String unit) {
        _text = text;
        _unit = unit;
        init();
    }

    /**
     * 传入展示的价格
     *
     * @param text
     */
    public void setViewText(String text) {
        // Clears the unit, then init reapplies the text along with all colors, sizes and bold
        // settings from the stored fields.
        _text = text;
        _unit = "";
        init();
    }

    /**
     * 传入文本和单位颜色
     *
     * @param textColor
     * @param unitColor
     */
    public void setViewColor(int textColor, int unitColor) {
        // The currency symbol always takes the same color as the price digits.
        _symbolColor = textColor;
        _textColor = textColor;
        _unitColor = unitColor;
        text_symbol.setTextColor(_symbolColor);
        text_unit.setTextColor(_unitColor);
        text_integer.setTextColor(_textColor);
        text_dot.setTextColor(_textColor);
        text_decimal.setTextColor(_textColor);
    }

    /**
     * Sizes are expected in pixels, matching what the constructor stores, because each is
     * converted with px2dip before use.
     */
    public void setViewSize(float symboSize, float textIntegerSize,
                            float textDecimalSzie, float unitSzie) {
        _symboSize = symboSize;
        _textIntegerSize = textIntegerSize;
        // The dot has no size parameter of its own and follows the decimal size.
        _textDotSzie = textDecimalSzie;
        _textDecimalSzie = textDecimalSzie;
        _unitSzie = unitSzie;
        text_symbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatUtil.px2dip(_context, _symboSize));
        text_unit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatUtil.px2dip(_context, _unitSzie));
        text_integer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatUtil.px2dip(_context, _textIntegerSize));
        text_dot.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatUtil.px2dip(_context, _textDotSzie));
        text_decimal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatUtil.px2dip(_context, _textDecimalSzie));
    }
}

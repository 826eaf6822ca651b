/*
 * Shows a single-value input dialog that runs in one of four modes chosen by setInputType: free
 * text, decimal number, a number returned as text, or text prefixed by a month picked from a
 * twelve-cell grid. Callers configure it through chained setters that return the dialog. Order
 * matters: setInputType must come before setContent and setEditable, because both branch on the
 * current mode. The OK and cancel buttons report through OnEditMessageListener and close through
 * the overridden dismiss, so onDialogDismiss is reported after the button's own callback.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.TextWatcherImpl;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.util.EditTextUtil;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;

import java.util.ArrayList;
import java.util.List;

public class EditMessageDialog extends Dialog {

    private TextView mTvTitle;
    private EditText mEtMessageAll;
    private EditText mEtMessageNumber;
    private TextView mTvCancel;
    private TextView mTvOk;
    private OnEditMessageListener onEditMessageListener;
    private GridViewForScollview mMonthChoose;
    /**
     * Filled once in initView with twelve entries; position i holds month i + 1, so grid positions
     * and month numbers differ by one throughout this class.
     */
    private List<QueryParaListResponse.ParaDto> mDataList = new ArrayList<QueryParaListResponse.ParaDto>();
    private ReturnReasonAdapter mAdapter;
    /**
     * Mode code: 0 text, 1 decimal number, 2 number returned as text, 3 month plus text; any other
     * value falls into the OK handler's last branch and reads the text field.
     */
    private int mInputType = 0;
    private Context mContext;
    /**
     * Decimal places for the number filter; only read when setDigits installs that filter.
     */
    private int mDigits = 2;
    /**
     * When false, OK and cancel just close the dialog without calling the listener's button
     * callbacks.
     */
    private boolean mEditable = true;

    public EditMessageDialog(@NonNull Context context) {
        super(context, R.style.DialogFilter);
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        mContext = context;
        setContentView(R.layout.layout_dialog_edit_devicemsg);
        mTvTitle = (TextView) findViewById(R.id.tv_edit_msg_title);
        mEtMessageAll = (EditText) findViewById(R.id.et_message_all);
        mEtMessageNumber = (EditText) findViewById(R.id.et_message_number);
        mTvCancel = (TextView) findViewById(R.id.tv_edit_msg_cancel);
        mTvOk = (TextView) findViewById(R.id.tv_edit_msg_ok);
        mMonthChoose = (GridViewForScollview) findViewById(R.id.gvfs_month_choose);
        mDataList.clear();
        // Builds months 1 to 12, each named by its number followed by 月; for example, i = 4 gives
        // the name 4月 and the value 4.
        for (int i = 1; i < 13; i++) {
            QueryParaListResponse.ParaDto paraDto = new QueryParaListResponse.ParaDto();
            paraDto.setParaName(i + "月");
            paraDto.setParaVal(i);
            mDataList.add(paraDto);
        }
        mAdapter = new ReturnReasonAdapter(context, mDataList);
        // Preselects index 0 so the grid has a selection before setInputType(3) asks the adapter
        // for its selected item.
        mAdapter.setSelectedIndex(0);
        mMonthChoose.setAdapter(mAdapter);
    }

    private void initListener() {
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A read-only dialog just closes; an editable dialog with no listener set ignores
                // OK and stays open.
                if (!mEditable) {
                    dismiss();
                } else if (onEditMessageListener != null) {
                    // Text mode: an empty field shows a toast and keeps the dialog open; otherwise
                    // the text is reported with number 0.
                    if (mInputType == 0) {
                        String string = mEtMessageAll.getText().toString();
                        if (string == null || string.length() <= 0) {
                            Toast.makeText(mContext, "请输入信息！", Toast.LENGTH_LONG).show();
                        } else {
                            onEditMessageListener.onEditListener(string, 0d);
                            dismiss();
                        }
                    } else if (mInputType == 1) {
                        String string = mEtMessageNumber.getText().toString();
                        if (string == null || string.length() <= 0) {
                            Toast.makeText(mContext, "请输入信息！", Toast.LENGTH_LONG).show();
                        } else {
                            // If Double.parseDouble rejects the text, the listener still receives
                            // 0 and the dialog closes.
                            double num = 0;
                            try {
                                num = Double.parseDouble(string);
                            } catch (Exception e) {
                            }
                            onEditMessageListener.onEditListener("", num);
                            dismiss();
                        }
                    } else if (mInputType == 3) {
                        String string = mEtMessageAll.getText().toString();
                        if (string == null) {
                            string = "";
                        }
                        onEditMessageListener.onEditListener(string, 0d);
                        dismiss();
                    } else {
                        // Type 2 reaches this branch and reads the visible number field as text.
                        String string = (mInputType == 2 ? mEtMessageNumber : mEtMessageAll).getText().toString();
                        if (string == null || string.length() <= 0) {
                            Toast.makeText(mContext, "请输入信息！", Toast.LENGTH_LONG).show();
                        } else {
                            onEditMessageListener.onEditListener(string, 0d);
                            dismiss();
                        }
                    }
                }
            }
        });
        // Picking a month swaps the prefix of the current text: with 3月备注 in the field, tapping
        // position 4 gives 5月备注 with the cursor at the end.
        mMonthChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the selected flag on every entry before the adapter is given the new
                // index.
                for (QueryParaListResponse.ParaDto para : mDataList) {
                    para.setSelected(false);
                }
                QueryParaListResponse.ParaDto cpara = mDataList.get(position);
                mAdapter.setSelectedIndex(position);
                mEtMessageAll.setText(cpara.getParaName() + reSetText(mEtMessageAll.getText().toString()));
                mEtMessageAll.setSelection(mEtMessageAll.getText().length());
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mEditable) {
                    dismiss();
                } else {
                    if (onEditMessageListener != null) {
                        onEditMessageListener.onCancelListener();
                    }
                    dismiss();
                }
            }
        });
    }

    public void show() {
        super.show();
        // Runs after super.show so the window exists when the soft keyboard is forced visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void dismiss() {
        // The keyboard is hidden through the number field before the window goes; onDialogDismiss
        // then fires on every close through this method, including read-only ones.
        EditTextUtil.hideSoftInputFromWindow(mEtMessageNumber, mContext);
        super.dismiss();
        if (onEditMessageListener != null) {
            onEditMessageListener.onDialogDismiss();
        }
    }

    /**
     * 设置标题
     */
    public EditMessageDialog setTitle(String s) {
        mTvTitle.setText(s);
        return this;
    }

    public EditMessageDialog setCancelText(String s) {
        mTvCancel.setText(s);
        return this;
    }

    public EditMessageDialog setOkText(String s) {
        mTvOk.setText(s);
        return this;
    }

    /**
     * Toggles both fields together. Turning it off in month mode also hides the grid, but turning
     * it back on does not show the grid again, and a call made before setInputType(3) leaves the
     * grid alone.
     */
    public EditMessageDialog setEditable(boolean editable) {
        mEditable = editable;
        if (editable) {
            mEtMessageAll.setEnabled(true);
            mEtMessageAll.setFocusable(true);
            mEtMessageNumber.setEnabled(true);
            mEtMessageNumber.setFocusable(true);
        } else {
            mEtMessageAll.setEnabled(false);
            mEtMessageAll.setFocusable(false);
            mEtMessageNumber.setEnabled(false);
            mEtMessageNumber.setFocusable(false);
            if (mInputType == 3) {
                mMonthChoose.setVisibility(View.GONE);
            }
        }

        return this;
    }

    /**
     * 设置中间内容
     */
    public EditMessageDialog setContent(String s) {
        // A null argument changes nothing. Otherwise the text goes into the field the current mode
        // shows, with the cursor at the end; in month mode the grid selection follows the text's
        // leading number.
        if (s != null) {
            if (mInputType == 0) {
                mEtMessageAll.setText(s);
                mEtMessageAll.setSelection(mEtMessageAll.getText().length());
            } else if (mInputType == 1) {
                mEtMessageNumber.setText(s);
                mEtMessageNumber.setSelection(mEtMessageNumber.getText().length());
            } else if (mInputType == 2) {
                mEtMessageNumber.setText(s);
                mEtMessageNumber.setSelection(mEtMessageNumber.getText().length());
            } else if (mInputType == 3) {
                mEtMessageAll.setText(s);
                mEtMessageAll.setSelection(mEtMessageAll.getText().length());
                setDefaultMonth(s);
            }
        }
        return this;
    }

    public EditMessageDialog setMaxLength(int maxLength) {
        // Caps only the text field and replaces any filters it already had.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        mEtMessageAll.setFilters(filterArray);
        return this;
    }

    // 去掉开头的月份前缀
    private String reSetText(String string) {
        // Strips a leading month token so a new one can be prefixed: 10月 to 12月 are checked as
        // three characters, then 1月 to 9月 as two, and other text comes back unchanged.
        // String.replace removes every occurrence of the matched token, so 2月至2月 becomes 至.
        if (string.length() > 2) {
            String substring = string.substring(0, 3);
            switch (substring) {
                case "10月":
                case "11月":
                case "12月":
                    return string.replace(substring, "");
                default:
                    String start = string.substring(0, 2);
                    switch (start) {
                        case "1月":
                        case "2月":
                        case "3月":
                        case "4月":
                        case "5月":
                        case "6月":
                        case "7月":
                        case "8月":
                        case "9月":
                            return string.replace(start, "");
                        default:
                            return string;
                    }
            }
        } else if (string.length() > 1) {
            // Exactly two characters can only hold a one-digit month such as 7月, which leaves an
            // empty string.
            String substring = string.substring(0, 2);
            switch (substring) {
                case "1月":
                case "2月":
                case "3月":
                case "4月":
                case "5月":
                case "6月":
                case "7月":
                case "8月":
                case "9月":
                    return string.replace(substring, "");
                default:
                    return string;
            }
        } else {
            return string;
        }
    }

    // 根据内容开头的月份选中对应项
    private void setDefaultMonth(String string) {
        // Maps the leading number to a grid index one below the month: 12月 gives 11 and 3月底 gives
        // 2. A string of one character, an empty one, or one not starting with 1 to 9 passes -1.
        if (string.length() > 1) {
            String substring = string.substring(0, 2);
            switch (substring) {
                case "10":
                case "11":
                case "12":
                    mAdapter.setSelectedIndex(Integer.parseInt(substring) - 1);
                    return;
                default:
                    substring = string.substring(0, 1);
                    switch (substring) {
                        case "1":
                        case "2":
                        case "3":
                        case "4":
                        case "5":
                        case "6":
                        case "7":
                        case "8":
                        case "9":
                            mAdapter.setSelectedIndex(Integer.parseInt(substring) - 1);
                            return;
                        default:
                            mAdapter.setSelectedIndex(-1);
                            return;
                    }
            }
        } else {
            mAdapter.setSelectedIndex(-1);
        }
    }

    /**
     * 输入类型
     *
     * @param b 0文字；1数字；2 预留；3月份选择
     */
    public EditMessageDialog setInputType(int b) {
        // Modes 1 and 2 show the same views and differ only in how OK reports the value. Mode 3
        // overwrites the text field with the selected month's name, so content set earlier is
        // lost. Other codes are stored but leave visibility unchanged.
        mInputType = b;
        if (b == 0) {
            mEtMessageAll.setVisibility(View.VISIBLE);
            mEtMessageNumber.setVisibility(View.GONE);
            mMonthChoose.setVisibility(View.GONE);
        } else if (b == 1) {
            mEtMessageAll.setVisibility(View.GONE);
            mEtMessageNumber.setVisibility(View.VISIBLE);
            mMonthChoose.setVisibility(View.GONE);
        } else if (b == 2) {
            mEtMessageAll.setVisibility(View.GONE);
            mEtMessageNumber.setVisibility(View.VISIBLE);
            mMonthChoose.setVisibility(View.GONE);
        } else if (b == 3) {
            mEtMessageAll.setVisibility(View.VISIBLE);
            mEtMessageAll.setText(mAdapter.getSelectedItem().getParaName());
            mEtMessageAll.setSelection(mEtMessageAll.getText().length());
            mEtMessageNumber.setVisibility(View.GONE);
            mMonthChoose.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public EditMessageDialog setOnEditMessageListener(OnEditMessageListener onEditMessageListener) {
        this.onEditMessageListener = onEditMessageListener;
        return this;
    }

    public EditMessageDialog setDigits(int digits) {
        mDigits = digits;
        // Replaces any filters on the number field with one decimal filter allowing mDigits
        // places.
        mEtMessageNumber.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(mDigits)});
        return this;
    }

    public EditMessageDialog setTextLimit(int i) {
        // Each call adds another watcher, so repeated calls stack watchers on the number field.
        mEtMessageNumber.addTextChangedListener(new TextWatcherImpl(mContext, mEtMessageNumber, i));
        return this;
    }

    public EditMessageDialog setNumber(String content) {
        mEtMessageNumber.setText(content);
        // content must be non-null, since its length places the cursor.
        mEtMessageNumber.setSelection(content.length());
        return this;
    }

    public interface OnEditMessageListener {
        /**
         * content carries the text for every mode except 1, where it is empty; number carries the
         * parsed value in mode 1 and 0 otherwise.
         */
        void onEditListener(String content, double number);

        void onCancelListener();

        void onDialogDismiss();
    }

    /**
     * Keeps the number field to digits and one separator with at most decimalDigits places after
     * it. Returning null keeps the edit as typed, an empty string drops it, and 0. replaces it.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        private final int decimalDigits;

        /**
         * Constructor.
         *
         * @param decimalDigits maximum decimal digits
         */
        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A source with any character outside the bracket class is dropped whole. An empty
            // source, which is a deletion, passes, and because its replacement is empty the
            // deletion still happens even where a later check returns an empty string.
            if (source.toString().matches("^[0-9|.]*$")) {
                // source为要添加的字符串，dstart为插入位置
                int dotPos = -1;
                int len = dest.length();
                // 查找小数点的位置
                for (int i = 0; i < len; i++) {
                    char c = dest.charAt(i);
                    if (c == '.' || c == ',') {
                        dotPos = i;
                        break;
                    }
                }
                // 如果添加的是小数点，且之前还没有小数点，且dstart为0（插入位置为开头），补0
                if (dotPos < 0 && (source.equals(".") || source.equals(",")) && dstart == 0
                        && len - dend <= decimalDigits)
                    return "0.";
                // 小数点后的位数会超过最大位数时，不允许输入小数点
                if ((source.equals(".") || source.equals(",")) && len - dend > decimalDigits) return "";

                if (dotPos >= 0) {
                    // Once a separator exists, a second one is refused.
                    if (source.equals(".") || source.equals(",")) {
                        return "";
                    }

                    // protects against many dots
                    // 控制小数点后的位数
                    // 插入点在小数点右侧且已达到最大小数位数时，不允许输入
                    if (dend > dotPos && len - dotPos > decimalDigits) {
                        return "";
                    }
                }
            } else {
                return "";
            }

            return null;
        }

    }

}

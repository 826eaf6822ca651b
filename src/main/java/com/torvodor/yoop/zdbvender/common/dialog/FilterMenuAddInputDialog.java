/*
 * Shows a full-screen search filter with a keyword field, an order-number field and two parameter
 * buttons labelled from the given list. The constructor fills the fields from its arguments.
 * Confirming validates the order number, then passes the keyword, the number and the same
 * parameter list to SeachResultLister before closing. An order number of -1 means none, both on
 * the way in and on the way out.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.GeneralButton;

import java.util.List;

public class FilterMenuAddInputDialog extends Dialog {
    public SeachResultLister seachResultLister;
    private Context _context;
    private EditText edit_filter;
    private EditText edit_sheetid;
    private GeneralButton gb_date;
    private GeneralButton gb_status;
    private TextView head_cacel;
    private TextView head_ok;
    private TextView head_titel;
    private List<OrderDialogParam> _param;
	private String _filter;
	/**
	 * -1 stands for no order number; any other value is shown in the number field.
	 */
	private long _sheetid;

    public FilterMenuAddInputDialog(Context context, int i,String filter,long sheetid,List<OrderDialogParam> param) {
        super(context, i);
        this._context = context;
        this._filter=filter;
        this._sheetid=sheetid;
        this._param=param;
        setContentView(R.layout.dlg_orderseach);
        initUi();
        initData();
        initListener();
    }

    private void initUi() {
        Window dlgWindow = getWindow();
        WindowManager.LayoutParams params = dlgWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions match the parent, so the dialog covers the screen.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.FILL_HORIZONTAL | Gravity.FILL_VERTICAL;
        params.alpha = 1;
        dlgWindow.setAttributes(params);
        this.head_titel = (TextView) findViewById(R.id.header_tv_title);
        this.head_cacel = (TextView) findViewById(R.id.header_tv_return);
        this.head_ok = (TextView) findViewById(R.id.header_txt_finish);
        this.gb_date = (GeneralButton) findViewById(R.id.dlg_filter_gb5_1);
        this.gb_status = (GeneralButton) findViewById(R.id.dlg_filter_gb5_2);
        this.edit_filter=(EditText)findViewById(R.id.orderseach_edit_filter);
        this.edit_sheetid=(EditText)findViewById(R.id.orderseach_edit_sheetid);
    }

    private void initData() {
        this.head_titel.setText("筛选");
        this.head_cacel.setText("取消");
        this.head_ok.setText("确定");
        if(this._filter!=null){
        	this.edit_filter.setText(this._filter);
        }
        if(this._sheetid!=-1){
        	this.edit_sheetid.setText(String.valueOf(this._sheetid));
        }
        // The list must hold at least two entries, date first and status second. Either entry may
        // be null, and then its button keeps its layout text.
        OrderDialogParam odp_date = this._param.get(0);
        if(odp_date!=null){
        	this.gb_date.txt_right.setText(odp_date.getParName());
        }
        OrderDialogParam odp_status = this._param.get(1);
        if(odp_status!=null){
        	this.gb_status.txt_right.setText(odp_status.getParName());
        }
    }

    private void initListener() {
        this.head_cacel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                dismiss();
            }
        });
        this.head_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (seachResultLister != null) {
                    String orderno = edit_sheetid.getText().toString().trim();
                    if(orderno.length() > 0){
                    	// A non-empty number that StringUtil.isInteger rejects shows a centred
                    	// toast and returns, keeping the dialog open with the old _sheetid.
                    	if(!StringUtil.isInteger(orderno)){
                    		Toast toast = Toast.makeText(_context, "订单单号必须为数字", Toast.LENGTH_SHORT);
                    		toast.setGravity(Gravity.CENTER, 0, 0);
                    		toast.show();
                    		return;
                    	}
                    	// parseLong accepts integers up to the long range of the field.
                    	_sheetid=Long.parseLong(orderno);
                    }else{
                    	// A blank field resets to -1, the same value the constructor treats as
                    	// none, so a number set earlier is cleared.
                    	_sheetid=-1;
                    }
                    _filter=edit_filter.getText().toString().trim();
                     // _param goes back as the list received in the constructor; nothing in this
                     // class changes it or its entries.
                     seachResultLister.seachResult(_filter,_sheetid,_param);
                    dismiss();
                }
            }
        });
    }

    public SeachResultLister getSeachResultLister() {
        return this.seachResultLister;
    }

    public void setSeachResultLister(SeachResultLister paramSeachResultLister) {
        this.seachResultLister = paramSeachResultLister;
    }

    public static abstract interface SeachResultLister {
        /**
         * Receives the trimmed keyword, the order number or -1, and the parameter list.
         */
        public abstract void seachResult(String paramFilter, long paramSheetId,List<OrderDialogParam> param);
    }
}

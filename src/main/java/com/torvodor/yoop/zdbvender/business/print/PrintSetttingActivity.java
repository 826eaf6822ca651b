/*
 * Lets the user manage Bluetooth printing and print either a test page or a bill passed in by the
 * caller. onCreate binds the views, reads the intent extras into one typed goods list chosen by
 * the bill type, fills the screen from saved printer settings, then wires up the listeners;
 * onStart builds the Bluetooth service once. Each of the three action labels highlights itself,
 * then toggles Bluetooth, searches for devices or prints. Width, auto-print, print-after-payment,
 * line length and instruction mode are saved to preferences as soon as they change, and the last
 * two are also copied into fields on Constant.
 */
package com.torvodor.yoop.zdbvender.business.print;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderDetailsGoodsBean;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStorageDetailsResponse;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseLenthDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrintSetttingActivity extends BaseActivity {

	@BindView(R.id.printsetting_text_buletooth)
	TextView text_buletooth;//开启蓝牙
	@BindView(R.id.printsetting_text_seach)
	TextView text_seach;//搜索设备
	@BindView(R.id.printsetting_text_print)
	TextView text_print;//打印测试
	@BindView(R.id.printsetting_text_printname)
	TextView text_printname;//打印机名称
	@BindView(R.id.printsetting_text_printinfo)
	TextView text_printinfo;//打印内容
	@BindView(R.id.printsetting_rell_lenth)
	RelativeLayout rell_lenth;//打印宽度
	@BindView(R.id.printsetting_text_lenth)
	TextView text_lenth;//打印宽度
	@BindView(R.id.printsetting_checkbox_print)
	CheckBox   checkbox_print;//自动打印
	@BindView(R.id.receivemoney_checkbox_print)
	CheckBox   afterReceiveMoneyPrint;//收款后打印
	@BindView(R.id.printsetting_listview_bondDevices)
	ListViewForScrollView listview_bondDevices;//已绑定的蓝牙设备ListView
	@BindView(R.id.printsetting_listview_unbondDevices)
	ListViewForScrollView listview_unbondDevices;//未绑定的蓝牙设备ListView
	@BindView(R.id.header)
	NewHeader mHeader;
	@BindView(R.id.printsetting_rb_short)
	RadioButton printse_RbShort;//行短
	@BindView(R.id.printsetting_rb_long)
	RadioButton printset_RbLong;//行长
	@BindView(R.id.printsetting_rg_printlength)
	RadioGroup printsetting_length;
	@BindView(R.id.printsetting_rb_pos)
	RadioButton printset_RbPos;//pos
	@BindView(R.id.printsetting_rb_string)
	RadioButton printset_RbString;//字符串
	@BindView(R.id.printsetting_rg_printinstruct)
	RadioGroup printset_Printinstruct;
	
	private final String TAG=PrintSetttingActivity.class.getSimpleName();
	private Context context;
	private BluetoothService bluetoothService;
	private BluetoothPrintCFG bluetoothPrintCFG;
	private PrintDataService printDataService;
	private String _address;

	/**
	 * Bill type from the intent: -1 means no extras and selects the test page; 0 to 4 each select
	 * which of the five list fields below holds the goods; any other value leaves every list null,
	 * and printBill then prints nothing.
	 */
	private int _billtype=-1;
	/**
	 * Bill header passed in by the caller; its sheet id is shown as the print content when a bill
	 * type is set.
	 */
	private BillBean _bb;
	private List<GoodsBean> _list_gb;
	private List<ClearAnceBean> _list_cba;
	private List<OrderDetailsGoodsBean> _list_odgb;
	private List<ReturnOrderDetailsGoodsBean> _list_rodgb;
	private List<QueryStorageDetailsResponse.StorageGoodsDto> _list_og;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.cx_act_print_printsetting);
		// Views must be bound before receiveData, because receiveData ends in initData, which
		// writes to them.
		ButterKnife.bind(this);
		// Created before receiveData for the same reason: initData reads the saved width and print
		// flags through it.
		bluetoothPrintCFG=new BluetoothPrintCFG();
		receiveData();
		// initUi checks the radio buttons before initListener attaches their listeners, so
		// restoring the saved choices does not write them back.
		initUi();
		initListener();
	}

	private void receiveData() {
		// With no extras at all the screen stays in test-page mode; a bundle without the billtype
		// key yields 0, since getInt defaults to 0.
		Bundle b=getIntent().getExtras();
		if(b!=null){
			_billtype=b.getInt("billtype");
			_bb=(BillBean) b.getSerializable("BillBean");
			// Only the list that matches the bill type is filled; the others stay null, and
			// printBill reads the same field for the same type.
			if(_billtype==0){
				_list_gb=(ArrayList<GoodsBean>) b.getSerializable("list");
			}else if(_billtype==1){
				_list_cba=(ArrayList<ClearAnceBean>) b.getSerializable("list");
			}else if(_billtype==2){
				_list_odgb=(ArrayList<OrderDetailsGoodsBean>) b.getSerializable("list");
			}else if(_billtype==3){
				_list_rodgb=(ArrayList<ReturnOrderDetailsGoodsBean>) b.getSerializable("list");
			}else if(_billtype==4){
				_list_og=(ArrayList<QueryStorageDetailsResponse.StorageGoodsDto>) b.getSerializable("list");
			}
		}else{
			_billtype=-1;
		}
		initData();
	}

	private void initUi(){
		// Both settings default to 1, which selects the short-line and string-instruction buttons;
		// any other stored value selects long and POS.
		int print_length=SharedPreUtil.getPreferInt("print_length", 1);
		int print_struct=SharedPreUtil.getPreferInt("print_instruct", 1);
		printsetting_length.check(print_length==1?R.id.printsetting_rb_short:R.id.printsetting_rb_long);
		printset_Printinstruct.check(print_struct==1?R.id.printsetting_rb_string:R.id.printsetting_rb_pos);
	}
	/**
	 * 界面初始化 获取数据
	 */
	private void initData() {
		if(_billtype==-1){
			text_printinfo.setText("打印测试");
			text_print.setText("打印测试");
		}else{
			// For any bill type other than -1 the BillBean extra is read here, so a caller that
			// sends a billtype must also send it.
			text_printinfo.setText(String.valueOf(_bb.getSheetId()));
			text_print.setText("打印单据");
		}
		 // Saved settings set the initial width label and both checkboxes; setChecked runs here
		 // before initListener, so it triggers no saves.
		 int length=bluetoothPrintCFG.getDefualtBillWidth(this);
		 text_lenth.setText(String.valueOf(length));
		 boolean print=bluetoothPrintCFG.getDefualtAutoPrint(this);
		 checkbox_print.setChecked(print);
		boolean afterPrint = bluetoothPrintCFG.getAfterReceiveMoneyPrint(this);
		 afterReceiveMoneyPrint.setChecked(afterPrint);
	}

	private void initListener() {
		mHeader.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
			@Override
			public void onLeftButtonClick() {
				finish();
			}

			@Override
			public void onMiddleButtonClick() {

			}

			@Override
			public void onRightButtonClick() {

			}
		});
		text_buletooth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each action first highlights its own label through changeView, then runs.
				changeView(1);
				openBluetooth();
			}
		});
		text_seach.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeView(2);
				searchDevices();
			}
		});
		text_print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeView(3);
				printBill();
			}
		});
		rell_lenth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Offers widths 10 to 40 inclusive, 31 entries, each with its int value and the
				// same number as its name, e.g. value 32 named "32".
				List<QueryParaListResponse.ParaDto> paraDtos=new ArrayList<QueryParaListResponse.ParaDto>();
					for (int i = 10; i <= 40; i++) {
						QueryParaListResponse.ParaDto pd=new QueryParaListResponse.ParaDto();
						pd.setParaVal(i);
						pd.setParaName(String.valueOf(i));
						paraDtos.add(pd);
					}
				// The current label text is passed in as the preselected value.
				ChooseLenthDialog lengthDialog = new ChooseLenthDialog(context,-1,text_lenth.getText().toString().trim(),paraDtos);
				lengthDialog.setOnItemResult(new ChooseLenthDialog.OnItemResult() {
					@Override
					public void onResult(QueryParaListResponse.ParaDto paradto) {
						text_lenth.setText(paradto.getParaName());
                        // parseInt of the name cannot fail, because every name was built from an
                        // int above; this keeps the label and the stored width in step.
                        bluetoothPrintCFG.setDefualtBillWidth(PrintSetttingActivity.this,Integer.parseInt(paradto.getParaName()));
					}
				});
				lengthDialog.show();
			}
		});
		checkbox_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				  // Each toggle is saved at once; there is no separate save step.
				  bluetoothPrintCFG.setDefualtAutoPrint(PrintSetttingActivity.this, isChecked);
			}
		});
		afterReceiveMoneyPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				bluetoothPrintCFG.setAfterReceiveMoneyPrint(PrintSetttingActivity.this,isChecked);
			}
		});

		printsetting_length.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Stores 1 for short and 2 for long, which matches the 1-means-short test in
				// initUi, and keeps Constant.PRINT_LENGTH in step.
				switch (checkedId) {
					case R.id.printsetting_rb_short:
						SharedPreUtil.setPreferString("print_length", 1);
						Constant.PRINT_LENGTH=1;
						break;
					case R.id.printsetting_rb_long:
						SharedPreUtil.setPreferString("print_length", 2);
						Constant.PRINT_LENGTH=2;
						break;
				}
			}
		});

		printset_Printinstruct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Same scheme: 1 for string and 2 for POS, matching initUi, with
				// Constant.PRINT_INSTRUCT kept in step.
				switch (checkedId) {
					case R.id.printsetting_rb_string:
						SharedPreUtil.setPreferString("print_instruct", 1);
						Constant.PRINT_INSTRUCT=1;
						break;
					case R.id.printsetting_rb_pos:
						SharedPreUtil.setPreferString("print_instruct", 2);
						Constant.PRINT_INSTRUCT=2;
						break;
				}
			}
		});
	}
	
	/**
	 * Marks the chosen action (1 Bluetooth, 2 search, 3 print) with red text and a red icon, and
	 * resets the other two to grey text and black icons; any other value changes nothing.
	 */
	private void changeView(int action){
		switch (action) {
		case 1:
			text_buletooth.setTextColor(getResources().getColor(R.color.color_ea1c1c));
			text_buletooth.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_red_bluetooth, 0);
			text_seach.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_black_seach, 0);
			text_seach.setTextColor(getResources().getColor(R.color.color_595959));
			text_print.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_black_print, 0);
			text_print.setTextColor(getResources().getColor(R.color.color_595959));
			break;
		case 2:
			text_seach.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_red_seach, 0);
			text_seach.setTextColor(getResources().getColor(R.color.color_ea1c1c));
			text_buletooth.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_black_bluetooth, 0);
			text_buletooth.setTextColor(getResources().getColor(R.color.color_595959));
			text_print.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_black_print, 0);
			text_print.setTextColor(getResources().getColor(R.color.color_595959));
			break;
		case 3:
			text_print.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_red_print, 0);
			text_print.setTextColor(getResources().getColor(R.color.color_ea1c1c));
			text_buletooth.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_black_bluetooth, 0);
			text_buletooth.setTextColor(getResources().getColor(R.color.color_595959));
			text_seach.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_black_seach, 0);
			text_seach.setTextColor(getResources().getColor(R.color.color_595959));
			break;
		default:
			break;
		}	
	}
	/**
	 * 开启或关闭蓝牙
	 */
	private void openBluetooth(){
		// Toggles Bluetooth: opens it when closed and closes it when open. bluetoothService comes
		// from onStart, which runs before the user can click.
		if(!bluetoothService.isOpen()){
			bluetoothService.openBluetooth(this);
		}else{
			bluetoothService.closeBluetooth();
		}
	}
	/**
	 * 搜索设备
	 */
	private void searchDevices(){
		// Searching is refused with a short toast while Bluetooth is off.
		if(bluetoothService.isOpen()){
			bluetoothService.searchDevices();
		}else{
			ToastShow.showToast(this, "请先打开蓝牙服务!",1000);
		}
	}
	/**
	 * 打印测试页或单据
	 */
	private void printBill() {
		// The saved default printer is a pair; index 1 is used as the device address, and index 0
		// is the name shown in onStart.
		_address=bluetoothPrintCFG.getDefaultPrint(this)[1];
		// Test mode prints a fixed greeting and a timestamp; an encoding failure is only logged.
		if(_billtype==-1) {
			String printtext = getPrintContent();
			PrintLable pl = new PrintLable(PrintSetttingActivity.this);
			pl.setPrintText("测试", printtext, _address);
			try {
				pl.startPrint();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else if(_billtype==0) {
			// PrintBill is only constructed here, with the list that matches the bill type, the
			// header and the address.
			new PrintBill(PrintSetttingActivity.this, _billtype, _address, _bb, _list_gb);
		}else if(_billtype==1) {
			new PrintBill(PrintSetttingActivity.this, _billtype, _address, _bb, _list_cba);
		}else if(_billtype==2){
			new PrintBill(PrintSetttingActivity.this, _billtype, _address, _bb, _list_odgb);
		}else if(_billtype==3){
			new PrintBill(PrintSetttingActivity.this, _billtype, _address, _bb, _list_rodgb);
		}else if(_billtype==4){
			new PrintBill(PrintSetttingActivity.this, _billtype, _address, _bb, _list_og);
		}
	}

	private String getPrintContent() {
		// The line limit in bytes is twice the character width minus one; e.g. a width of 32 gives
		// 63.
		int maxByteLen = bluetoothPrintCFG.getDefualtBillWidth(this) * 2 - 1;
		PrintManager printManager = new PrintManager(maxByteLen);
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		int fontSize = 1;
		// Builds two rows, the greeting centred and the time line with alignment -1, then appends
		// three newlines.
		return printManager.getPrintRowText("欢迎使用智店宝系统!", PrintManager.ALIGN_CENTER, fontSize)
				+printManager.getPrintRowText("打印时间:" + date, -1, fontSize)
				+"\n\n\n";
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen comes back to the foreground; the null check builds
		// the service and shows the printer name only the first time.
		if(bluetoothService==null){
			 printDataService=new PrintDataService(this);
			 bluetoothService=new BluetoothService(printDataService,this,context,listview_unbondDevices,listview_bondDevices,text_buletooth,text_seach);
			 text_printname.setText(bluetoothPrintCFG.getDefaultPrint(this)[0]);
			 // When Bluetooth is already on, the toggle label is switched to the close text.
			 if(bluetoothService.isOpen()){
				  text_buletooth.setText("关闭蓝牙");
			 }
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters through the service made in onStart; the null check covers a destroy that
		// happens before onStart ever ran.
		if(bluetoothService!=null){
			 bluetoothService.unRegisterBluetooth();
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

package com.torvodor.yoop.zdbvender.business.print;

import android.content.Context;
import android.content.SharedPreferences;

/** 蓝牙打印设置：默认打印机(名称、地址)、单据宽度、自动打印，存于 SharedPreferences */
public class BluetoothPrintCFG {
    /**
     * File name of these preferences. Changing it leaves the saved printer, width and flags behind
     * in the old file.
     */
    private static final String PREF = "bluetooth_print_cfg";

    /**
     * Every call opens the same private file, so separate instances (e.g. the one created per
     * click in BluetoothService) share one set of settings.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /** [0]名称 [1]地址，未设置时为空串 */
    public String[] getDefaultPrint(Context context) {
        SharedPreferences sp = prefs(context);
        return new String[]{sp.getString("print_name", ""), sp.getString("print_address", "")};
    }

    /**
     * Name and address go in one edit, so both are applied together.
     */
    public void setDefaultPrint(Context context, String name, String address) {
        prefs(context).edit().putString("print_name", name).putString("print_address", address).apply();
    }

    /** 每行宽度(汉字数)，默认32 */
    public int getDefualtBillWidth(Context context) {
        return prefs(context).getInt("bill_width", 32);
    }

    /**
     * Any int is stored as given. The default of 32 is returned only while the key is unset.
     */
    public void setDefualtBillWidth(Context context, int width) {
        prefs(context).edit().putInt("bill_width", width).apply();
    }

    public boolean getDefualtAutoPrint(Context context) {
        return prefs(context).getBoolean("auto_print", false);
    }

    public void setDefualtAutoPrint(Context context, boolean autoPrint) {
        prefs(context).edit().putBoolean("auto_print", autoPrint).apply();
    }

    public boolean getAfterReceiveMoneyPrint(Context context) {
        return prefs(context).getBoolean("after_receive_money_print", false);
    }

    public void setAfterReceiveMoneyPrint(Context context, boolean print) {
        prefs(context).edit().putBoolean("after_receive_money_print", print).apply();
    }
}

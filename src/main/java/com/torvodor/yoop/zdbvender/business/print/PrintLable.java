package com.torvodor.yoop.zdbvender.business.print;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

/**
 * 打印一张文本标签(如打印测试页): 文本按GBK编码发给打印机, 完成后提示结果
 */
public class PrintLable {
    private final Context mContext;
    private String mTitle;
    private String mText;
    private String mAddress;

    public PrintLable(Context context) {
        mContext = context;
    }

    public void setPrintText(String title, String text, String address) {
        mTitle = title;
        mText = text;
        mAddress = address;
    }

    /**
     * Throws only if GBK is unavailable. A null address reaches the callback as RESULT_NO_ADDRESS
     * (20).
     */
    public void startPrint() throws UnsupportedEncodingException {
        // Null text sends only the init command.
        byte[] data = PrintUtils.byteMerger(PrintUtils.initPrinter(), (mText == null ? "" : mText).getBytes("GBK"));
        // Bound to the main looper because onResult arrives on the print thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new PrintDataService(mContext).startPrint(mAddress, data, new PrintBill.PrintCallBack() {
            @Override
            public void onShow(String message) {
            }

            @Override
            public void onResult(final int result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, mTitle + (result == PrintDataService.RESULT_OK ? "打印完成" : "打印失败(" + result + ")"),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}

package com.torvodor.yoop.zdbvender.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.ZdbVenderActivityManager;
import com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordBean;
import com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 所有界面的基类：登记到应用的界面栈，销毁时移出；记录功能使用次数。
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application instance may be absent. Only the registration with the activity manager
        // is unconditional.
        if (TempletApplication.getInstance() != null) {
            TempletApplication.getInstance().addActivity(this);
        }
        ZdbVenderActivityManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with pushActivity in onCreate.
        ZdbVenderActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 记录一次功能操作（如 "vender.switchmap"），首页启动后随操作统计一起上报。
     */
    public void recordOperation(String recordType) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // fixed locale keeps the text the same whatever the device settings.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Each call stores one record with count 1, tagged with the concrete subclass name.
        new OprationRecordHelper(getApplicationContext())
                .insertRecord(new OprationRecordBean(recordType, 1, time, getClass().getName()));
    }
}

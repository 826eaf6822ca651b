/*
 * Downloads an APK from the URL in the start intent into the app's internal files directory, shows
 * progress in a custom notification, then opens the system package installer. onStartCommand reads
 * the URL, deletes any earlier copy, builds the notification and starts a background thread. The
 * thread streams the file while updating the shared notification fields, then posts DOWN_OK or
 * DOWN_ERROR to the handler. The handler retitles the notification and either launches the
 * installer or reports failure. createNotification must run before the thread starts, because the
 * download loop writes to the notification fields it sets.
 */
package com.torvodor.yoop.zdbvender.service.impl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.torvodor.commonutils.FileUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 类描述： App更新服务
 */
public class UpdateService extends Service {

    /**
     * Used only as display text in notification titles; the file itself is saved under the name in
     * save_url.
     */
    private String app_name = "ydxl_vender.apk";
    /**
     * 30,000 ms, applied to both the connect and the read timeout.
     */
    private static final int TIMEOUT = 30 * 1000;// 超时
    private static final int DOWN_ERROR = 1;
    private static final int DOWN_OK = 2;// 下载成功

    private Notification notification;
    private RemoteViews contentView;
    private NotificationManager notificationManager;

    /**
     * Set on every start command and read by both the download thread and the handler.
     */
    private static String save_url;
    private String app_url;

    private File update_file;

    /**
     * A Handler built without a Looper attaches to the constructing thread's looper, here the
     * service's main thread, so the Toast and startActivity calls run on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_ERROR:
                    // Deletes the partial download, which sits at the same path as save_url.
                    FileUtil.deleteFile(getFilesDir().getAbsolutePath() + File.separator + "zdp.apk");
                    contentView.setTextViewText(R.id.notificationTitle, app_name + "下载失败");
                    notification.contentView = contentView;
                    notificationManager.notify(R.layout.download_apk_notify, notification);
                    UpdateService.this.stopSelf();
                    break;
                case DOWN_OK:
                    // 下载完成相关操作

                    contentView.setTextViewText(R.id.notificationTitle, app_name + "下载完成");
                    notification.contentView = contentView;
                    notificationManager.notify(R.layout.download_apk_notify, notification);

                    String path = save_url;
                    // This local variable shadows the field of the same name.
                    File update_file = new File(path);
                    // Makes the file readable by every app, so the installer can open it through a
                    // file Uri on releases before N.
                    update_file.setReadable(true, false);

                    // A missing file shows a toast and breaks out without calling stopSelf.
                    if (!update_file.isFile()) {
                        Toast.makeText(TempletApplication.APPLICATION, "安装失败文件不存在", Toast.LENGTH_LONG).show();
                        break;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Required because the activity is started from a Service rather than from an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        installWhenVersion25(intent, update_file);
                    } else {
                        intent.setDataAndType(Uri.fromFile(update_file), "application/vnd.android.package-archive");
                        startActivity(intent);
                    }
                    // 结束掉当前的服务
                    UpdateService.this.stopSelf();
                    break;
            }
        }

    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL to download, so the service stops at once.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        app_url = intent.getStringExtra("app_url");
        save_url = getFilesDir().getAbsolutePath() + File.separator + "zdp.apk";
        // 文件删除后，重新下载覆盖
        FileUtil.deleteFile(save_url);

        createNotification();
        new DownLoadThread().start();
        return super.onStartCommand(intent, flags, startId);
    }

    private void createNotification() {
        notification = new Notification(R.drawable.icon_zdb_vender_80_80, app_name + "正在下载", System.currentTimeMillis());
        // Every notify call uses the same id, so each update replaces this one notification rather
        // than adding a new one.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        contentView = new RemoteViews(getPackageName(), R.layout.download_apk_notify);
        contentView.setTextViewText(R.id.notificationTitle, app_name + "正在下载");
        contentView.setTextViewText(R.id.notificationPercent, "0%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notification.contentView = contentView;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(R.layout.download_apk_notify, notification);
    }

    /***
     * 下载文件
     */
    public long downloadUpdateFile(String down_url, String file) throws Exception {
        int totalSize;// 文件总大小
        int downloadCount = 0;// 已经下载好的大小
        int updateCount = 1;// 已显示的下载进度百分比
        String MSize;
        InputStream inputStream;
        OutputStream outputStream;

        URL url = new URL(down_url);

        HttpURLConnection httpURLConnection = (HttpURLConnection) url
                .openConnection();
        url.openConnection();
        httpURLConnection.setConnectTimeout(TIMEOUT);
        httpURLConnection.setReadTimeout(TIMEOUT);
        // 获取下载文件的size
        totalSize = httpURLConnection.getContentLength();
        // Integer division rounds down: 5,500,000 bytes gives 5371 KB, then 5, shown as "5M".
        MSize = totalSize / 1024 / 1024 + "M";
        // Only 404 is rejected here; any other code goes on to getInputStream.
        if (httpURLConnection.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        inputStream = httpURLConnection.getInputStream();
        String path = file;

        outputStream = new FileOutputStream(new File(path));

        byte buffer[] = new byte[1024];
        int readsize = 0;

        while ((readsize = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, readsize);
            downloadCount += readsize;// 时时获取下载到的大小
            /**
             * 每次增张1%，控制进度频率
             */
            if (downloadCount * 100 / totalSize > updateCount || totalSize == downloadCount) {
                updateCount = downloadCount * 100 / totalSize;
                contentView.setTextViewText(R.id.notificationPercent, updateCount + "%(" + MSize + ")");
                contentView.setProgressBar(R.id.notificationProgress, 100, updateCount, false);
                notification.contentView = contentView;
                notificationManager.notify(R.layout.download_apk_notify, notification);
            }
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        inputStream.close();
        outputStream.close();
        // Returns the number of bytes written; an empty body returns 0.
        return downloadCount;
    }

    private class DownLoadThread extends Thread {
        @Override
        public void run() {
            Message message = new Message();
            try {
                long downloadedSize = downloadUpdateFile(app_url, save_url);
                // A result of 0 posts no message, so the handler never runs.
                if (downloadedSize > 0) {
                    message.what = DOWN_OK;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Every exception, including the 404 one thrown above, is reported as DOWN_ERROR.
                message.what = DOWN_ERROR;
                handler.sendMessage(message);
            }
        }
    }

    private void installWhenVersion25(Intent intent, File saveFile){
        Uri uri;
        // The authority string must match the authority the FileProvider is registered under, or
        // getUriForFile fails.
        uri = FileProvider.getUriForFile(getApplicationContext(),
                "com.torvodor.yoop.zdbvender.fileprovider", saveFile);
        // Gives the installer temporary read access to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}

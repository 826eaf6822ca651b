/*
 * Downloads an APK in a background service, shows its progress in a notification, saves it in the
 * app's private files directory and then opens the system installer. startDownLoadAppService
 * starts the service unless it is already running, passing the URL and names as extras.
 * onHandleIntent sets up the target path, notification and latch, enqueues the Retrofit call, then
 * blocks until downloadSuccess or downloadFail counts the latch down. These notification methods
 * use mBuilder and mNotificationManager, so showNotification must run before any progress, success
 * or failure update.
 */
package com.torvodor.yoop.zdbvender.business.download;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;

import com.torvodor.commonutils.FileUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.download.progress.DownloadProgressHandler;
import com.torvodor.yoop.zdbvender.business.download.progress.ProgressHelper;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.util.NotificationUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import static android.content.ContentValues.TAG;

//服务
public class DownloadService extends IntentService {

    /**
     * Set by showNotification and reused by every later notify call.
     */
    private NotificationManager mNotificationManager; //通知管理者
    private String mFilePath = "";
    private String mTime;
    private PendingIntent mPendingIntent;
    /**
     * Size in whole megabytes as text; it stays "0" until the first progress callback.
     */
    private String mTotalSize = "0";
    /**
     * Last percent shown; downloadFail also reads it to show how far the download got.
     */
    private int progress = 0;
    private Map<Integer, Notification> map = null;
    private String mAppName = "";
    private Notification.Builder mBuilder;
    private NotificationUtils mNotificationUtils;
    /**
     * Keeps onHandleIntent's worker thread waiting until the asynchronous download finishes or
     * fails.
     */
    private CountDownLatch mDoneLatch;

    public DownloadService() {
        super("DownLoadAppService");   //必须要调用父类的有参构造函数
    }

    //首先启动服务
    public static void startDownLoadAppService(Context cxt, String apkName, String appName, String url) {
        ActivityManager manager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running services for this class so that a second start request is dropped
        // while a download is already in progress.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DownloadService.class.getName().equals(service.service.getClassName())) {
                Log.d(TAG, "-->不再启动服务，已经在下载更新了");
                return;
            }
        }

        // The three extras are read back by onHandleIntent under the same keys.
        Intent startServiceIntent = new Intent(cxt, DownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putString("apkName", apkName);
        bundle.putString("appName", appName);
        bundle.putString("url", url);
        startServiceIntent.putExtras(bundle);
        Log.d(TAG, "-->启动了下载服务");
        cxt.startService(startServiceIntent);
    }

    public void updateByRetrofit(String url) {
        // newBuilder keeps the shared download base URL and configuration, but its client is
        // replaced below with one built from ProgressHelper.
        Retrofit.Builder builder = NetworkUtil.getRetrofitInstance(NetworkUtil.BASE_DOWNLOAD_URL).newBuilder();

        OkHttpClient.Builder okbuilder = ProgressHelper.addProgress(null);

        okbuilder.connectTimeout(25, TimeUnit.SECONDS)
                .readTimeout(25, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS);

        Retrofit retrofit = builder.client(okbuilder.build()).build();
        DownloadApi api = retrofit.create(DownloadApi.class);

        // Registers the handler whose onProgress receives bytes read and total length as the body
        // streams.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Integer division truncates, so 3,000,000 bytes gives 3000000/1024/1024 = 2,
                // shown as "2".
                mTotalSize = contentLength / 1024 / 1024 + "";
                // The long division truncates before Math.ceil sees it; for 1,999,999 of 3,000,000
                // bytes, 199,999,900/3,000,000 = 66.
                int progress = (int) Math.ceil(bytesRead * 100L / contentLength);
                updateProgress(1, progress);
            }
        });

        // The URL must hold at least one "&"; for "x?file=a.apk&packId=7" the values after the
        // first "=" in each part are "a.apk" and "7".
        String[] split = url.split("&");
        String filename = split[0].substring(split[0].indexOf("=") + 1);
        String packId = split[1].substring(split[1].indexOf("=") + 1);
        Call<ResponseBody> call = api.download(filename,packId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    System.out.println("---------onResponse------");
                    // Retrofit on Android delivers callbacks on the main thread, so the body is
                    // copied on a separate thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                InputStream is = response.body().byteStream();
                                File file = new File(mFilePath);
                                FileOutputStream fos = new FileOutputStream(file);
                                BufferedInputStream bis = new BufferedInputStream(is);
                                byte[] buffer = new byte[4096];
                                int len;
                                // Copies in 4 KB chunks until read returns -1 at end of stream.
                                while ((len = is.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                    fos.flush();
                                }
                                fos.close();
                                bis.close();
                                is.close();
                                // It only runs after the whole body is written and the streams are
                                // closed, so the installer sees a complete file.
                                downloadSuccess();
                            } catch (IOException e) {
                                e.printStackTrace();
                                downloadFail();
                            }
                        }
                    }).start();
                } else {
                    // An unsuccessful HTTP status ends the download the same way as a network
                    // failure, releasing the latch.
                    downloadFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                downloadFail();
            }
        });
    }

    public void showNotification(int notificationId) {
        if (!map.containsKey(notificationId)) {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);
            mTime = df.format(System.currentTimeMillis());
            // The tap action opens the installer for mFilePath; FLAG_CANCEL_CURRENT replaces any
            // earlier pending intent with the same request code.
            mPendingIntent = PendingIntent.getActivity(this, R.string.app_name, getInstallIntent(mFilePath), PendingIntent.FLAG_CANCEL_CURRENT);
        }
        mNotificationUtils = new NotificationUtils(getApplicationContext(), 1);
        mNotificationManager = mNotificationUtils.getManager();
        // Posts the initial notification at 0 percent under id 1, the id that updateProgress,
        // downloadSuccess and downloadFail all update.
        mNotificationUtils.sendNotificationProgress("正在下载", "正在下载", 0, mPendingIntent, 1);
        mBuilder = mNotificationUtils.getProgressBuilder();
    }

    public void updateProgress(int notificationId, int progress) {
        // Skips repeated percents, so a download posts at most about 101 progress notifications.
        if (this.progress != progress) {
            this.progress = progress;
            mBuilder.setProgress(100, progress, false);
            mBuilder.setContentText("已下载" + progress + "%");
            mNotificationManager.notify(notificationId, mBuilder.build());
        }
    }

    private void downloadSuccess() {
        //修改通知样式，并弹出安装界面
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.download_apk_notify);
        contentView.setTextViewText(R.id.notificationTitle, mAppName + " - " + "下载成功");
        contentView.setTextViewText(R.id.notificationPercent, "100%(" + mTotalSize + "M)");
        contentView.setProgressBar(R.id.notificationProgress, 100, 100, false);
        contentView.setOnClickPendingIntent(R.id.notification_layout, mPendingIntent);
        contentView.setTextViewText(R.id.notificationTime, mTime);
        // Swaps in the custom layout so the finished notification shows the full bar, size, start
        // time and the install tap action.
        mBuilder.setContent(contentView);
        mNotificationManager.notify(1, mBuilder.build());
        install(mFilePath);
        // Releasing the latch lets onHandleIntent return, after which the service can stop.
        if (mDoneLatch != null) mDoneLatch.countDown();
    }

    private void downloadFail() {
        //修改通知样式
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.download_apk_notify);
        contentView.setTextViewText(R.id.notificationTitle, mAppName + " - " + "下载失败");
        contentView.setTextViewText(R.id.notificationPercent, progress + "%" + "(" + mTotalSize + "M)");
        // The bar is left at the last recorded percent, and no tap action is attached.
        contentView.setProgressBar(R.id.notificationProgress, 100, progress, false);
        contentView.setTextViewText(R.id.notificationTime,mTime);
        mBuilder.setContent(contentView);
        mNotificationManager.notify(1, mBuilder.build());
        if (mDoneLatch != null) mDoneLatch.countDown();
    }

    private void install(String path) {
        startActivity(getInstallIntent(path));
    }

    private Intent getInstallIntent(String path) {
        File file = new File(path);
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a service context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, TempletApplication.mAppProvider, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // The APK is in private app storage, so it is made world-readable for the installer to
            // open through a file URI.
            file.setReadable(true, false);
            uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        return intent;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    //回调函数，执行在子线程，不能更新UI，可以做一些网络请求，遍历数据库文件操作
    protected void onHandleIntent(@Nullable Intent intent) {
        // Reads the extras that startDownLoadAppService put into the intent.
        String url = intent.getExtras().getString("url");
        String apkName = intent.getExtras().getString("apkName");
        mAppName = intent.getExtras().getString("appName");
        File mRootFile = getFilesDir();
        mRootFile.mkdir();
        mFilePath = getFilesDir() + "/" + apkName + ".apk";
        // Removes any APK left by an earlier run so the new download starts from an empty file.
        FileUtil.deleteFile(mFilePath);
        // The map must exist before showNotification, which checks it for the notification id.
        map = new HashMap<Integer, Notification>();
        mDoneLatch = new CountDownLatch(1);
        showNotification(1);
        updateByRetrofit(url);
        try {
            // Keeps the worker thread here, because the service can stop once onHandleIntent
            // returns while the enqueued call is still running.
            mDoneLatch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the interruption is not silently lost.
            Thread.currentThread().interrupt();
        }
    }


}

/*
 * Receives a serializable list of TaskBean objects from startUploadPhoto. On the IntentService
 * worker thread it handles each task in turn: it deletes the task's file if one exists, adds an
 * UploadPhotoTask to the TaskQueue singleton, marks the task's visit photo as ready, and
 * broadcasts a DataSyncBean on the "datasnyc_result" action. onCreate builds the
 * StoreTakePresenter that the status update needs, and it runs before any intent is handled.
 */
package com.torvodor.yoop.zdbvender.business.upload_photo;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.presenter.StoreTakePresenter;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.DataSyncBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

public class UploadPhotoService extends IntentService{


    /**
     * onHandleIntent processes only intents with this action and ignores all others.
     */
    public static final String UPLOADpHOTOSERVICE_ACTION = "UploadPhotoService";
    //Service队列的当前任务
    private List<TaskBean> list_taskBean;
    private StoreTakePresenter storeTakePresenter;
    private SimpleDateFormat sDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    private final String TAG = "DataSyncService";
    public UploadPhotoService() {
        super("UploadPhotoService");

    }

    public static void startUploadPhoto(Context context, List<TaskBean> list_taskBean) {
        Intent intent = new Intent(context, UploadPhotoService.class);
        intent.setAction(UPLOADpHOTOSERVICE_ACTION);
        // The cast only works if the caller passes a serializable list such as an ArrayList; the
        // extra key "url" carries the task list.
        intent.putExtra("url", (Serializable) list_taskBean);
        context.startService(intent);
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (UPLOADpHOTOSERVICE_ACTION.equals(action)) {
                //队列中的当前任务
                list_taskBean = (List<TaskBean>) intent.getSerializableExtra("url");
                addTask();
            }
        }
    }

    private void addTask() {
        // Every task is queued, but a status update and broadcast happen only for tasks that have
        // a visit photo.
        for(TaskBean taskBean:list_taskBean){
            //文件存在则删除
            if(taskBean.getFile()!=null && taskBean.getFile().exists())
            {
                // The existing file is removed before the task is queued, and the result of delete
                // is not checked.
                taskBean.getFile().delete();
            }

            // The task gets the application context rather than the service itself.
            TaskQueue.getInstance().addTask(new UploadPhotoTask(getApplicationContext(),taskBean));

            //未上传照片的状态为待上传
            setPhotoDataStatus(taskBean);
        }
    }


    /**
     * 将未上传照片的status设置为等待上传
     * @param taskBean
     */
    private void setPhotoDataStatus(TaskBean taskBean) {
        if(taskBean != null)
        {
            VisitPhotoBean visitPhotoBean = taskBean.getVisitPhotoBean();
            if(visitPhotoBean != null)
            {
                visitPhotoBean.setStatus(PhotoStatusBean.TYPE_READY);
                // Saves the ready status through the presenter before the progress broadcast below
                // goes out.
                storeTakePresenter.updateStatus(visitPhotoBean);
                DataSyncBean dataSyncBean = new DataSyncBean();
                dataSyncBean.setActionType(taskBean.getActionType());
                dataSyncBean.setBusType(taskBean.getBusType());
                dataSyncBean.setMessage("准备上传图片");

                sendBroadcast(dataSyncBean);
            }

        }
    }

    /**
     * 上传照片的广播
     * @param dataSyncBean
     */
    private void sendBroadcast(DataSyncBean dataSyncBean) {
        // Receivers listen for this action string and read the DataSyncBean from the
        // "key_datasync" extra.
        Intent intent1 = new Intent("datasnyc_result");
        intent1.putExtra("key_datasync", dataSyncBean);
        sendBroadcast(intent1);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        storeTakePresenter = new StoreTakePresenter(this);
    }

}

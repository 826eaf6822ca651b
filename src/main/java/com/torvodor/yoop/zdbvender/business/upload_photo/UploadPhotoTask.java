/*
 * Uploads one visit photo record in two stages: first the image file, then the business data that
 * points at the stored file, with a broadcast after each step. The constructor copies the action
 * and bus type from the TaskBean into one DataSyncBean, and every later broadcast reuses it,
 * changing only its message and, on success, its status. runTask calls upload, which reads whether
 * the image was already stored, marks the record as started, and then calls either UploadPhoto or
 * uploadData. UploadPhoto saves the returned storage name as the picture URL and only then calls
 * uploadData. uploadData sends either an offline photo request or an order attachment request,
 * depending on the record's type, and every status change is written back through
 * StoreTakePresenter.
 */
package com.torvodor.yoop.zdbvender.business.upload_photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.LogUtils;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.bean.PhotoStatusBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.store.presenter.StoreTakePresenter;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.AttachmentUploadRequest;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.DataSyncBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.FileUploadRequest;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.FileUploadResponse;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.UploadOfflinePhotoRequest;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 单个拍访图片数据上传
 */

public class UploadPhotoTask extends BaseTask {
    /**
     * Tag for both the Log.d and LogUtils.dBug output of this task.
     */
    private final String TAG = "DownloadVisitTask";
    private Context context;
    private TaskBean taskBean;
    private IUploadModel iUploadModel;
    /**
     * Used only to stamp the debug line written when the image upload begins; the callbacks format
     * their times through DateUtil with the same pattern instead.
     */
    private SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One instance is shared by every broadcast this task sends, so each sendBroadcast carries the
     * message set just before it; action type and bus type are fixed once in the constructor.
     */
    private DataSyncBean dataSyncBean = new DataSyncBean();
    /**
     * 拍访图片上传对象
     */
    private VisitPhotoBean visitPhotoBean;

    /**
     * Carries each state change of the photo record out of this class: updateStatus after every
     * setStatus, updatePicUrl once the file is stored, and deletePhotoData after a successful data
     * upload.
     */
    private StoreTakePresenter storeTakePresenter;

    /**
     * The photo record is taken from the TaskBean only when present; if it is null the field stays
     * null, and upload then does nothing and sends no broadcast.
     */
    public UploadPhotoTask(Context context, TaskBean taskBean) {
        this.context = context;
        this.taskBean = taskBean;
        iUploadModel = new UploadModel(context);
        storeTakePresenter = new StoreTakePresenter(context);
        dataSyncBean.setActionType(taskBean.getActionType());
        dataSyncBean.setBusType(taskBean.getBusType());
        if (this.taskBean.getVisitPhotoBean() != null) {
            visitPhotoBean = this.taskBean.getVisitPhotoBean();
        }
    }

    /**
     * Called through BaseTask; all remaining work happens in upload and in the callbacks it hands
     * to iUploadModel.
     */
    @Override
    protected void runTask() {
        upload();
    }

    @Override
    protected String getTaskName() {
        return "UploadPhotoTask";
    }

    /**
     * 开始上传数据
     */
    private void upload() {
        // A task without a photo record ends here silently.
        if (visitPhotoBean != null) {
            // The old status must be read before it is overwritten with TYPE_START below, or the
            // file would always be sent again. A record still at TYPE_UPLOADPHOTOSUCCEED goes
            // straight to uploadData; any other status, including TYPE_UPLOADDATAFAIL, sends the
            // image again.
            boolean photoUploaded = visitPhotoBean.getStatus() == PhotoStatusBean.TYPE_UPLOADPHOTOSUCCEED;
            //状态更新为数据上传中
            visitPhotoBean.setStatus(PhotoStatusBean.TYPE_START);
            // TYPE_START is persisted before any network request is made.
            storeTakePresenter.updateStatus(visitPhotoBean);
            //开始上传图片
            dataSyncBean.setMessage("开始上传图片");
            sendBroadcast(dataSyncBean);
            // The skip branch relies on picurl having been saved by updatePicUrl on the earlier
            // run, since uploadData sends getPicurl as the picture reference.
            if (photoUploaded) {
                //如果图片资源已经上传成功,开始上传数据
                uploadData();
            } else {
                //如果图片资源没有上传成功,开始上传图片资源
                UploadPhoto();
            }
        }

    }

    /**
     * 上传图片数据
     */
    private void UploadPhoto() {
        // Debug line with the file name and the start time formatted by sDateFormat.
        Log.d(TAG, getTaskName() + "-开始上传图片" + visitPhotoBean.getFileName() + "-------" + sDateFormat.format(new Date()));
        //开始上传图片资源
        FileUploadRequest request = new FileUploadRequest();
        FileUploadRequest.FileData data = new FileUploadRequest.FileData();
        // The image is read from the record's file URL with the limits 1920 and 1080 passed to
        // BitmapUtil, and the resulting string is labelled with format "hex" on the next line.
        data.setData(BitmapUtil.bitmapToString(visitPhotoBean.getFileUrl(), 1920, 1080));
        data.setFormat("hex");
        data.setName(visitPhotoBean.getFileName());
        data.setPrivacy(false);
        // Three thumbnail sizes are sent as one semicolon-separated string.
        data.setThumbnails("240x240;450x450;1080x1080");
        //设置用户水印信息
        FileUploadRequest.WaterMarkData waterMarkData = new FileUploadRequest.WaterMarkData();

        // The watermark is filled only when the store name is non-empty and the photo date is
        // non-null; otherwise an empty WaterMarkData is still attached by setWaterMark. The
        // username and photo type are not checked.
        String picRef = visitPhotoBean.getStoreName();
        String picTime = visitPhotoBean.getPhotoDate();
        String mCustName = visitPhotoBean.getUsername();
        String mPhotoType = visitPhotoBean.getPhotoType();
        //添加水印信息
        if (picRef != null && !picRef.equals("") && picTime != null) {
            // Joins user name and photo date with three spaces; for example, user "u" and date "d"
            // give "u   d". The texts array then lists photo type, store name, this line and the
            // current address held in Constant, in that order.
            String picTIme = mCustName + "   " + picTime;
            String[] texts = {mPhotoType, picRef, picTIme, Constant.CUR_BAIDUADDRESS};

            // Fixed styling values: size 30, alpha 1, position "LB", colour "ffffffff" and
            // addition "dt", passed on unchanged.
            waterMarkData.setTexts(texts);
            waterMarkData.setFontSize(30);
            waterMarkData.setAlpha(1);
            waterMarkData.setPos("LB");
            waterMarkData.setFontColor("ffffffff");
            waterMarkData.setAddition("dt");
        }

        data.setWaterMark(waterMarkData);

        request.setFile(data);
        HttpDataInterface<FileUploadResponse> fileUploadResponseHttpDataInterface = new HttpDataInterface<FileUploadResponse>() {
            @Override
            public void success(FileUploadResponse networkBean) {
                // Only a return code equal to "S0000", ignoring case, counts as success; any other
                // code is handled as an image failure, and the data stage is not started.
                if (networkBean.getRetCode().
                        equalsIgnoreCase("S0000")) {
                    //图片上传成功
                    visitPhotoBean.setStatus(PhotoStatusBean.TYPE_UPLOADPHOTOSUCCEED);
                    storeTakePresenter.updateStatus(visitPhotoBean);
                    // The storage name returned by the server becomes the record's picture URL. It
                    // is saved before uploadData runs because both request kinds read it through
                    // getPicurl.
                    visitPhotoBean.setPicurl(networkBean.getObj().getStorageName());
                    storeTakePresenter.updatePicUrl(visitPhotoBean);
                    dataSyncBean.setMessage("上传图片成功");
                    sendBroadcast(dataSyncBean);
                    String resTime = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                    String resMessage = "eid:" + visitPhotoBean.getEid() +
                            "--userId:" + visitPhotoBean.getUserId() +
                            "--coEid:" + visitPhotoBean.getCoEid()+
                            "--storeName:" + visitPhotoBean.getStoreName()+
                            "--busid:" + visitPhotoBean.getBusid() +
                            "---------photos upload successful :" + resTime ;
                    // Every outcome of both stages writes one line through LogUtils.dBug with the
                    // record's identifiers, the completion time and, on failure, the error text.
                    LogUtils.dBug(TAG, resMessage);
                    // Chains straight into the data stage for the same record.
                    uploadData();
                } else {
                    //图片上传失败
                    visitPhotoBean.setStatus(PhotoStatusBean.TYPE_UPLOADPHOTOFAIL);
                    storeTakePresenter.updateStatus(visitPhotoBean);
                    // The server's message is appended both to the broadcast and to the log.
                    dataSyncBean.setMessage("上传图片失败:" + networkBean.getRetMsg());
                    Log.d(TAG, "上传图片失败:" + networkBean.getRetMsg());
                    sendBroadcast(dataSyncBean);
                    String resTime = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                    String resMessage = "eid:" + visitPhotoBean.getEid() +
                            "--userId:" + visitPhotoBean.getUserId() +
                            "--coEid:" + visitPhotoBean.getCoEid()+
                            "--storeName:" + visitPhotoBean.getStoreName()+
                            "--busid:" + visitPhotoBean.getBusid() +
                            "---------photos upload fail :" + resTime + "---note:"+networkBean.getRetMsg();
                    LogUtils.dBug(TAG, resMessage);
                }
            }

            @Override
            public void fail(String e) {
                //图片上传失败
                visitPhotoBean.setStatus(PhotoStatusBean.TYPE_UPLOADPHOTOFAIL);
                storeTakePresenter.updateStatus(visitPhotoBean);
                // Unlike the return-code failure, this broadcast message omits the error text,
                // which reaches only the logs.
                dataSyncBean.setMessage("上传图片失败");
                Log.d(TAG, "上传图片失败:" + e);
                sendBroadcast(dataSyncBean);
                String resTime = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                String resMessage = "eid:" + visitPhotoBean.getEid() +
                        "--userId:" + visitPhotoBean.getUserId() +
                        "--coEid:" + visitPhotoBean.getCoEid()+
                        "--storeName:" + visitPhotoBean.getStoreName()+
                        "--busid:" + visitPhotoBean.getBusid() +
                        "---------photos upload fail :" + resTime+ "---note:"+e;
                LogUtils.dBug(TAG, resMessage);
            }
        };
        // Starts the file request; everything after it runs in the callback above.
        iUploadModel.syncFileUpload(request, fileUploadResponseHttpDataInterface);
    }

    /**
     * 上传拍访数据
     */
    @SuppressLint("WrongConstant")
    private void uploadData() {
        //开始上传网络数据
        if (visitPhotoBean.getType() == 0) {
            //拍访图片数据上传
            UploadOfflinePhotoRequest uploadOfflinePhotoRequest = new UploadOfflinePhotoRequest();
            // Type 0 is a visit photo. Company id and user id come from the logged-in Session,
            // while store, route, order number and the remaining fields come from the record.
            uploadOfflinePhotoRequest.setEid(Session.instance().getUser().getEid());
            uploadOfflinePhotoRequest.setUserId(Session.instance().getUser().getUserId());
            uploadOfflinePhotoRequest.setStoreId(visitPhotoBean.getCoEid());
            uploadOfflinePhotoRequest.setRouteId(visitPhotoBean.getRouteldId());
            uploadOfflinePhotoRequest.setOrderNO(visitPhotoBean.getBusid());
            uploadOfflinePhotoRequest.setDeviceID(visitPhotoBean.getDeviceId());
            // The picture URL saved after the file upload is sent as the picture data.
            uploadOfflinePhotoRequest.setPicData(visitPhotoBean.getPicurl());
            uploadOfflinePhotoRequest.setPlanDate(visitPhotoBean.getPhotoDate());
            uploadOfflinePhotoRequest.setNotes(visitPhotoBean.getNotes());
            uploadOfflinePhotoRequest.setPhototitle(visitPhotoBean.getPhototitle());
            uploadOfflinePhotoRequest.setPhototype(visitPhotoBean.getPhototype());
            iUploadModel.syncUploadOfflinePhoto(uploadOfflinePhotoRequest, new HttpDataInterface<BaseNewResponse>() {
                @Override
                public void success(BaseNewResponse uploadOfflinePhotoResponse) {
                    if (uploadOfflinePhotoResponse.isSuccess()) {

                        // Once the record is at TYPE_UPLOADDATASUCCEED, running upload on it again
                        // would resend the image, since only TYPE_UPLOADPHOTOSUCCEED skips that
                        // step.
                        visitPhotoBean.setStatus(PhotoStatusBean.TYPE_UPLOADDATASUCCEED);
                        storeTakePresenter.updateStatus(visitPhotoBean);
                        //判断本地是否保存文件
                        if (!Constant.IS_AUTOSAVE_IMG) {
                            // When Constant.IS_AUTOSAVE_IMG is false, the record's photo data is
                            // removed after a successful data upload; when the flag is true, it is
                            // kept.
                            storeTakePresenter.deletePhotoData(visitPhotoBean);

                        }
                        // Status 6 is set only on the two success paths; failure broadcasts leave
                        // the bean's status as it was.
                        dataSyncBean.setStatus(6);
                        dataSyncBean.setMessage("上传数据成功");
                        sendBroadcast(dataSyncBean);
                        String resTime = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                        String resMessage = "eid:" + visitPhotoBean.getEid() +
                                "--userId:" + visitPhotoBean.getUserId() +
                                "--coEid:" + visitPhotoBean.getCoEid()+
                                "--storeName:" + visitPhotoBean.getStoreName()+
                                "--busid:" + visitPhotoBean.getBusid() +
                                "---------photos date upload successful :" + resTime ;
                        LogUtils.dBug(TAG, resMessage);
                    } else {
                        //数据上传失败
                        visitPhotoBean.setStatus(PhotoStatusBean.TYPE_UPLOADDATAFAIL);
                        storeTakePresenter.updateStatus(visitPhotoBean);
                        dataSyncBean.setMessage("上传数据失败:" + uploadOfflinePhotoResponse.getRetMsg());
                        Log.d(TAG, "上传数据失败:" + uploadOfflinePhotoResponse.getRetMsg());
                        sendBroadcast(dataSyncBean);
                        String resTime = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                        String resMessage = "eid:" + visitPhotoBean.getEid() +
                                "--userId:" + visitPhotoBean.getUserId() +
                                "--coEid:" + visitPhotoBean.getCoEid()+
                                "--storeName:" + visitPhotoBean.getStoreName()+
                                "--busid:" + visitPhotoBean.getBusid() +
                                "---------photos date upload fail :" + resTime + "---note:"+uploadOfflinePhotoResponse.getRetMsg();
                        LogUtils.dBug(TAG, resMessage);
                    }
                }

                @Override
                public void fail(String s) {
                    //数据上传失败
                    visitPhotoBean.setStatus(PhotoStatusBean.TYPE_UPLOADDATAFAIL);
                    // A failed data stage leaves TYPE_UPLOADDATAFAIL, so a rerun sends the image
                    // file again before the data.
                    storeTakePresenter.updateStatus(visitPhotoBean);
                    dataSyncBean.setMessage("上传数据失败:" + s);
                    Log.d(TAG, "上传数据失败:" + s);
                    sendBroadcast(dataSyncBean);
                    String resTime = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                    String resMessage = "eid:" + visitPhotoBean.getEid() +
                            "--userId:" + visitPhotoBean.getUserId() +
                            "--coEid:" + visitPhotoBean.getCoEid()+
                            "--storeName:" + visitPhotoBean.getStoreName()+
                            "--busid:" + visitPhotoBean.getBusid() +
                            "---------photos date upload fail :" + resTime+ "---note:"+s;
                    LogUtils.dBug(TAG, resMessage);
                }
            });
        } else {
            //订单附件上传
            ArrayList<AttachmentUploadRequest.OrderAttachmentBean> requestList = new ArrayList<>();
            // Any non-zero type is an order attachment: the record's sheet id is the business
            // number, and its single picture URL is wrapped in a list.
            AttachmentUploadRequest.OrderAttachmentBean orderAttachmentBean = new AttachmentUploadRequest.OrderAttachmentBean();
            List<String> attacphotourls = new ArrayList<>();
            attacphotourls.add(visitPhotoBean.getPicurl());
            orderAttachmentBean.setAttacphotourls(attacphotourls);
            orderAttachmentBean.setBusdate(visitPhotoBean.getPhotoDate());
            orderAttachmentBean.setBusnumber(visitPhotoBean.getSheetid());
            // Types 1, 2, 3 and 4 map to TYPE_SALE, TYPE_PURCHASE, TYPE_CARSALE and TYPE_PRESALE;
            // any other non-zero type sends an empty business type string.
            orderAttachmentBean.setBustype(
                    visitPhotoBean.getType() == 1 ? AttachmentUploadRequest.TYPE_SALE :
                            visitPhotoBean.getType() == 2 ? AttachmentUploadRequest.TYPE_PURCHASE :
                            visitPhotoBean.getType() == 3 ? AttachmentUploadRequest.TYPE_CARSALE :
                            visitPhotoBean.getType() == 4 ? AttachmentUploadRequest.TYPE_PRESALE : "");
            requestList.add(orderAttachmentBean);
            // A positive Angentsheetid adds a second entry for that sheet with the same date, the
            // same type and the same URL list object, so one request attaches the photo to both
            // sheets. Zero or a negative value sends only the first entry.
            if (visitPhotoBean.getAngentsheetid() > 0) {
                //存在代理单号时同时上传到代理单
                AttachmentUploadRequest.OrderAttachmentBean otherOrderRequestBean = new AttachmentUploadRequest.OrderAttachmentBean();
                otherOrderRequestBean.setBusnumber(visitPhotoBean.getAngentsheetid());
                otherOrderRequestBean.setAttacphotourls(attacphotourls);
                otherOrderRequestBean.setBusdate(visitPhotoBean.getPhotoDate());
                otherOrderRequestBean.setBustype(
                        visitPhotoBean.getType() == 1 ? AttachmentUploadRequest.TYPE_SALE :
                                visitPhotoBean.getType() == 2 ? AttachmentUploadRequest.TYPE_PURCHASE :
                                visitPhotoBean.getType() == 3 ? AttachmentUploadRequest.TYPE_CARSALE :
                                visitPhotoBean.getType() == 4 ? AttachmentUploadRequest.TYPE_PRESALE : "");
                requestList.add(otherOrderRequestBean);
            }
            // Both entries go in one call, so a single success or failure decides the status of
            // the whole record.
            iUploadModel.syncUploadAttachment(requestList, new HttpDataInterface<BaseNewResponse>() {
                @Override
                public void success(BaseNewResponse uploadOfflinePhotoResponse) {
                    if (uploadOfflinePhotoResponse.isSuccess()) {

                        visitPhotoBean.setStatus(PhotoStatusBean.TYPE_UPLOADDATASUCCEED);
                        storeTakePresenter.updateStatus(visitPhotoBean);
                        //判断本地是否保存文件
                        if (!Constant.IS_AUTOSAVE_IMG) {
                            storeTakePresenter.deletePhotoData(visitPhotoBean);

                        }
                        // Same success handling as the visit photo branch: final status, optional
                        // photo deletion, status 6 and broadcast.
                        dataSyncBean.setStatus(6);
                        dataSyncBean.setMessage("上传数据成功");
                        sendBroadcast(dataSyncBean);
                        String resTime = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                        String resMessage = "eid:" + visitPhotoBean.getEid() +
                                "--userId:" + visitPhotoBean.getUserId() +
                                "--coEid:" + visitPhotoBean.getCoEid()+
                                "--storeName:" + visitPhotoBean.getStoreName()+
                                "--busid:" + visitPhotoBean.getBusid() +
                                "---------photos date upload successful :" + resTime ;
                        LogUtils.dBug(TAG, resMessage);
                    } else {
                        //数据上传失败
                        visitPhotoBean.setStatus(PhotoStatusBean.TYPE_UPLOADDATAFAIL);
                        storeTakePresenter.updateStatus(visitPhotoBean);
                        dataSyncBean.setMessage("上传数据失败:" + uploadOfflinePhotoResponse.getRetMsg());
                        Log.d(TAG, "上传数据失败:" + uploadOfflinePhotoResponse.getRetMsg());
                        sendBroadcast(dataSyncBean);
                        String resTime = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                        String resMessage = "eid:" + visitPhotoBean.getEid() +
                                "--userId:" + visitPhotoBean.getUserId() +
                                "--coEid:" + visitPhotoBean.getCoEid()+
                                "--storeName:" + visitPhotoBean.getStoreName()+
                                "--busid:" + visitPhotoBean.getBusid() +
                                "---------photos date upload fail :" + resTime + "---note:"+uploadOfflinePhotoResponse.getRetMsg();
                        LogUtils.dBug(TAG, resMessage);
                    }
                }

                @Override
                public void fail(String s) {
                    //数据上传失败
                    visitPhotoBean.setStatus(PhotoStatusBean.TYPE_UPLOADDATAFAIL);
                    // As in the visit photo branch, a failure here leaves TYPE_UPLOADDATAFAIL, and
                    // the next run uploads the image first.
                    storeTakePresenter.updateStatus(visitPhotoBean);
                    dataSyncBean.setMessage("上传数据失败:" + s);
                    Log.d(TAG, "上传数据失败:" + s);
                    sendBroadcast(dataSyncBean);
                    String resTime = DateUtil.getCurTime("yyyy-MM-dd HH:mm:ss");
                    String resMessage = "eid:" + visitPhotoBean.getEid() +
                            "--userId:" + visitPhotoBean.getUserId() +
                            "--coEid:" + visitPhotoBean.getCoEid()+
                            "--storeName:" + visitPhotoBean.getStoreName()+
                            "--busid:" + visitPhotoBean.getBusid() +
                            "---------photos date upload fail :" + resTime+ "---note:"+s;
                    LogUtils.dBug(TAG, resMessage);
                }
            });
        }
    }

    /**
     * 发送主动同步广播
     */
    private void sendBroadcast(DataSyncBean dataSyncBean) {
        // Receivers listen for the action "datasnyc_result" and read the bean from the extra
        // "key_datasync"; the same bean object is passed on every call.
        Intent intent = new Intent("datasnyc_result");
        intent.putExtra("key_datasync", dataSyncBean);
        context.sendBroadcast(intent);
    }
}

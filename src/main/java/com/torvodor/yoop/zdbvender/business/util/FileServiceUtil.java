/*
 * Helpers for the file server and site setup: uploading a photo with an optional text watermark,
 * building a sized image URL from a relative path, and storing server addresses from site query
 * replies. uploadPicture encodes the image, builds a FileUploadRequest, shows a progress dialog
 * and posts the request asynchronously, reporting through the ASlResponseListener. getImgUrl puts
 * the file server address from ServerUrlManagerUtils in front of the path built by getSpecsImgUrl.
 * The site query handlers parse a JSON reply and pass the site object to saveSiteInfo, which
 * writes into VenderServerStorage.
 */
package com.torvodor.yoop.zdbvender.business.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvodor.commonutils.BitmapUtil;
import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.commonutils.StringUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.login.model.QuerySiteByEidResponse;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.FileUploadResponse;
import com.torvodor.yoop.zdbvender.business.upload_photo.model.UploadFileService;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;
import com.torvodor.yoop.zdbvender.storage.VenderServerStorage;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.remote.ASlResponseListener;
import com.torvodor.zdb.common.remote.entity.FileUploadRequest;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileServiceUtil {

    public static final String TAG = "FileServiceUtil";

    public static int LoginType = 10;  //登录方式

    public static void uploadPicture(final BaseActivity baseact, PictureInfo picture,
                                     final ASlResponseListener responseListener, boolean bigImage) {

        FileUploadRequest.FileData mfiledata = new FileUploadRequest.FileData();
        if (picture.isBigImage()) {
            // BitmapUtil encodes the picture to a string with 70 and a 1080 by 1080 bound, the
            // server is asked for three thumbnail sizes, and the data is sent with format hex.
            mfiledata.setData(BitmapUtil.bitmapToString(picture.getPicUrl(), 70, 1080, 1080));
            mfiledata.setThumbnails("240x240;450x450;1080x1080");
        } else {
            mfiledata.setData(BitmapUtil.bitmapToString(picture.getPicUrl(), 70, 1080, 1080));
            mfiledata.setThumbnails("240x240;450x450;1080x1080");
        }
        System.out.println("-----filelenth------ " + mfiledata.getData().length());
        mfiledata.setFormat("hex");
        mfiledata.setName(picture.getFileName());
        mfiledata.setPrivacy(false);

        FileUploadRequest.WaterMarkData markdata = new FileUploadRequest.WaterMarkData();
        String picRef = picture.getRefName();
        Long picTime = picture.getPicTime();
        // A watermark is attached only when the picture has a non-empty reference name and a
        // capture time. Otherwise the file is uploaded without one.
        if (picRef != null && !picRef.equals("") && picTime != null) {
            String mCustName = "";
            String mPhotoType = "";
            String picTIme = DateUtil.dateToString(new Date(picTime), null);
            String  picType = picture.getPicType();
            // picType must be non-null here, since a switch on a null String throws
            // NullPointerException. JUNK, VEHICLE and CLOCK each add a fixed label, the user's
            // real name with the time, and Constant.CUR_BAIDUADDRESS. JUNK also adds the reference
            // name, and the other two add the device brand and model. Any other type gets only the
            // reference name and the time.
            switch (picType) {
                case "JUNK":
                    // These cases need a logged-in Session user, because getRealName is called on
                    // it directly.
                    mCustName = Session.instance().getUser().getRealName();
                    mPhotoType = "旧货单";

                    String[] texts0 = new String[]{mPhotoType, picRef, mCustName + "  " + picTIme, Constant.CUR_BAIDUADDRESS};
                    markdata.setTexts(texts0);
                    break;
                case "VEHICLE":
                    mCustName = Session.instance().getUser().getRealName();
                    mPhotoType = "车辆里程";
                    String deviceMsg = DeviceUtil.getDeviceBrand() + " " + DeviceUtil.getDeviceModel();
                    String[] texts3 = new String[]{mPhotoType, mCustName + "  " + picTIme, deviceMsg, Constant.CUR_BAIDUADDRESS};
                    markdata.setTexts(texts3);
                    break;
                case "CLOCK":
                    mCustName = Session.instance().getUser().getRealName();
                    mPhotoType = "考勤打卡";
                    String deviceMsg0 = DeviceUtil.getDeviceBrand() + " " + DeviceUtil.getDeviceModel();
                    String[] texts4 = new String[]{mPhotoType, mCustName + "  " + picTIme, deviceMsg0, Constant.CUR_BAIDUADDRESS};
                    markdata.setTexts(texts4);
                    break;
                default:
                    markdata.setTexts(new String[]{picRef, picTIme});
                    break;
            }

            markdata.setFontSize(60);
            markdata.setAlpha(1);
            markdata.setPos("LB");
            markdata.setFontColor("ffffffff");
            markdata.setAddition("dt");
            mfiledata.setWaterMark(markdata);
        }

        FileUploadRequest mRequest = new FileUploadRequest();
        mRequest.setFile(mfiledata);
        mRequest.setSrcFileName(picture.getPicUrl());

        // The dialog opened here is closed in both callbacks before the listener hears the
        // outcome.
        Base.getInstance().showProgressDialog(baseact);

        Call<FileUploadResponse> fileUploadResponseCall = NetworkUtil.getRetrofitInstance(NetworkUtil.BASE_UPLOAD_URL)
                .create(UploadFileService.class)
                .uploadImage(mRequest);
        fileUploadResponseCall.enqueue(new Callback<FileUploadResponse>() {
            @Override
            public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                Base.getInstance().closeProgressDialog();
                // Success needs both a 2xx HTTP status and a retCode of S0000, ignoring case. The
                // body is then turned back into a JSON string with Gson and passed on, with null
                // as the first listener argument.
                if (response.isSuccessful()) {
                    FileUploadResponse r_response = response.body();
                    if (r_response.getRetCode().equalsIgnoreCase("S0000")) {

                        responseListener.onResponse(null, new Gson().toJson(r_response));

                    } else {
                        responseListener.onErrorResponse(null, r_response.getRetMsg());
                    }
                } else {
                    responseListener.onErrorResponse(null, response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                // Transport errors are turned into a message by NetworkUtil before they reach the
                // listener.
                responseListener.onErrorResponse(null, NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 获得指定规格的图片的绝对URL
     *
     * @param fileserviceRelPath 图片的相对路径
     */
    public static String getImgUrl(String fileserviceRelPath, String specs, int type) {
        // A blank relative path yields an empty string rather than a bare server address.
        String alladrr = "";
        if (!StringUtil.isBlank(fileserviceRelPath)) {
            alladrr = ServerUrlManagerUtils.getServerAddrByType(TempletApplication.APPLICATION, ServerUrlManagerUtils.FILE)
                    + getSpecsImgUrl(fileserviceRelPath, specs, type);
        }
        return alladrr;
    }

    /**
     * Puts the size spec in parentheses before the last dot. With a/b.jpg, a blank spec gives
     * a/b(240x240).jpg, 450x450 gives a/b(450x450).jpg, and 原图 gives a/b.jpg unchanged. A blank
     * path, or one with no dot, returns an empty string.
     */
    public static String getSpecsImgUrl(String fileserviceRelPath, String specs, int type) {
        String path = "";
        if (!StringUtil.isBlank(fileserviceRelPath)) {
            int index = fileserviceRelPath.lastIndexOf(".");
            if (index > -1) {
                if (StringUtil.isBlank(specs)) {
                    // 默认是小图片
                    String ep = fileserviceRelPath.substring(index);
                    path = fileserviceRelPath.substring(0, index) + "(240x240)" + ep;
                } else {
                    String ep = fileserviceRelPath.substring(index);
                    path = fileserviceRelPath.substring(0, index) + "(" + specs + ")" + ep;
                    // 原图 overrides the bracketed path built just above, so the plain file name is
                    // returned.
                    if (specs.equals("原图")) {
                        ep = fileserviceRelPath.substring(index);
                        path = fileserviceRelPath.substring(0, index) + ep;
                    }
                }
            }
        }
        return path;
    }

    @Deprecated
    public static boolean doAfterQuerySiteByEid(Context context, String response, String eid) {
        // Every failure ends in the catch, shows a toast and leaves saved false. This covers a
        // null reply, a retCode other than S0000, a missing obj key, a JSON error or a storage
        // exception.
        boolean saved = false;
        try {
            if (response == null) {
                throw new Exception("");
            }
            JSONObject responseObj = new JSONObject(response);

            String retCode = responseObj.getString("retCode");
            if (!"S0000".equalsIgnoreCase(retCode)) {
                throw new Exception("");
            }

            if (!responseObj.has("obj")) {
                throw new Exception("");
            }
            JSONObject siteObj = responseObj.getJSONObject("obj");

            saveSiteInfo(context, siteObj, eid);
            saved = true;
        } catch (Exception e) {
            ToastShow.showToast(context, "没有获取到地址!", 1000);
            e.printStackTrace();
        }
        return saved;
    }

    // 返回-1 代表沒有得到eid
    public static int doAfterQuerySiteByMobileno(Context context, String response, String mobileNo) {
        // The result stays -1 unless the reply parses, and the eid comes from the first element of
        // the obj array. Because eid is assigned before saveSiteInfo runs, a failure while saving
        // still returns the parsed eid after the toast.
        int eid = -1;
        try {
            if (response == null) {
                throw new Exception("");
            }
            JSONObject responseObj = new JSONObject(response);
            String retCode = responseObj.getString("retCode");
            if (!"S0000".equalsIgnoreCase(retCode)) {
                throw new Exception("");
            }
            if (!responseObj.has("obj")) {
                throw new Exception("");
            }
            JSONArray arrayObj = responseObj.getJSONArray("obj");
            // An empty obj array counts as no result, so getJSONObject(0) is never reached with
            // nothing to read.
            if (arrayObj.length() == 0) {
                throw new Exception("");
            }

            JSONObject siteObj = arrayObj.getJSONObject(0);
            eid = siteObj.getInt("eid");
            saveSiteInfo(context, siteObj, String.valueOf(eid));

        } catch (Exception e) {
            ToastShow.showToast(context, "没有获取到地址!", 1000);
            e.printStackTrace();
        }
        return eid;
    }


    /**
     * Only keys present in the object are written, so a missing fileServerInfo or appServerInfo
     * leaves the stored value as it was. The app server is stored under the given eid.
     */
    public static void saveSiteInfo(Context context, JSONObject responseObj, String eid) throws JSONException, HobbyException {
        if (responseObj.has("fileServerInfo")) {
            VenderServerStorage.instance().setFileServer(responseObj.getString("fileServerInfo"));
        }
        // appServerInfo
        if (responseObj.has("appServerInfo")) {
            VenderServerStorage.instance().setCurrentAppServer(eid, responseObj.getString("appServerInfo"));
        }

    }

    /**
     * Stores the same values as the JSON overload, but from a typed reply. Null or empty strings
     * are skipped, and getObj() must not be null because it is dereferenced directly.
     */
    public static void saveSiteInfo(QuerySiteByEidResponse response, String eid) throws HobbyException {
        if (!TextUtils.isEmpty(response.getObj().getFileServerInfo())) {
            VenderServerStorage.instance().setFileServer(response.getObj().getFileServerInfo());
        }

        // appServerInfo
        if (!TextUtils.isEmpty(response.getObj().getAppServerInfo())) {
            VenderServerStorage.instance().setCurrentAppServer(eid, response.getObj().getAppServerInfo());
        }

    }


}

/*
 * Holds the result of a cloud-storage file upload and builds it from the server's JSON reply.
 * splitProto reads retCode and retMsg at the top level, then pickCode and storageName from the
 * nested obj object into a FileUploadResult. Parsing never throws: a JSONException is printed and
 * the partly filled object is returned, so callers must check fields for null.
 */
package com.torvodor.zdb.common.remote.entity;

import com.torvodor.zdb.common.remote.ASlRemoteResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云存储上传文件结果
 *
 */
public class FileUploadResponse extends ASlRemoteResponse
{

    /**
     * 返回码
     */
    private String retCode;

    /**
     * 返回说明
     */
    private String retMsg;

    /**
     * 返回信息，包括文件提货码,文件名
     */
    private FileUploadResult obj;

    public String getRetCode()
    {
        return retCode;
    }

    public void setRetCode(String retCode)
    {
        this.retCode = retCode;
    }

    public String getRetMsg()
    {
        return retMsg;
    }

    public void setRetMsg(String retMsg)
    {
        this.retMsg = retMsg;
    }

    public FileUploadResult getObj()
    {
        return obj;
    }

    public void setObj(FileUploadResult obj)
    {
        this.obj = obj;
    }

    /**
     * 将远程调用得到的json数据，解析到response中
     * @param stringResponse
     * @return
     */
    public static FileUploadResponse splitProto(String stringResponse){
        FileUploadResponse fileUploadResponse = new FileUploadResponse();
        try
        {
            JSONObject object = new JSONObject(stringResponse);
            // getString throws when the key is missing, so a reply without retCode returns an
            // object with every field unset.
            String retCode = object.getString("retCode");
            String retMsg = object.getString("retMsg");
            // Both top-level fields are stored before obj is read, so a reply like
            // {"retCode":"1","retMsg":"x"} with no obj still returns these two while getObj()
            // stays null.
            fileUploadResponse.setRetMsg(retMsg);
            fileUploadResponse.setRetCode(retCode);
            // getJSONObject throws when obj is absent or not an object; setObj is reached only
            // after both pickCode and storageName were read, so obj is either complete or null.
            JSONObject obj_child = object.getJSONObject("obj");
            String pickCode = obj_child.getString("pickCode");
            String storageName = obj_child.getString("storageName");
            FileUploadResult result = new FileUploadResult();
            result.setPickCode(pickCode);
            result.setStorageName(storageName);
            fileUploadResponse.setObj(result);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return fileUploadResponse;
    }

    /**
     * 文件上传结果,包含提货码、文件名称
     */
    public static class FileUploadResult{
        /**
         * 提货码
         */
        private String pickCode;
        /**
         * 存储文件名称
         */
        private String storageName;

        public String getPickCode()
        {
            return pickCode;
        }

        public void setPickCode(String pickCode)
        {
            this.pickCode = pickCode;
        }

        public String getStorageName()
        {
            return storageName;
        }

        public void setStorageName(String storageName)
        {
            this.storageName = storageName;
        }
    }
}

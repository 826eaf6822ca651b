package com.torvodor.yoop.zdbvender.business.store.bean;

/**
 * Status codes stored in VisitPhotoBean.status and switched on in PhotoAdapter. TYPE_NULL and
 * TYPE_ADD hide the label, and TYPE_INIT has no case there.
 */
public class PhotoStatusBean {
    /**null 不显示状态*/
    public static final int TYPE_NULL = -1;
    /**初始化状态*/
    public static final int TYPE_INIT = -2;

    /**有图片，显示 “准备上传”*/
    public static final int TYPE_READY = 1;
    /**开始上传图片，显示 “开始上传”*/
    public static final int TYPE_START = 2;
    /**上传图片失败，显示 “上传图片失败”*/
    public static final int TYPE_UPLOADPHOTOFAIL = 3;
    /**上传图片成功，显示 “正在处理数据”*/
    public static final int TYPE_UPLOADPHOTOSUCCEED = 4;
    /**上传数据失败，显示 “数据处理失败”*/
    public static final int TYPE_UPLOADDATAFAIL = 5;
    /**上传数据成功，显示 “上传图片成功”*/
    public static final int TYPE_UPLOADDATASUCCEED = 6;
    /**展示“添加”图片，不显示状态*/
    public static final int TYPE_ADD = 0;
}

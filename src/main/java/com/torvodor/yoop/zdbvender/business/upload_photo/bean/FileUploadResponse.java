package com.torvodor.yoop.zdbvender.business.upload_photo.bean;

import java.io.Serializable;

/**
 * Empty subclass: all fields and behaviour come from the common upload response class.
 */
public class FileUploadResponse extends com.torvodor.zdb.common.remote.entity.FileUploadResponse implements Serializable {
}

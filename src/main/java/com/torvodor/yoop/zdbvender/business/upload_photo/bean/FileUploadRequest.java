package com.torvodor.yoop.zdbvender.business.upload_photo.bean;

import java.io.Serializable;

/**
 * Empty subclass: all fields and behaviour come from the common upload request class.
 */
public class FileUploadRequest extends com.torvodor.zdb.common.remote.entity.FileUploadRequest implements Serializable {
}

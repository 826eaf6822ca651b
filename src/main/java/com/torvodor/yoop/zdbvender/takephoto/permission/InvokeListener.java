/*
 * Given an InvokeParam, returns the PermissionManager.TPermissionType decided for it.
 */
package com.torvodor.yoop.zdbvender.takephoto.permission;

import com.torvodor.yoop.zdbvender.takephoto.model.InvokeParam;

public interface InvokeListener {
  PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}

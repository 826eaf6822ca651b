package com.torvodor.yoop.zdbvender.takephoto.model;

/**
 * 一次需要权限的取图操作：所需权限，以及权限到位后要执行的动作。
 */
public class InvokeParam {
  private final String[] permissions;
  private final Runnable action;

  public InvokeParam(String[] permissions, Runnable action) {
    // Stored as given, not copied, so later changes to the caller's array show through here.
    this.permissions = permissions;
    this.action = action;
  }

  public String[] getPermissions() {
    return permissions;
  }

  public Runnable getAction() {
    return action;
  }
}

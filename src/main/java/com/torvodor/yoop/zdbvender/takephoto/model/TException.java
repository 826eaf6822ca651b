/*
 * Exception built from a TExceptionType, whose string value serves as both message and
 * getDetailMessage().
 */
package com.torvodor.yoop.zdbvender.takephoto.model;

public class TException extends Exception {
  String detailMessage;

  public TException(TExceptionType teType) {
    super(teType.getStringValue());
    detailMessage = teType.getStringValue();
  }

  public String getDetailMessage() {
    return detailMessage;
  }
}

/*
 * Checked exception carrying an error code and a message meant for returning to the caller, beside
 * the usual exception message. The two-argument constructor sets returnMessage to an empty string
 * rather than null.
 */
package com.torvodor.zdb.common.exception;

/**
 * 自定义异常类
 * 
 */
public class HobbyException extends Exception
{

    private static final long serialVersionUID = 1L;

    private String errCode;
    private String returnMessage;

    public HobbyException(String code, String errMsg)
    {
        super(errMsg);
        this.errCode = code;
        this.returnMessage = "";
    }

    public HobbyException(String code, String errMsg, String returnMsg)
    {
        super(errMsg);
        this.errCode = code;
        this.returnMessage = returnMsg;
    }

    public String getErrCode()
    {
        return errCode;
    }

    public String getReturnMessage()
    {
        return returnMessage;
    }
}

/*
 * Integer codes for request types 1 through 10, kept as mutable public static fields that callers
 * read and may reassign directly.
 */
package com.torvodor.yoop.zdbvender.business.util;

//1为注册/修改尊享生意圈账号，2为忘记密码，3为账号注销，4：立即联系，5业务调整，6尊享调整，7收入账户，8金融账户信息，9商家信息修改，10其他
public class MsgCodeTypeUtil {
  public static int reqtype_zc = 1;
    public static int reqtype_zhmm=2;
    public static int reqtype_zhzh=3;
    public static int reqtype_ldzx=4;
    public static int reqtype_ywtz=5;
    public static int reqtype_zxtz=6;
    public static int reqtype_srzf=7;
    public static int reqtype_jrwh=8;
    public static int reqtype_sjxg=9;
    public static int reqtype_qt=10;
}

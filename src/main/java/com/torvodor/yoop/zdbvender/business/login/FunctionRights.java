/*
 * Decides whether the current session user holds one function permission, stored as bits of a
 * per-module right value. checkFunctionRights finds the user's first module whose id equals
 * moduleId and turns its right value into a binary string. It then reads the bit at position
 * rightsType, counted from the right starting at 1. checkRights applies the same bit test to a
 * binary string the caller already has.
 */
package com.torvodor.yoop.zdbvender.business.login;

import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;

import java.util.Iterator;
import java.util.List;

/**
 * 功能权限的判定
 */
public class FunctionRights {
    private int moduleId;  //权限ID
    private int rightsType; //权限位数（从右往左数）

    /**
     * @param moduleId   权限类型 （退货，门店。。。等）
     * @param rightsType 功能权限
     */
    public FunctionRights(int moduleId, int rightsType) {
        this.moduleId = moduleId;
        this.rightsType = rightsType;
    }

    /**
     * 判断某一功能的权限（例如 退货的查询功能 ，新增退货功能)
     *
     * @return 对应位为1表示有权限
     */
    public boolean checkFunctionRights() {
        boolean result = false;

        String rights = getRightValue();

        if (rights != null && !rights.equals("")) {
            int rightsLenth = rights.length();

            if (rightsLenth >= rightsType) {
                // For right value 5 the string is 101: rightsType 1 reads index 2 and returns
                // true, rightsType 2 reads index 1 and returns false, and rightsType 4 exceeds the
                // length and returns false. rightsType must be at least 1, since 0 indexes past
                // the end.
                String strResult = String.valueOf(rights.charAt(rightsLenth - rightsType));
                result = strResult.equals("1");
            }
        }
        return result;
    }


    private String getRightValue() {
        String rights = null;

        // Reads the session user on every call, so the result follows whoever is logged in.
        // Returns null when the list is empty or no module matches, which makes
        // checkFunctionRights return false.
        List<SysModuleBean> list_smb = Session.instance().getUser().getList_smb();

        //转成二进制字符串
        if (list_smb != null && list_smb.size() > 0) {
            for (SysModuleBean smb : list_smb) {
                if (smb.getModuleId() == moduleId) {
                    rights = Integer.toBinaryString(smb.getRightValue());
                    break;
                }
            }
        }

        return rights;
    }

    /**
     * Expects a binary string such as Integer.toBinaryString output; a null or empty string means
     * no permission.
     */
    public static boolean checkRights(String rights, int rightsType) {
        boolean result = false;
        if (rights != null && !rights.equals("")) {
            int rightsLenth = rights.length();

            if (rightsLenth >= rightsType) {
                String strResult = String.valueOf(rights.charAt(rightsLenth - rightsType));
                result = strResult.equals("1");
            }
        }
        return result;
    }
}

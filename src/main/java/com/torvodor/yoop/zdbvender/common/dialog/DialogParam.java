/*
 * Plain settings holder for building a dialog. It has constant codes for layout type, menu type,
 * placement direction and screen share, plus public fields that callers fill in directly.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import java.util.ArrayList;

public class DialogParam {

    public static final int TYPE_NO_TITLE_OK_CANCLE = 0;
    public static final int TYPE_NO_TITLE_CANCLE = 1;
    public static final int TYPE_TITLE_LIST_VIEW = 2;
    public static final int TYPE_OPTION = 3;
    public static final int TYPE_OPTION_2 = 4;
    public static final int TYPE_LETTER_SORT = 5;
    /**
     * The menu and DIRECTION_ codes reuse values from the TYPE_ list, so a code's meaning depends
     * on which field holds it.
     */
    public static final int TYPE_MENU = 1;
    public static final int TYPE_MENU_2 = 2;

    public static final int DIRECTION_BOTTOM = 3;
    public static final int DIRECTION_MIDDLE = 4;
    public static final int DIRECTION_LEFTTOP = 5;

    public static final Float PORTIONS_HALF = 0.5f, PORTIONS_HALF_MORE = .65f;

    public ArrayList<String> alist_content = new ArrayList<String>();
    public String txt_content;
    public String btn_txt_cancle;
    public String btn_txt_ok;
    public int type;
    public int ordertype;
    public int direction;
    public Float portions;
    public String title;
    public int x, y;
    public int selPos;
}

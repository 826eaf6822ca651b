/*
 * Builds ListPopupBean lists for search drop-downs and drives the matching filter widgets. Each
 * builder gives items a pId and the caller's typeId. getSearchDataForOther assigns date-range ids
 * 0–5, and analysisDate reads those ids back to produce "yyyy/MM/dd" start and end strings through
 * onDatePraseListener. changeView and changeSingleView restyle a row of filter TextViews,
 * addressing the chosen one by a 1-based position.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Stateless static helpers; UI state is passed in on each call.
 */
public class SearchDataUtils {


    /**
     * Function:查询数据结合封装（封装盒对应的封装客户端要传的自定义码）
     *
     * @param type 查询控件类型
     * @param data 查询显示的数据
     * @return 返回封装结果
     */
    public static List<ListPopupBean> getSearchData(int type,String [] data){

        // The pId is the array index. Example: {"A", "B"} gives ids 0 and 1 with names A and B.
        List<ListPopupBean> list = new ArrayList<>();

        for (int i=0;i<data.length;i++){
            ListPopupBean lpb0 = new ListPopupBean();
            lpb0.setpId(i);
            lpb0.setpName(data[i]);
            lpb0.setTypeId(type);

            list.add(lpb0);
        }
        return list;
    }

    /**
     * Function:查询数据结合封装（封装盒对应的封装客户端要传的自定义码）
     *
     * @param type 查询控件类型
     * @param data 查询显示的数据
     * @return 返回封装结果
     */
    public static List<ListPopupBean> getSearchDataByDictionary(int type, List<QueryParaListResponse.ParaDto> data){

        List<ListPopupBean> list = new ArrayList<>();

        // A leading "全部" entry with id -1 goes first, so list index i+1 holds dictionary entry i,
        // and its id is the dictionary's paraVal, not a position.
        ListPopupBean lpb0 = new ListPopupBean();
        lpb0.setpId(-1);
        lpb0.setpName("全部");
        lpb0.setTypeId(type);

        list.add(lpb0);

        for (int i=0;i<data.size();i++){
            QueryParaListResponse.ParaDto paraDto = data.get(i);

            ListPopupBean lpb01 = new ListPopupBean();
            lpb01.setpId(paraDto.getParaVal());
            lpb01.setpName(paraDto.getParaName());
            lpb01.setTypeId(type);

            list.add(lpb01);
        }
        return list;
    }



    /**
     * Function:查询数据结合封装
     *
     * @param type 查询控件类型
     * @param data 查询显示的数据
     * @return 返回封装结果
     */
    public static List<ListPopupBean> getSearchDataForOther(int type,String [] data){

        List<ListPopupBean> list = new ArrayList<>();

        for (int i=0;i<data.length;i++){
            ListPopupBean lpb0 = new ListPopupBean();
            // Labels map to the fixed ids that analysisDate switches on. A label not listed here
            // leaves pId unset.
            switch (data[i]){
                case "全部":
                    lpb0.setpId(0);
                    break;
                case "今日":
                    lpb0.setpId(1);
                    break;
                case "本周":
                    lpb0.setpId(2);
                    break;
                case "本月":
                    lpb0.setpId(3);
                    break;
                case "本年":
                    lpb0.setpId(4);
                    break;
                case "自定义":
                    lpb0.setpId(5);
                    break;
            }
            lpb0.setpName(data[i]);
            lpb0.setTypeId(type);

            list.add(lpb0);
        }
        return list;
    }



    /**
     * Function:获得查询对应的数据 code
     *
     * @param position 查询对应的控件位置
     * @param data 查询对应的数据规则
     * @return 返回查询码
     */
    public static int getSearchDataCode(int position,int [] data){
        // A position at or beyond the array length yields -1; a negative position throws
        // ArrayIndexOutOfBoundsException.
        int code = -1;
        if (position < data.length){
            code = data[position];
        }
        return code;
    }



    public static void analysisDate(ListPopupBean lpb,onDatePraseListener listener){
        // End dates are today; start dates come from DateUtil. Id 0 passes two empty strings, id 5
        // calls onCustom, and any other id calls neither listener method.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String mStartTime = "" , mEndTime = "";
        //时间：0:全部,1:今日,2:本周,3:本月,4:本年,5:自定义
        switch (lpb.getpId()) {
            case 0:
                listener.onDate(mStartTime,mEndTime);
                break;
            case 1:
                mStartTime = sdf.format(new Date());
                mEndTime = sdf.format(new Date());
                listener.onDate(mStartTime, mEndTime);
                break;
            case 2:
                GregorianCalendar c = new GregorianCalendar();
                c.setFirstDayOfWeek(Calendar.MONDAY);

                mStartTime = sdf.format(DateUtil.getFirstDayOfWeek());
                mEndTime = sdf.format(new Date());
                listener.onDate(mStartTime, mEndTime);
                break;
            case 3:
                mStartTime = sdf.format(DateUtil.getFirstdayofMonth());
                mEndTime = sdf.format(new Date());
                listener.onDate(mStartTime, mEndTime);
                break;
            case 4:
                mStartTime = sdf.format(DateUtil.getFirstdayofYear());
                mEndTime = sdf.format(new Date());
                listener.onDate(mStartTime, mEndTime);
                break;
            case 5:
                listener.onCustom();
                break;
        }
    }

    /**
     * Receives the result of analysisDate: a start and end date, or a request for a custom range.
     */
    public interface onDatePraseListener{
        void onDate(String startTime, String endTime);
        void onCustom();
    }

    /**
     * Resets every view to grey with a black down arrow, then marks the view at position-1 red,
     * with an up arrow when open. A position of 0 or less makes get(-1) throw.
     */
    public static void changeView(Context context,List<TextView> textViews, int position, boolean open){
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            textView.setTextColor(context.getResources().getColor(R.color.color_595959));
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
        }
        if(position-1<textViews.size()){
            TextView textView = textViews.get(position-1);
            textView.setTextColor(context.getResources().getColor(R.color.color_ea1c1c));
            if (open) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
            }
        }
    }

    /**
     * Highlights only the chosen view and leaves the others styled as they were; position is
     * 1-based, as in changeView.
     */
    public static void changeSingleView(Context context,List<TextView> textViews, int position, boolean open){

        if(position-1<textViews.size()){
            TextView textView = textViews.get(position-1);
            textView.setTextColor(context.getResources().getColor(R.color.color_ea1c1c));
            if (open) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_up_red, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_red, 0);
            }
        }
    }


}

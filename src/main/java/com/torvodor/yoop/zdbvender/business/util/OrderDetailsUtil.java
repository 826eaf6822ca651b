/*
 * Opens the order detail screen for a sheet id, then finishes and clears every activity in the
 * application's stack. It also has a private lookup that finds a PromBean by promotion id in a
 * list.
 */
package com.torvodor.yoop.zdbvender.business.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.terminal.PromBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <订单明细跳转帮组类>
 */
public class OrderDetailsUtil {
	/**
	 * 订单详情跳转
	 * @param sheetId 订单号
	 */
	public static void gotoOrderDetails(long sheetId,Context context){
		// A Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK here, or Android refuses
		// the start.
		Intent intent = new Intent(context, ManageOrderDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The id is boxed to a Long Serializable under "sheetId", the same key and type the
		// notification route uses for this screen.
		bundle.putSerializable("sheetId",sheetId );
		intent.putExtras(bundle);
		context.startActivity(intent);
		// The new screen is started before the stack is finished. finish() only schedules each
		// activity to close.
		ArrayList<Activity> list = TempletApplication.APPLICATION.stack;
		for (Activity activity:list) {
			activity.finish();
		}
		list.clear();
	}

	/**
	 * Scans the list and returns the first PromBean whose promotion id equals promSheetId. Returns
	 * null for a null or empty list, or when nothing matches.
	 */
	private static PromBean getProm(long promSheetId, List<PromBean> list_pb) {
		PromBean chengeBean = null;
		if (list_pb != null&&list_pb.size()>0) {
			for (int i = 0; i < list_pb.size(); i++) {
				if (list_pb.get(i).getPromId() == promSheetId){
					return list_pb.get(i);
				}
			}
		}else {
			return chengeBean;
		}
		return chengeBean;
	}

}

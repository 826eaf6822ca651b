package com.torvodor.commonutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class JumpToOtherAppUtils {
	
	public static void skipToQQ(Context context,String qq){
		String str_app_qq_packageName="com.tencent.mobileqq";
		
		// The mqqwpa scheme is only opened when the QQ package is installed, since otherwise no
		// activity handles the intent and startActivity would throw.
		if(Installation.isApkInstalled(context, str_app_qq_packageName)){//手机已安装QQ应用
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
			context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
		} else{
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(context,(CharSequence) "您的设备没有安装QQ,请先安装QQ!", Toast.LENGTH_SHORT).show();
		}
	}

}

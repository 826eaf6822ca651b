/*
 * Holds references to one row's title, image and text_applynum views.
 */
package com.torvodor.yoop.zdbvender;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
	{
		public TextView title;
		public ImageView image;
		public TextView text_applynum;
	}

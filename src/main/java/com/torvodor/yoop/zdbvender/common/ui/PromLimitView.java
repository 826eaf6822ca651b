/*
 * Shows a promotion's limit information inflated from prom_limit_layout. It holds either a
 * device-restriction row, labelled PC-only or mobile-only with a matching left icon, or a
 * promotion-support row. setPromLimits chooses which row is visible and, for the device row,
 * whether prom_no is shown.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

public class PromLimitView extends LinearLayout {

	private TextView limit_icon;
	private TextView device_text_type;
	private TextView only_pc;
	private TextView prom_no;
	private LinearLayout limit_linlayout_deviceType;
	private LinearLayout limit_linlayout_promSupport;

	private Context _context;
	
	/**
	 * Neither constructor reads attributes, so each row keeps the visibility defined in the layout
	 * until setPromLimits is called.
	 */
	public PromLimitView(Context context) {
		super(context);
		_context = context;
		init();
	}

	public PromLimitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
		init();
	}

	private void init() {
		RelativeLayout contentView=(RelativeLayout)LayoutInflater.from(_context).inflate(
				R.layout.prom_limit_layout, null);

		limit_icon = (TextView) contentView.findViewById(R.id.limit_icon);
		device_text_type = (TextView) contentView.findViewById(R.id.device_text_type);
		only_pc = (TextView) contentView.findViewById(R.id.only_pc);
		prom_no = (TextView) contentView.findViewById(R.id.prom_no);
		limit_linlayout_deviceType = (LinearLayout) contentView.findViewById(R.id.limit_linlayout_deviceType);
		limit_linlayout_promSupport = (LinearLayout) contentView.findViewById(R.id.limit_linlayout_promSupport);

		addView(contentView);
	}

	/**
	 * @param type 1 PC专享, 2 移动专享, 3 显示支持说明
	 */
	public void setPromLimits(int type, boolean isEnableOnly){
		// Types 1 and 2 differ only in label and icon; isEnableOnly true hides prom_no and false
		// shows it.
		if (type==1){
			limit_linlayout_deviceType.setVisibility(View.VISIBLE);
			limit_linlayout_promSupport.setVisibility(View.GONE);
			device_text_type.setText("PC专享");
			// Only the left compound drawable is set; the zeros clear the top, right and bottom
			// drawables.
			device_text_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.promotion_limit_icon_pc,0,0,0);
			if (isEnableOnly){
				prom_no.setVisibility(View.GONE);
			}else {
				prom_no.setVisibility(View.VISIBLE);
			}
		}else if (type==2){
			limit_linlayout_deviceType.setVisibility(View.VISIBLE);
			limit_linlayout_promSupport.setVisibility(View.GONE);
			device_text_type.setText("移动专享");
			device_text_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.promotion_limit_icon_phone,0,0,0);
			if (isEnableOnly){
				prom_no.setVisibility(View.GONE);
			}else {
				prom_no.setVisibility(View.VISIBLE);
			}
		}else if (type==3){
			limit_linlayout_deviceType.setVisibility(View.GONE);
			limit_linlayout_promSupport.setVisibility(View.VISIBLE);
		}
	}



}

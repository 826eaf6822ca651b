/*
 * Shows a promotion badge made of a type icon, a title, and two optional markers for ending-soon
 * and timed promotions, inflated from custom_promtype. The type and title come from PromTypeView
 * attributes at construction. setView can replace them, and it re-runs init to update the title
 * and icon together. setEndProm and setTimePro each toggle one marker independently of the other.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

public class PromTypeView extends RelativeLayout {

	private LinearLayout linlayout_main;
	private ImageView image_prom;
	private TextView text_prom;
	private ImageView image_endProm;
	private ImageView image_timeProm;

	private int _promType = -1;
	private String _promTitel = "";
	private Context _context;

	public PromTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
		linlayout_main = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_promtype, null);
		image_prom = (ImageView) linlayout_main.findViewById(R.id.promtype_image_prom);
		text_prom = (TextView) linlayout_main.findViewById(R.id.promtype_text_promtitel);
		image_endProm = (ImageView) linlayout_main.findViewById(R.id.promtype_image_promEnd);
		image_timeProm = (ImageView) linlayout_main.findViewById(R.id.promtype_image_time_prom);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PromTypeView);
		// Attribute index 0 is the type, defaulting to 1, and index 1 is the title, which is null
		// when the attribute is not set.
		_promType = ta.getInt(0, 1);
		_promTitel = ta.getString(1);
		// The ending marker starts hidden; the timed marker keeps its visibility from the layout
		// until setTimePro is called.
		image_endProm.setVisibility(GONE);
		init();
		ta.recycle();
		addView(linlayout_main);
	}

	private void init() {
		text_prom.setText(_promTitel);
		// Types 1 to 7 each map to one background drawable. Any other value leaves the icon's
		// current background as it was, so setView(9, title) changes only the title.
		switch (_promType) {
			case 1:
				image_prom.setBackgroundResource(R.drawable.theme_sale);
				break;
			case 2:
				image_prom.setBackgroundResource(R.drawable.theme_full_cut);
				break;
			case 3:
				image_prom.setBackgroundResource(R.drawable.theme_full_of_gifts);
				break;
			case 4:
				image_prom.setBackgroundResource(R.drawable.theme_fixed_set);
				break;
			case 5:
				image_prom.setBackgroundResource(R.drawable.theme_free_set);
				break;
			case 6:
				image_prom.setBackgroundResource(R.drawable.theme_rebate);
				break;
			case 7:
				image_prom.setBackgroundResource(R.drawable.theme_trade);
				break;
		}
	}

	/**
	 * Both fields are replaced before init, so the title and icon are updated in the same call.
	 */
	public void setView(int promType, String promTitel) {
		_promType = promType;
		_promTitel = promTitel;
		init();
	}

	/**
	 * @param isEnd 设置是否将要结束
	 */
	public void setEndProm(boolean isEnd) {
		if (isEnd) {
			image_endProm.setVisibility(VISIBLE);
		} else {
			image_endProm.setVisibility(GONE);
		}
	}

	public void setTimePro(boolean isTimePro) {
		if (isTimePro) {
			image_timeProm.setVisibility(VISIBLE);
		} else {
			image_timeProm.setVisibility(GONE);
		}
	}
}

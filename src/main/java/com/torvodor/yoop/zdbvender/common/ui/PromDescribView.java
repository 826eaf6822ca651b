/*
 * Shows a collapsible description. setDescribe converts full-width characters to half-width, shows
 * the text, and after layout shows the "全文" toggle only when the text runs past maxLine lines.
 * Clicking the toggle switches the content between unlimited lines and maxLine, and statu tracks
 * which state is current.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

public class PromDescribView extends RelativeLayout {

	private TextView details_icon;
	private TextView details_content;
	private TextView details_show_all;

	/**
	 * 0 means collapsed to maxLine and 1 means expanded; the click listener flips it together with
	 * the toggle label.
	 */
	private int statu = 0;
	private Context _context;

	private int maxLine;
	private String describe;
	private int context_lines;
	/**
	 * No attributes are read here, so maxLine keeps the int default of 0.
	 */
	public PromDescribView(Context context) {
		super(context);
		_context = context;
		init();
	}

	public PromDescribView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PromDescribeView);
		// Index 0 of the PromDescribeView styleable gives the collapsed line limit, which defaults
		// to 3.
		maxLine = ta.getInt(0, 3);
		ta.recycle();
		_context = context;
		init();
	}

	public PromDescribView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PromDescribeView);
		maxLine = ta.getInt(0, 3);
		ta.recycle();
		_context = context;
		init();
	}

	private void init() {

		RelativeLayout contentView=(RelativeLayout)LayoutInflater.from(_context).inflate(
				R.layout.prom_describe_layout, null);

		details_icon = (TextView) contentView.findViewById(R.id.details_icon);
		details_content = (TextView) contentView.findViewById(R.id.details_content);
		details_show_all = (TextView) contentView.findViewById(R.id.details_show_all);

		details_show_all.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (statu == 0) {
					setMaxLines(Integer.MAX_VALUE);
					statu = 1;
					details_show_all.setText("收起");
				} else {
					setMaxLines(maxLine);
					statu = 0;
					details_show_all.setText("全文");
				}
			}
		});
		addView(contentView);
	}

	public TextView getDetails_icon() {
		return details_icon;
	}

	public TextView getDetails_content() {
		return details_content;
	}

	public TextView getDetails_show_all() {
		return details_show_all;
	}

	public void setDescribe(String content) {
		describe = ToDBC(content);
		// The line limit is lifted before the text is set, so getLineCount in the posted runnable
		// counts the full text rather than a previous limit.
		details_content.setMaxLines(Integer.MAX_VALUE);
		details_content.setText(describe);
		// Posted so it runs after the new text has been laid out; before layout, getLineCount does
		// not yet reflect the text.
		details_content.post(new Runnable() {
			@Override
			public void run() {
				if (details_content.getLineCount() > maxLine) {
					details_show_all.setVisibility(VISIBLE);
				} else {
					details_show_all.setVisibility(GONE);
				}
				details_content.setMaxLines(maxLine);
				details_content.setEllipsize(TextUtils.TruncateAt.END);
			}
		});
	}

	private void setMaxLines(int lines) {
		 details_content.setMaxLines(lines);
		 details_content.setEllipsize(TextUtils.TruncateAt.END);
	}

	//全角转半角
	private String ToDBC(String input) {
		// Ideographic space U+3000 (12288) becomes an ASCII space, and full-width forms U+FF01 to
		// U+FF5E are shifted down by 65248 to ASCII 33 to 126, so full-width '０' (65296) becomes
		// '0' (48). A null input throws NullPointerException.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

}

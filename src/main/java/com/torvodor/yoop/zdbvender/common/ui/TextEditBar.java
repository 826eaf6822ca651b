/*
 * A compound input row: it inflates a layout with a title label, an editable field and two divider
 * lines, fills the title and hint from XML attributes, and adds the result as its only child. The
 * child references are only looked up outside edit mode, so in a layout preview they stay null.
 * Every other method forwards to the title label, the field or this view's own params.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

public class TextEditBar extends FrameLayout {
	TextView title;
	EditText value;
	LinearLayout layout;
	int background;
	int titleTextResId;

	View txtetBar_fullline_top;
	View txtetBar_fullline_bottom;
	/**
	 * Returns early when the divider views were not looked up, as in edit mode; otherwise GONE
	 * removes both lines from layout rather than only hiding them.
	 */
	public void showDeviderLines(boolean isShow){
		if(txtetBar_fullline_top==null){
			return;
		}
		if(txtetBar_fullline_top==null){
			return;
		}
		if(isShow){
			txtetBar_fullline_top.setVisibility(View.VISIBLE);
			txtetBar_fullline_bottom.setVisibility(View.VISIBLE);
		}else{
			txtetBar_fullline_top.setVisibility(View.GONE);
			txtetBar_fullline_bottom.setVisibility(View.GONE);
		}
	}
	public TextEditBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated with no parent, so params on the layout's root element are dropped and addView
		// later gives it this frame's default params.
		LinearLayout newRLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.txtetbar,null);
		layout = newRLayout;
		if (!isInEditMode()) {
			title = (TextView) newRLayout.findViewById(R.id.item_ltxt);
			value = (EditText) newRLayout.findViewById(R.id.item_ret);
			txtetBar_fullline_top = newRLayout.findViewById(R.id.txtetBar_fullline_top);
			txtetBar_fullline_bottom = newRLayout.findViewById(R.id.txtetBar_fullline_bottom);
			
			
			// Index 0 is read as the title and index 1 as the field's hint, both by position in
			// the styleable array; recycle must follow the reads because TypedArray instances are
			// pooled.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextEditBar);
			String bartitle = typedArray.getString(0);
			String barvalue = typedArray.getString(1);
			typedArray.getInteger(2, 1);
			title.setText(bartitle);
			value.setHint(barvalue);
			typedArray.recycle();
			this.addView(layout);
		}

	}

	
	/**
	 * The cast requires the field's parent in the inflated layout to be a RelativeLayout; the
	 * height is in pixels.
	 */
	public void setValueHight(int hight){
	RelativeLayout.LayoutParams lytparam = (RelativeLayout.LayoutParams) value.getLayoutParams();
	lytparam.height = hight;
	value.setLayoutParams(lytparam);
		layout.invalidate();//刷新
	}
	
	public EditText getValue() {
		return value;
	}

	// setters and getters
	public void setValue(int valueRes) {
		// The int is taken as a string resource id, not as a number to display.
		value.setText(valueRes);
	}

	public void setHint(String hint) {
		value.setHint(hint);
	}

	public void setValue(String valueStr) {
		value.setText(valueStr);
	}

	public void setTitle(String titleStr) {
		title.setText(titleStr);
	}

	public void setBg(int backgroundResId) {
		this.setBackgroundResource(backgroundResId);
	}
	
	public void setInputType(int type)
	{
		value.setInputType(type);
	}
	
	/**
	 * Skips when the title was never looked up; the other title setters do not check.
	 */
	public void SetTitelText(String Titletext)
	{
		if(title!=null)
		{
			title.setText(Titletext);
		}
	}

	public void SetTitleTextColor(int colorid)
	{
		title.setTextColor(colorid);
	}
	
	public void setTitleTextSzie(int txtSzie)
	{
		// The size is taken in dp, so 14 means 14 dp, not 14 pixels.
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSzie);
	}
	
	public void SetValueTextColor(int colorid)
	{
		value.setTextColor(colorid);
	}
	
	public void setValueTextSzie(int txtSzie)
	{
		value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSzie);
	}
	
	public void setHintTextColor(int HintColorid)
	{
		value.setHintTextColor(HintColorid);
	}
	
	public void setHintText(String Htxt)
	{
		value.setHint(Htxt);
	}
	public String getTextValue() {
		return value.getText().toString();
	}
	
	public void setBgNull(boolean IsBg)
	{
		// Passing false leaves the current background unchanged; it does not restore a removed
		// one.
		if(IsBg)
			value.setBackgroundDrawable(null);
	}

	/**
	 * The value goes straight into params as pixels. The parent must be a
	 * LinearLayout and this view must already have layout params, or the cast or the assignment
	 * fails.
	 */
	public void setHeight(int px)
	{
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
		layoutParams.height = px;
		this.setLayoutParams(layoutParams);
		this.invalidate();
	}
}

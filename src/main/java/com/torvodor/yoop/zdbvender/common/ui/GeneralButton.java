/*
 * Builds a configurable row from the general_button layout. The constructor inflates a
 * RelativeLayout and reads text, colour, size, icon and layout-type values from GeneralButtonAttr
 * by index. It then picks which of five children (two images, three texts) to show according to
 * lyt_type. setValue copies the stored attribute values into the children that type shows, and the
 * row is added to this FrameLayout. The public setters change children, margins or height
 * afterwards, and several cast layout params to a specific class, so callers must pass a type
 * matching the real parent.
 */
package com.torvodor.yoop.zdbvender.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.ResolutionUnit;
import com.torvodor.yoop.zdbvender.R;

public class GeneralButton extends FrameLayout {
	/**
	 * Looked up once in the constructor from rlyt; they stay null if inflation returned null.
	 */
	public TextView txt_left, txt_right, txt_mid;
	public ImageView img_left, img_right;
	public RelativeLayout rlyt;
	/**
	 * Filled once by the constructor from the styled attributes and applied to the children only
	 * through setValue.
	 */
	String str_left, str_mid, str_right;
	int str_left_color, str_mid_color, str_right_color;
	float str_left_size, str_mid_size, str_right_size;

	int iimg_leftId, iimg_rightId;

	/**
	 * Layout variant read from attribute index 11, defaulting to 1. Values 1 to 11 each choose a
	 * set of visible children.
	 */
	public int lyt_type;

	private Context _context;

	public RelativeLayout getRlyt() {
		return rlyt;
	}

	public void setRlyt(RelativeLayout rlyt) {
		this.rlyt = rlyt;
	}

	/**
	 * general background
	 */
	public void setGeneralButtonBg(int rid) {
		// Replaces the background of the inflated row, not of this FrameLayout itself.
		rlyt.setBackgroundResource(rid);
	}

	public void setGeneralButtonBgNull() {
		// Removes the row's background drawable.
		rlyt.setBackgroundDrawable(null);
	}

	public ImageView getImg_left() {
		return img_left;
	}

	public void setImg_left(ImageView img_left) {
		this.img_left = img_left;
	}

	public ImageView getImg_right() {
		return img_right;
	}

	public void setImg_right(ImageView img_right) {
		this.img_right = img_right;
	}

	public TextView getTxt_left() {
		return txt_left;
	}

	public void setTxt_left(TextView txt_left) {
		this.txt_left = txt_left;
	}

	public TextView getTxt_mid() {
		return txt_mid;
	}

	public void setTxt_mid(TextView txt_mid) {
		this.txt_mid = txt_mid;
	}

	public TextView getTxt_right() {
		return txt_right;
	}

	public void setTxt_right(TextView txt_right) {
		this.txt_right = txt_right;
	}

	/**
	 * The size is in dip here, whereas setValue uses setTextSize's default sp unit.
	 */
	public void setTxt_leftSzie(int size) {
		this.txt_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	public void setTxt_leftColor(int color) {
		this.txt_left.setTextColor(color);
	}

	/**
	 * type must name the class of txt_left's parent: 1 RelativeLayout, 2 LinearLayout, 3
	 * FrameLayout, while any other value leaves the params untouched. Fresh WRAP_CONTENT params
	 * replace the old ones, so any gravity, weight or rules set earlier are lost.
	 */
	public void setTxt_leftMargins(int left, int top, int right, int bottom,
			int type) {
		// Only left goes through ResolutionUnit.dip2px; top, right and bottom are applied as
		// given.
		left = ResolutionUnit.dip2px(_context, left);
		if (type == 1) {
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layout.setMargins(left, top, right, bottom);
			txt_left.setLayoutParams(layout);
		} else if (type == 2) {
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layout.setMargins(left, top, right, bottom);
			txt_left.setLayoutParams(layout);
		} else if (type == 3) {
			FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			layout.setMargins(left, top, right, bottom);
			txt_left.setLayoutParams(layout);
		}

	}

	public void setTxt_midSzie(int size) {
		this.txt_mid.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	public void setTxt_midColor(int color) {
		this.txt_mid.setTextColor(color);
	}

	/**
	 * Always builds RelativeLayout params, replacing txt_mid's earlier params along with any
	 * weight or gravity they held.
	 */
	public void setTxt_midMargins(int left, int top, int right, int bottom) {
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.setMargins(left, top, right, bottom);
		txt_mid.setLayoutParams(layout);
	}

	public void setTxt_rightSzie(int size) {
		this.txt_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	public void setTxt_rightColor(int color) {
		this.txt_right.setTextColor(color);
	}

	public void setTxt_rightMargins(int left, int top, int right, int bottom) {
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.setMargins(left, top, right, bottom);
		txt_right.setLayoutParams(layout);
	}

	public void setImg_leftMargins(int left, int top, int right, int bottom) {
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.setMargins(left, top, right, bottom);
		img_left.setLayoutParams(layout);
	}

	/**
	 * Uses GONE rather than INVISIBLE, so the row reflows without the image.
	 */
	public void setImg_rightShow(boolean bool) {
		if (bool) {
			img_right.setVisibility(View.VISIBLE);
		} else {
			img_right.setVisibility(View.GONE);
		}
	}

	/**
	 * type must match the class of rlyt's current params (1 RelativeLayout, 2 LinearLayout, 3
	 * FrameLayout), or the cast throws ClassCastException; other values do nothing. Since rlyt is
	 * inflated without a parent and then attached by addView, its params after construction are
	 * FrameLayout.LayoutParams.
	 */
	public void setGeneralButtonHight(int hight, int type) {
		if (type == 1) {
			android.widget.RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rlyt
					.getLayoutParams();
			// hight is treated as dip and converted with ResolutionUnit.dip2px before being set.
			int pxHeigth = ResolutionUnit.dip2px(_context, hight);
			linearParams.height = pxHeigth;
			rlyt.setLayoutParams(linearParams);
		} else if (type == 2) {
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlyt
					.getLayoutParams();
			int pxHeigth = ResolutionUnit.dip2px(_context, hight);
			linearParams.height = pxHeigth;
			rlyt.setLayoutParams(linearParams);
		} else if (type == 3) {
			FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) rlyt
					.getLayoutParams();
			int pxHeigth = ResolutionUnit.dip2px(_context, hight);
			linearParams.height = pxHeigth;
			rlyt.setLayoutParams(linearParams);
		}
	}

	/**
	 * Caps txt_right at dip2px(180) pixels wide on a single line, ending long text with an
	 * ellipsis and aligning it right.
	 */
	public void settxt_rightLenth(int left, int top, int right, int bottom) {
		int maxpixels = ResolutionUnit.dip2px(_context,
				180.0F);
		txt_right.setMaxWidth(maxpixels);
		txt_right.setEllipsize(TextUtils.TruncateAt.END);
		txt_right.setSingleLine(true);
		txt_right.setGravity(Gravity.RIGHT);
	}

	public void settxt_leftLenth() {
		txt_left.setSingleLine(true);
		txt_left.setGravity(Gravity.CENTER_VERTICAL);
	}

	/**
	 * Inflating with a null parent means the XML root's layout_ attributes are not applied to
	 * rlyt.
	 */
	public GeneralButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
		rlyt = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.general_button, null);
		if (rlyt != null) {
			img_left = (ImageView) rlyt.findViewById(R.id.gnrl_img_left);
			txt_left = (TextView) rlyt.findViewById(R.id.gnrl_txt_left);
			txt_mid = (TextView) rlyt.findViewById(R.id.gnrl_txt_mid);
			txt_right = (TextView) rlyt.findViewById(R.id.gnrl_txt_right);
			img_right = (ImageView) rlyt.findViewById(R.id.gnrl_img_right);

			// Attributes are read by position within GeneralButtonAttr, so indexes 0 to 11 depend
			// on the styleable's declared order. Missing attributes fall back to black text,
			// font_size_small, skyline_icon_arrow and layout type 1.
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.GeneralButtonAttr);
			str_left = typedArray.getString(1);
			str_mid = typedArray.getString(4);
			str_right = typedArray.getString(8);

			str_left_color = typedArray.getColor(3,
					getResources().getColor(android.R.color.black));
			str_mid_color = typedArray.getColor(6,
					getResources().getColor(android.R.color.black));
			str_right_color = typedArray.getColor(
					10, getResources().getColor(
							android.R.color.black));

			str_left_size = typedArray.getDimension(
					2, getResources()
							.getDimension(R.dimen.font_size_small));
			str_mid_size = typedArray.getDimension(
					5, getResources()
							.getDimension(R.dimen.font_size_small));
			str_right_size = typedArray.getDimension(
					9, getResources()
							.getDimension(R.dimen.font_size_small));

			iimg_leftId = typedArray.getResourceId(0,
					R.drawable.skyline_icon_arrow);
			iimg_rightId = typedArray.getResourceId(7,
					R.drawable.skyline_icon_arrow);

			lyt_type = typedArray.getInt(11, 1);
			Log.i("GeneralButton", "lyt_type:" + lyt_type);
			// Each case hides the unused children and passes setValue flags for the shown ones.
			// setGravity and setWeight need those children's params to be
			// LinearLayout.LayoutParams. An unknown lyt_type leaves every child visible and never
			// calls setValue, so no attribute text or icon is applied.
			switch (lyt_type) {
			case 1:
				// just txt_left
				img_left.setVisibility(View.GONE);
				txt_mid.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				img_right.setVisibility(View.GONE);
				setValue(lyt_type, false, true, false, false, false);
				break;
			case 2:
				// just txt_mid
				img_left.setVisibility(View.GONE);
				txt_left.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				img_right.setVisibility(View.GONE);
				setValue(lyt_type, false, false, true, false, false);
				break;

			case 3:
				// txt_left and txt_mid
				img_left.setVisibility(View.GONE);
				// Weight 0 keeps txt_left and txt_mid at their own width instead of sharing the
				// row's extra space.
				setWeight(txt_left, 0);
				setWeight(txt_mid, 0);
				txt_right.setVisibility(View.GONE);
				img_right.setVisibility(View.GONE);
				setValue(lyt_type, false, true, true, false, false);
				break;

			case 4:
				// txt_mid and img_right
				img_left.setVisibility(View.GONE);
				txt_left.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				setValue(lyt_type, false, false, true, false, true);
				break;

			case 5:
				// txt_left, txt_right and img_right
				img_left.setVisibility(View.GONE);
				setGravity(txt_left, Gravity.LEFT);
				txt_mid.setVisibility(View.GONE);
				setGravity(txt_right, Gravity.RIGHT);
				setValue(lyt_type, false, true, false, true, true);
				break;

			case 6:
				// txt_left and img_right
				img_left.setVisibility(View.GONE);
				setGravity(txt_left, Gravity.LEFT);
				txt_mid.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				setValue(lyt_type, false, true, false, false, true);
				break;

			case 7:
				// txt_left, txt_mid and txt_right
				img_left.setVisibility(View.GONE);
				setGravity(txt_left, Gravity.LEFT);
				setGravity(txt_right, Gravity.RIGHT);
				img_right.setVisibility(View.GONE);
				setValue(lyt_type, false, true, true, true, false);
				break;

			case 8:
				// img_left and txt_left
				setGravity(txt_left, Gravity.LEFT);
				txt_mid.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				img_right.setVisibility(View.GONE);
				setValue(lyt_type, true, true, false, false, false);
				break;
			case 9:
				// img_left, txt_left and img_right
				img_left.setVisibility(View.VISIBLE);
				setGravity(txt_left, Gravity.LEFT);
				txt_mid.setVisibility(View.GONE);
				txt_right.setVisibility(View.GONE);
				setValue(lyt_type, true, true, false, false, true);
				break;
			case 10:
				// img_left, centered txt_mid and img_right
				img_left.setVisibility(View.VISIBLE);
				// INVISIBLE, not GONE, so the side texts still take up room in the row.
				txt_left.setVisibility(View.INVISIBLE);
				setGravity(txt_mid, Gravity.CENTER);
				txt_right.setVisibility(View.INVISIBLE);
				setValue(lyt_type, true, false, true, false, true);
				break;
			case 11:
				// just txt_left and txt_mid
				img_left.setVisibility(View.GONE);
				// Same as case 3 except that img_right stays visible, though setValue is not asked
				// to set its image.
				setWeight(txt_left, 0);
				setWeight(txt_mid, 0);
				txt_right.setVisibility(View.GONE);
				setValue(lyt_type, false, true, true, false, false);
				break;

			default:
				break;
			}

			// Recycled before addView; every needed value has already been copied into fields.
			typedArray.recycle();
			addView(rlyt);
		}
	}

	/**
	 * Each flag says whether to fill that child, and type only selects the text size.
	 */
	public void setValue(int type, boolean imgl, boolean txtl, boolean txtm,
			boolean txtr, boolean imgr) {
		if (imgl) {
			img_left.setImageResource(iimg_leftId);
		}

		// setTextSize(float) works in sp: 16 for types 1, 2 and 10, and 14 otherwise. For example,
		// type 5 sets txt_left and txt_right to 14 sp and img_right to iimg_rightId.
		int txtSize = 14;
		if (type == 1 || type == 2 || type == 10) {
			txtSize = 16;
		}

		if (txtl) {
			txt_left.setText(str_left);
			txt_left.setTextColor(str_left_color);
			txt_left.setTextSize(txtSize);
		}
		if (txtm) {
			txt_mid.setText(str_mid);
			txt_mid.setTextColor(str_mid_color);
			txt_mid.setTextSize(txtSize);
		}
		if (txtr) {
			txt_right.setText(str_right);
			txt_right.setTextColor(str_right_color);
			txt_right.setTextSize(txtSize);
		}
		if (imgr) {
			img_right.setImageResource(iimg_rightId);
		}
	}

	/**
	 * Overwrites only the gravity in the view's existing LinearLayout params; the cast throws if
	 * the parent gave it another params class.
	 */
	public void setGravity(View view, int gravity) {
		LinearLayout.LayoutParams lytparam = (android.widget.LinearLayout.LayoutParams) view
				.getLayoutParams();
		lytparam.gravity = gravity;
		view.setLayoutParams(lytparam);
	}

	public void setWeight(View view, int w) {
		LinearLayout.LayoutParams lytparam = (android.widget.LinearLayout.LayoutParams) view
				.getLayoutParams();
		lytparam.weight = w;
		view.setLayoutParams(lytparam);
	}

	public void upUi(View sv, View dv) {
		sv.setVisibility(View.GONE);
		dv.setVisibility(View.VISIBLE);
	}

}

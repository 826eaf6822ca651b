package framework.utils.bitmapcache;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示图片（本地路径或网络地址由 DisplayImageUtils 载入）的 ImageView
 */
public class CustomView extends ImageView {

	public CustomView(Context context) {
		super(context);
	}

	/**
	 * The two-argument constructor is the one used when inflating from layout XML.
	 */
	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}

package com.torvodor.yoop.zdbvender.common.ui.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel view: shows the current item in the middle with its neighbours above and below. Dragging
 * moves the current item by one for each item height dragged; a cyclic wheel wraps at the ends,
 * otherwise it stops at the first and last items. Scrolling listeners hear the start and the end
 * of each drag.
 */
public class WheelView extends View {

	/**
	 * The current item plus two neighbours on each side.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private String label;
	private int TEXT_SIZE;
	private int ITEM_OFFSET;
	private final Paint itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
	private float lastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsPaint.setColor(Color.GRAY);
		itemsPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		setTEXT_SIZE((int) (16 * context.getResources().getDisplayMetrics().scaledDensity));
		// E.g. a 48 px text gives a 9 px offset and a 66 px item height.
		setITEM_OFFSET(TEXT_SIZE / 5);
	}

	public void setTEXT_SIZE(int textSize) {
		TEXT_SIZE = textSize;
		itemsPaint.setTextSize(textSize);
		valuePaint.setTextSize(textSize);
		requestLayout();
	}

	/** Extra space above and below each item's text. */
	public void setITEM_OFFSET(int itemOffset) {
		ITEM_OFFSET = itemOffset;
		requestLayout();
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Reset because the old index may be out of range for the new adapter.
		currentItem = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	/** Text drawn after the current item, for example "年". */
	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise. */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Java's % keeps the sign, hence the extra + count: with 12 items, -1 becomes 11 and
			// 13 becomes 1.
			index = ((index % count) + count) % count;
		}
		currentItem = index;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemHeight() {
		return TEXT_SIZE + 2 * ITEM_OFFSET;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxLength = adapter == null ? 2 : Math.max(adapter.getMaximumLength(), 2);
		// Widest item plus label plus two spare digit widths, e.g. 2 + 1 + 2 = 5 widths of "0".
		int width = (int) ((maxLength + (label == null ? 0 : label.length()) + 2) * itemsPaint.measureText("0"));
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		float centerY = getHeight() / 2f;
		// Offset that puts the text roughly centred on each row's middle.
		float baseline = (TEXT_SIZE - valuePaint.descent()) / 2f;
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			// The label follows only the current item.
			if (i == 0 && label != null) {
				text = text + label;
			}
			canvas.drawText(text, getWidth() / 2f, centerY + i * getItemHeight() + baseline, i == 0 ? valuePaint : itemsPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingStarted(this);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Truncates toward zero, so a drag shorter than one item height changes nothing.
				// Dragging up gives positive steps.
				int steps = (int) ((lastY - event.getY()) / getItemHeight());
				if (steps != 0) {
					// Only the used distance is taken off, so the remainder carries to the next
					// move. E.g. 150 px at 66 px per item gives 2 steps and keeps 18 px.
					lastY -= steps * getItemHeight();
					int count = adapter == null ? 0 : adapter.getItemsCount();
					int target = currentItem + steps;
					// A non-cyclic wheel is clamped to its ends. With no items, setCurrentItem
					// returns early.
					setCurrentItem(cyclic ? target : Math.max(0, Math.min(target, count - 1)));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingFinished(this);
				}
				break;
			default:
				break;
		}
		// Consuming DOWN is what keeps the MOVE and UP events coming.
		return true;
	}
}

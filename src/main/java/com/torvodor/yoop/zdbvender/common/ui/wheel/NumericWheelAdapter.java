package com.torvodor.yoop.zdbvender.common.ui.wheel;

/**
 * Numeric wheel adapter: the items are minValue..maxValue, each formatted with the given
 * String.format pattern (for example "%02d"), or as a plain number without one.
 */
public class NumericWheelAdapter implements WheelAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// E.g. minValue 1 and index 4 give 5, shown as "05" with "%02d".
		int value = minValue + index;
		return format != null ? String.format(format, value) : Integer.toString(value);
	}

	@Override
	public int getItemsCount() {
		// Both ends are included: 1..12 gives 12 items.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaximumLength() {
		// Needs at least one item. Only the two ends are compared, e.g. -10..5 gives 3, for "-10".
		return Math.max(getItem(0).length(), getItem(getItemsCount() - 1).length());
	}
}

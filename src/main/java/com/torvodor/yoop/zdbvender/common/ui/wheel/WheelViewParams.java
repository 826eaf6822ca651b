/*
 * Holds the tuning values for a wheel picker as plain mutable fields with one getter and setter
 * each: scroll timing and threshold, text colors and size, shadow colors, item spacing and
 * offsets, padding and the default visible item count. Nothing is validated or derived after
 * construction, so each value is exactly what was last set.
 */
package com.torvodor.yoop.zdbvender.common.ui.wheel;

/**
 * 滚轮参数
 */
public class WheelViewParams {
	private int scrolling_duration;
	private int min_delta_for_scrolling;
	private int value_text_color;
	private int items_text_color;
	/**
	 * Stored and returned by reference: the getter hands back the same array passed to the setter,
	 * so changing its elements changes these params.
	 */
	private int[] shadows_colors;		
	private int additional_item_height;
	private int text_size;
	private int item_offset ;
	private int additional_items_space;
	private int label_offset;
	private int padding;
	private int def_visible_items;
	
	public WheelViewParams() {
		super();
		// text_size still holds its default 0 here, so item_offset starts at 0 (0 / 5);
		// setText_size later leaves item_offset unchanged, so a nonzero offset has to be set
		// through setItem_offset.
		item_offset = text_size / 5;
		// Five visible items unless setDef_visible_items changes it; every other field starts at
		// 0, or null for shadows_colors.
		def_visible_items = 5;
	}

	public int getScrolling_duration() {
		return scrolling_duration;
	}

	public void setScrolling_duration(int scrolling_duration) {
		this.scrolling_duration = scrolling_duration;
	}

	public int getMin_delta_for_scrolling() {
		return min_delta_for_scrolling;
	}

	public void setMin_delta_for_scrolling(int min_delta_for_scrolling) {
		this.min_delta_for_scrolling = min_delta_for_scrolling;
	}

	public int getValue_text_color() {
		return value_text_color;
	}

	public void setValue_text_color(int value_text_color) {
		this.value_text_color = value_text_color;
	}

	public int getItems_text_color() {
		return items_text_color;
	}

	public void setItems_text_color(int items_text_color) {
		this.items_text_color = items_text_color;
	}

	public int[] getShadows_colors() {
		return shadows_colors;
	}

	public void setShadows_colors(int[] shadows_colors) {
		this.shadows_colors = shadows_colors;
	}

	public int getAdditional_item_height() {
		return additional_item_height;
	}

	public void setAdditional_item_height(int additional_item_height) {
		this.additional_item_height = additional_item_height;
	}

	public int getText_size() {
		return text_size;
	}

	public void setText_size(int text_size) {
		this.text_size = text_size;
	}

	public int getItem_offset() {
		return item_offset;
	}

	public void setItem_offset(int item_offset) {
		this.item_offset = item_offset;
	}

	public int getAdditional_items_space() {
		return additional_items_space;
	}

	public void setAdditional_items_space(int additional_items_space) {
		this.additional_items_space = additional_items_space;
	}

	public int getLabel_offset() {
		return label_offset;
	}

	public void setLabel_offset(int label_offset) {
		this.label_offset = label_offset;
	}

	public int getPadding() {
		return padding;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public int getDef_visible_items() {
		return def_visible_items;
	}

	public void setDef_visible_items(int def_visible_items) {
		this.def_visible_items = def_visible_items;
	}
	
	
}

/*
 * Contract through which a pager exposes its card views, their base elevation and the page count;
 * MAX_ELEVATION_FACTOR is the multiplier applied to the base elevation to give each card's maximum
 * elevation.
 */
package com.torvodor.yoop.zdbvender.business.enterpriseManagement.adapter;

import android.support.v7.widget.CardView;

public interface CardAdapter {

	static final int MAX_ELEVATION_FACTOR = 8;

	float getBaseElevation();

	CardView getCardViewAt(int position);

	int getCount();
}

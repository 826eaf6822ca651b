package com.torvodor.yoop.zdbvender.common.ui.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * @Description: interfaces that are used in this library.
 */
public interface ILoadingLayout {
    /**
     * The Last Updated Text.
     *
     * @param label
     */
    void setLastUpdatedLabel(CharSequence label);

    /**
     * Set the drawable used in the loading layout. This is the same Drawable
     * set via XML.
     *
     * @param imageDrawable - Drawable to display
     */
    void setLoadingDrawable(Drawable imageDrawable);

    /**
     * Change the label text displayed when the user is pulling the View.
     *
     * @param pullLabel - CharSequence to display
     */
    void setPullLabel(CharSequence pullLabel);


    /**
     * Change the label text displayed when the user can release to refresh.
     *
     * @param releaseLabel - CharSequence to display
     */
    void setReleaseLabel(CharSequence releaseLabel);

    /**
     * Set the typeface of the label text.
     *
     * @param tf typeface
     */
    void setTextTypeface(Typeface tf);


    /**
     * Change the label text displayed while refreshing.
     *
     * @param refreshingLabel - CharSequence to display
     */
    void setRefreshingLabel(CharSequence refreshingLabel);
}

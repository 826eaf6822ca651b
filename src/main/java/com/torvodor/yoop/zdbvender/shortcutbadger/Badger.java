/*
 * Defines how to apply a badge count to an app component and report which launchers an
 * implementation supports.
 */
package com.torvodor.yoop.zdbvender.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {

    /**
     * Execute set badge
     */
    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    List<String> getSupportLaunchers();
}

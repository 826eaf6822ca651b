/*
 * Keeps BaseActivity instances on a stack inside a lazily created singleton. Screens are pushed as
 * they open, can be removed one at a time, and are popped and finished from the top.
 * finishAllActivity finishes them all and then ends the process.
 */
package com.torvodor.yoop.zdbvender;

import android.app.Activity;
import android.util.Log;

import com.torvodor.yoop.zdbvender.base.BaseActivity;

import java.util.Stack;

public class ZdbVenderActivityManager {
    private Stack<BaseActivity> activityStack;

    private static ZdbVenderActivityManager instance;

    private ZdbVenderActivityManager() {
    }

    public static ZdbVenderActivityManager getInstance() {
        // Created on first call, with no locking.
        if (instance == null) {
            instance = new ZdbVenderActivityManager();
        }
        return instance;
    }

    // 把一个activity压入堆栈中
    public void pushActivity(BaseActivity actvity) {
        // The stack is also created lazily, both here and in removeActivity.
        if (activityStack == null) {
            activityStack = new Stack<BaseActivity>();
        }
        activityStack.push(actvity);
        Log.d("MyActivityManager ", "size = " + activityStack.size());
    }

    // 弹出一个Activity
    public void popActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            BaseActivity activity = activityStack.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        if (activityStack != null) {
            while (!activityStack.empty()) {
                popActivity();
            }
        }
        // Ends the process once popActivity has drained and finished every stacked activity.
        System.exit(0);
    }

    public void removeActivity(Activity activity ) {
        if (activityStack == null) {
            activityStack = new Stack<BaseActivity>();
        }
         // Removes the first entry equal to the given activity and leaves the stack unchanged if
         // there is none. Unlike popActivity, it does not finish the activity.
         activityStack.remove(activity);

    }
}

/*
 * Keeps one shared MyLocation, holding the latest BDLocation, stored on the application object
 * rather than in a static field of its own. instance() finds the application by reflection unless
 * setCurrentApplication already supplied it, creates the MyLocation on first use, and
 * setBdLocation and getBdLocation then write and read that shared copy.
 */
package com.torvodor.yoop.zdbvender.business.login;

import com.baidu.location.BDLocation;
import com.torvodor.commonutils.ApplicationUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;

public class MyLocation {
    private static TempletApplication currentApplication = null;
    private BDLocation bdLocation;

    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    /**
     * Synchronized on the class so two first calls cannot each create a MyLocation; any exception,
     * such as the application not being a TempletApplication, is printed and null returned, so
     * callers must handle null.
     */
    public synchronized static final MyLocation instance() {
        try {
            if (currentApplication == null) {
                System.out.println(" currentApplication is null.");
                currentApplication = (TempletApplication) ApplicationUtil.getApplicationUsingReflection();
            }
            if (currentApplication.getCurrentLocation() == null) {
                System.out.println(" create new MyLocation.");
                currentApplication.setCurrentLocation(new MyLocation());
            }
            return currentApplication.getCurrentLocation();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * app must not be null, since toString is called on it before it is stored.
     */
    public static void setCurrentApplication(TempletApplication app) {
        System.out.println(" TempletApplication context is " + app.toString() + ".");
        currentApplication = app;
    }

    /**
     * Private so instances come only from instance().
     */
    private MyLocation() {

    }
}

/*
 * Lazily creates one DbUtils handle for "zdbvender.db" at schema version 2 and caches it on the
 * application object, with MyDbUpgradeListener handling migrations. instance() finds the
 * application by reflection on its first call, builds the handle only while the application holds
 * none, and returns null if any step throws. initialize() just forces that first creation. Both
 * methods are synchronized on the class, so concurrent first calls create one handle.
 */
package com.torvodor.yoop.zdbvender.storage.db;

import com.torvodor.commonutils.ApplicationUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;

import framework.utils.DbUtils;

public class DBOperator
{

    private static final String dbName = "zdbvender.db";
    /**
     * Passed to DbUtils.create with the upgrade listener, whose migration applies when the old
     * version is 1 or lower.
     */
    private static int currentDbVersion = 2;
    private static TempletApplication currentApplication = null;


    public static synchronized DbUtils instance ()
    {
        DbUtils currentBOperator = null;
        try
        {
            if (null == currentApplication)
            {
                currentApplication = (TempletApplication) ApplicationUtil.
                        getApplicationUsingReflection();
            }

            if (null == currentApplication.getCurrentBOperator())
            {
                currentApplication.setCurrentBOperator (DbUtils.
                        create (currentApplication, dbName, currentDbVersion,
                                new MyDbUpgradeListener()));
            }
            currentBOperator = currentApplication.getCurrentBOperator();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A failure yields null rather than an exception, so callers must check the result.
            currentBOperator = null;
        }
        return currentBOperator;
    }


    /**
     * 初始化数据库实例，
     * 之后用 instance() 获取 DbUtils
     */
    public static synchronized void initialize ()
    {
        instance();
    }
}

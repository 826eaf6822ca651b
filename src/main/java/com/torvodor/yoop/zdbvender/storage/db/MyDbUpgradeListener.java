/*
 * Migrates the database when DbUtils reports a version change: a store at version 1 or lower gets
 * VenderServerStorage.dbUpdate1 applied, and a DbException there is only printed, never rethrown.
 */
package com.torvodor.yoop.zdbvender.storage.db;

import com.torvodor.yoop.zdbvender.storage.VenderServerStorage;

import framework.utils.DbUtils;
import framework.utils.exception.DbException;

// used for database upgrade
class MyDbUpgradeListener implements DbUtils.DbUpgradeListener
{

    @Override
    public void onUpgrade (DbUtils dbUtils, int oldVersion, int newVersion)
    {

        if (oldVersion <= 1)
        {
            try
            {
                VenderServerStorage.instance().dbUpdate1(dbUtils);
            }
            catch (DbException e)
            {
                e.printStackTrace();
            }
        }

    }

}

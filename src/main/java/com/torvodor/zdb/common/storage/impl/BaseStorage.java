/*
 * Holds the database helpers that storage classes share. They are injected through setters and
 * stay null until then.
 */
package com.torvodor.zdb.common.storage.impl;

import com.torvodor.yoop.zdbvender.sqlite.sitemanagement.SiteHelper;

import framework.utils.DbUtils;

public class BaseStorage {

	protected SiteHelper siteHelper = null;

	protected DbUtils dbUtils = null;
	protected boolean initialized = false;

	public DbUtils getDbUtils() {
		return dbUtils;
	}

	public void setDbUtils(DbUtils dbUtils) {
		this.dbUtils = dbUtils;
	}

	public SiteHelper getSiteHelper() {
		return siteHelper;
	}

	public void setSiteHelper(SiteHelper siteHelper) {
		this.siteHelper = siteHelper;
	}
}

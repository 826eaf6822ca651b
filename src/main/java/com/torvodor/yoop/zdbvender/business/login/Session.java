/*
 * Holder of the logged-in user's organization, person, user and location data, stored on the
 * application object. instance() finds the application, creates a Session on it when it has none,
 * and returns the session stored there, so callers share that one object.
 */
package com.torvodor.yoop.zdbvender.business.login;

import com.torvodor.commonutils.ApplicationUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.bean.OrgInfo;
import com.torvodor.yoop.zdbvender.business.login.bean.PersonInfo;

public class Session {

	private static TempletApplication currentApplication = null;

	private OrgInfo org;// 组织信息
	private PersonInfo person;// 人员信息
	private User user;// 用户信息
	private MapBean mapBean; // LBS

	/**
	 * Private so sessions are only created by instance(); every field starts as an empty object,
	 * so getters return non-null until a setter replaces a value.
	 */
	private Session() {
		// 组织信息
		this.org = new OrgInfo();
		// 人员信息
		this.person = new PersonInfo();
		// 用户信息
		this.user = new User();
		// LBS
		this.mapBean = new MapBean();
	}

	/**
	 * Synchronized so two threads calling it at once cannot each create a session. If the
	 * application cannot be obtained or cast, the exception is printed and null is returned.
	 */
	public static final synchronized Session instance() {
		Session session = null;
		try {
			if (currentApplication == null) {
				System.out.println(" currentApplication is null.");

				currentApplication = (TempletApplication) ApplicationUtil
						.getApplicationUsingReflection();
			}

			if (currentApplication.getCurrentSession() == null) {
				System.out.println(" create new session.");
				currentApplication.setCurrentSession(new Session());
			}

			session = currentApplication.getCurrentSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return session;
	}

	public static void setCurrentApplication(TempletApplication application) {
		// application.toString() is called before the assignment, so a null argument throws here.
		System.out.println(" TempletApplication context is "
				+ application.toString() + ".");
		currentApplication = application;
	}

	public OrgInfo getOrg() {
		return org;
	}

	public void setOrg(OrgInfo org) {
		this.org = org;
	}

	public PersonInfo getPerson() {
		return person;
	}

	public void setPerson(PersonInfo person) {
		this.person = person;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public MapBean getMapBean() {
		return mapBean;
	}

	public void setMapBean(MapBean mapBean) {
		this.mapBean = mapBean;
	}
}

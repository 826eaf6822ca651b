/*
 * Base for queue workers; run and release do nothing until overridden.
 */
package com.torvodor.zdb.common.service;

public abstract class ASlActor implements ISlActor, Runnable {

	@Override
	public void run() {

	}

	@Override
	public void release() {

	}

}

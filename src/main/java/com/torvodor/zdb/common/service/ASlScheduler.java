/*
 * Declares the scheduler lifecycle of init, start and stop, each of which may throw
 * HobbyException. It also declares dispatch of a single item or of a list.
 */
package com.torvodor.zdb.common.service;

import com.torvodor.zdb.common.exception.HobbyException;

import java.util.List;

public abstract class ASlScheduler implements ISlScheduler {

	public abstract void init() throws HobbyException;

	public abstract void start() throws HobbyException;

	public abstract void stop() throws HobbyException;

	public abstract void dispatch(ASlQueueItem item);

	public abstract void dispatch(List<ASlQueueItem> itemList);
}

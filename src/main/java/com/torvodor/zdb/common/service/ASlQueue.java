/*
 * Adds abstract push and pop of items to the queue contract.
 */
package com.torvodor.zdb.common.service;

public abstract class ASlQueue implements ISlQueue {

	public abstract void push(ASlQueueItem item);

	public abstract ASlQueueItem pop();

}

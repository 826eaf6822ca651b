/*
 * Base for queue items; subclasses supply getItemType.
 */
package com.torvodor.zdb.common.service;

public abstract class ASlQueueItem implements ISlQueueItem {

	public ASlQueueItem() {

	}
}

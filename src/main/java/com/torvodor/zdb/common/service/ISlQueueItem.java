/*
 * Contract for queue items, each of which reports a type string.
 */
package com.torvodor.zdb.common.service;

public interface ISlQueueItem {

	String getItemType();
}

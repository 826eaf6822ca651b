/*
 * Declares an empty picture-storage contract with no methods; PictureStorage implements it.
 */
package com.torvodor.zdb.common.storage;

public interface
IPictureStorage {
}

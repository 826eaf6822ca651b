/*
 * Reads locally stored picture records from the app database and builds the owner key that ties
 * each record to a user. getFileOwner turns the session user into a "userId@eid" key, and the
 * query methods filter on it. Both status-below-finished queries pass their results through
 * deleteUsefullPicRecord. That helper deletes each record whose local file no longer exists and
 * drops it from the returned list. Every query returns null when the database throws DbException.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.storage.InspectStorePictureStorage;
import com.torvodor.yoop.zdbvender.storage.db.DBOperator;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.entity.PictureInfo;

import framework.utils.db.sqlite.Selector;
import framework.utils.db.sqlite.WhereBuilder;
import framework.utils.exception.DbException;

import java.io.File;
import java.util.List;

/**
 * 图片工具
 */
public class PictureUtil {

    /**
     * Public and not final, so any caller can change these shared picture dimensions at runtime.
     */
    public static int IMAGE_WIDTH = 76;
    public static int IMAGE_HIGHT = 76;

    public static String getFileOwner() {
        return getFileOwner(Session.instance().getUser());
    }

    /**
     * Example: userId 12 with eid 7 gives "12@7"; a null user gives the fixed not-logged-in key,
     * so records saved before login stay findable.
     */
    public static String getFileOwner(User user) {
        if (user == null) {
            return "notLoginedUser";
        }
        return user.getUserId() + "@" + user.getEid();
    }

    /**
     * Returns null if the query throws, so callers must check for null; unlike the no-argument
     * overload, it keeps records whose local file is missing.
     */
    public static List<PictureInfo> getDBpictureInfos(Context mSelf) {

        List<PictureInfo> list = null;
        User user = Session.instance().getUser();
        try {
            // Only records that failed upload and belong to the current user; a null session user
            // matches the not-logged-in owner key.
            list = DBOperator
                    .instance()
                    .findAll(Selector
                            .from(PictureInfo.class)
                            .where("picStatus", "=", PictureInfo.PicStatus.ST_UPLOAD_FAIL.getStatus())
                            .where("picOwner", "=", getFileOwner(user))
                    );

        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 查询当前用户未完成上传的图片记录(picStatus<ST_FINISH_SUCCESS)
     */
    public static List<PictureInfo> getDBpictureInfos() {

        List<PictureInfo> list = null;
        User user = Session.instance().getUser();
        try {
            // Status values below ST_FINISH_SUCCESS count as unfinished; the owner filter uses
            // getFileOwner's key, so a null session user matches the not-logged-in owner key.
            WhereBuilder wb = WhereBuilder.b("picStatus", "<", PictureInfo.PicStatus.ST_FINISH_SUCCESS.getStatus())
                    .and("picOwner", "=", getFileOwner(user));

            list = DBOperator
                    .instance()
                    .findAll(PictureInfo.class, wb);
            //删除过不可用的图片记录
            list = deleteUsefullPicRecord(list);

        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null only when the query threw; otherwise the pruned list, which may be empty.
        return list;
    }

    /**
     * 过滤过不可用的图片记录（本地文件已不存在的记录会被删除）
     */
    private static List<PictureInfo> deleteUsefullPicRecord(List<PictureInfo> list) {
        // A null or empty list is returned as it came in.
        if (list != null && list.size() > 0) {
            PictureInfo pictureInfo = null;
            // Walks backwards so that remove(i) shifts only entries already checked; walking
            // forward would skip the element that slides into the removed slot.
            for (int i = list.size() - 1; i >= 0; i--) {
                pictureInfo = list.get(i);
                // picUrl is treated as a local file path; a missing file marks the record as
                // stale.
                File file = new File(pictureInfo.getPicUrl());
                if (!file.exists()) {
                    try {
                        // If the storage delete fails, the error is only printed and the entry is
                        // still removed from the returned list.
                        InspectStorePictureStorage.instance().deletePicture(pictureInfo);
                    } catch (HobbyException e) {
                        e.printStackTrace();
                    }
                    // Removes from the caller's list in place, so the returned list is the same
                    // object that was passed in.
                    list.remove(i);
                }
            }
        }
        return list;
    }

    /**
     * 查询所有用户未完成上传的图片记录（picStatus<ST_FINISH_SUCCESS）
     */
    public static List<PictureInfo> getAllDBpictureInfos() {

        // Same as the no-argument getDBpictureInfos, but with no owner filter, so unfinished
        // records of every user, including the not-logged-in key, are returned and pruned.
        List<PictureInfo> list = null;
        try {
            WhereBuilder wb = WhereBuilder.b("picStatus", "<", PictureInfo.PicStatus.ST_FINISH_SUCCESS.getStatus());

            list = DBOperator
                    .instance()
                    .findAll(PictureInfo.class, wb);
            //删除过不可用的图片记录
            list = deleteUsefullPicRecord(list);

        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }
}

/*
 * Retrofit service with one POST call that fetches an app update file, named by the filename and
 * packId query parameters, as a raw response body.
 */
package com.torvodor.yoop.zdbvender.business.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface DownloadApi {
    @Streaming//大文件需要加入这个判断，防止下载过程中写入到内存中
    @POST("appupdate/download?")
    Call<ResponseBody> download(@Query("filename") String filename, @Query("packId") String packageId);
}

/*
 * Builds the Retrofit clients the app uses for its back-end services. Each client pairs an OkHttp
 * client with a Gson converter and a base URL taken from ServerUrlManager. The OkHttp clients use
 * 25-second timeouts and never retry on connection failure, and some add interceptors for basic
 * parameters, token and logging. Two instances are cached in static fields: a main instance that
 * is rebuilt whenever the resolved base URL changes, and an upload instance. Most other factories
 * build a new instance on every call. getDefaultRetrofitInstance also starts an app version check
 * when no check time is stored or more than a day has passed. The remaining helpers turn requests
 * into JSON or field maps, map network exceptions to Chinese user messages, and test result codes
 * against "SUCCESS".
 */
package com.torvodor.yoop.zdbvender.business.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torvodor.yoop.zdbvender.business.login.BasicParamsInterceptor;
import com.torvodor.yoop.zdbvender.business.login.LoginBasicParamsInterceptor;
import com.torvodor.yoop.zdbvender.business.login.TokenInterceptor;
import com.torvodor.yoop.zdbvender.business.request.BaseRequest;
import com.torvodor.yoop.zdbvender.common.rpc.CustomGsonConverterFactory;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManager;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 请求网络工具类
 */

public class NetworkUtil {

    /**
     * Timeout in seconds. Every client here uses it as its connect timeout. All clients except the
     * main cached instance and the lazily built upload instance also use it for read and write.
     */
    public static final int DEFAULT_TIMEOUT = 25;

    /**
     * Type codes for getRetrofitInstance(int). Only the upload, download and update codes have
     * their own switch case, and download and update both resolve to TYPE_UPDATE. BASE_DEFULT_URL,
     * BASE_GET_SITE_URL and any other int fall to the default vender URL.
     */
    public static final int BASE_DEFULT_URL = 1;
    public static final int BASE_UPLOAD_URL = 2;
    public static final int BASE_DOWNLOAD_URL = 3;
    public static final int BASE_UPDATE_URL = 4;
    public static final int BASE_GET_SITE_URL = 5;
    /**
     * Path suffixes, each ending in "?". SECOND_GET_SITE_BY_MOBIL_URL is the only one that starts
     * with "/".
     */
    public static final String SECOND_DEFULT_URL = "zdbvender/jsonsrv?";
    public static final String SECOND_UPDATE_URL = "appupdate/jsonsrv?";
    public static final String SECOND_DOWNLOAD_URL = "appupdate/download?";
    public static final String SECOND_GET_SITE_BY_EID_URL = "zdb_switcher/getAccessInfo.html?";
    public static final String SECOND_GET_SITE_BY_MOBIL_URL = "/zdb_switcher/getAccessInfoByMobileno.html?";
    /**
     * 请求成功标识
     */
    private static final String SUCCESS = "SUCCESS";

    /**
     * Main shared instance, built from baseUrlStr and replaced whenever getRetrofitInstance(int)
     * sees a different non-upload URL. It is volatile so the double-checked read below sees a
     * fully built reference.
     */
    private static volatile Retrofit mRetrofitInstance;
    /**
     * Set once by getUploadRetrofitInstance while it is null. It is also overwritten on every call
     * to getUploadFileRetrofitInstance, so whichever of the two ran last decides what upload
     * callers receive.
     */
    private static volatile Retrofit mUploadRetrofitInstance;
    /**
     * Overwritten by each call to getMessageRetrofitInstance.
     */
    private static volatile Retrofit mMessageRetrofitInstance;

    /**
     * Marks int parameters meant to hold the BASE_*_URL codes. It declares no value list, so the
     * compiler accepts any int.
     */
    @interface BaseUrlType {
    }

    /**
     * 当前基础地址
     */
    private static String baseUrlStr = "";

    /**
     * Reads the stored check time, using 0 when none is stored. If it is 0, or more than
     * 86,400,000 ms (24 hours) have passed, the method saves the current time and runs the version
     * check. Example: stored at T, then called at T+90,000,000 runs the check, while a call at
     * T+1,000 skips it. In every case it returns a freshly built vender instance, not the cached
     * mRetrofitInstance.
     */
    public static Retrofit getDefaultRetrofitInstance() {
        long checkTime = SharedPreUtil.getPreferLong(Constant.CHECK_VERSIONKEY, 0);
        long systemTime = System.currentTimeMillis();
        //第一次加载 或 1天后加载
        if (checkTime == 0 || systemTime - checkTime > 86400000) {
            // The timestamp is written before doCheck runs, so another call within the day skips
            // the check even if this doCheck throws.
            SharedPreUtil.setPreferString(Constant.CHECK_VERSIONKEY, System.currentTimeMillis());
            CheckAppVersionUtils.doCheck();
        }
        return getVenderRetrofitInstance();
    }

    /**
     * 获取retrofit实例
     *
     * @param baseUrlType 接口服务地址类型
     */
    public static Retrofit getRetrofitInstance(@BaseUrlType int baseUrlType) {
        Retrofit tempRetrofit;
        String baseUrl = "";
        // Resolves the host for the requested type. Each case reads ServerUrlManager at call time,
        // so a URL switched elsewhere takes effect on the next call.
        switch (baseUrlType) {
            case BASE_UPLOAD_URL:
                baseUrl = ServerUrlManager.getUrlByType(ServerUrlManager.TYPE_FILE);
                break;
            case BASE_DOWNLOAD_URL:
                baseUrl = ServerUrlManager.getUrlByType(ServerUrlManager.TYPE_UPDATE);
                break;
            case BASE_UPDATE_URL:
                baseUrl = ServerUrlManager.getUrlByType(ServerUrlManager.TYPE_UPDATE);
                break;
            default:
                baseUrl = ServerUrlManager.getUrlByType(ServerUrlManager.TYPE_VENDER);
                break;
        }
        // Uploads use their own lazily built instance. Every other type shares mRetrofitInstance.
        if (baseUrlType == BASE_UPLOAD_URL) {
            tempRetrofit = getUploadRetrofitInstance(baseUrl);
        } else {
            // When the resolved URL differs from the last one used, ignoring case, the shared
            // instance is rebuilt so it points at the new host. Example: calling with
            // BASE_UPDATE_URL and then BASE_DEFULT_URL rebuilds on each call if their URLs differ.
            if (!baseUrlStr.equalsIgnoreCase(baseUrl)) {
                baseUrlStr = baseUrl;
                // updateBaseUrl assigns mRetrofitInstance directly, so the null check below finds
                // it set and returns it unchanged.
                updateBaseUrl();
            }
            // Double-checked locking. The lock is taken only while the field is still null, and
            // the second check stops two threads from both building it.
            if (mRetrofitInstance == null) {
                synchronized (NetworkUtil.class) {
                    if (mRetrofitInstance == null) {
                        mRetrofitInstance = getRetrofitInstance();
                    }
                }
            }
            // Download, update and default types all return this one instance, bound to whichever
            // URL was resolved most recently.
            tempRetrofit = mRetrofitInstance;
        }
        return tempRetrofit;
    }

    /**
     * 更新请求地址
     */
    private static void updateBaseUrl() {
        // Expects baseUrlStr to already hold the new URL. Retrofit.Builder.baseUrl throws
        // IllegalArgumentException if that string cannot be parsed as an HTTP URL.
        mRetrofitInstance = getRetrofitInstance();
    }

    /**
     * Builds the main client with a connect timeout only. BasicParamsInterceptor is added before
     * the logger, so the logger sees the request as that interceptor leaves it.
     */
    private static Retrofit getRetrofitInstance() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.d("RetrofitLog", "retrofitBack = " + message);
            }
        });
        //定制okHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new BasicParamsInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(false)
                .build();
        // The method stores the instance in the static field as well as returning it, so any call
        // replaces the shared instance.
        mRetrofitInstance = new Retrofit.Builder().baseUrl(baseUrlStr)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return mRetrofitInstance;
    }

    /**
     * 上传接口实例（懒加载）
     *
     * @param baseUrl 上传服务地址
     */
    private static Retrofit getUploadRetrofitInstance(String baseUrl) {
        // Built only once. The baseUrl passed on the first call is kept, and later arguments are
        // ignored while the field is non-null. The client has no interceptors, so no basic
        // parameters, token or logging are added, and it sets only a connect timeout.
        if (mUploadRetrofitInstance == null) {
            synchronized (NetworkUtil.class) {
                if (mUploadRetrofitInstance == null) {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(false)
                            .build();
                    mUploadRetrofitInstance = new Retrofit.Builder().baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(okHttpClient)
                            .build();
                }
            }
        }
        return mUploadRetrofitInstance;
    }

    /**
     * 获取消息中间件请求接口实例
     */
    public static Retrofit getMessageRetrofitInstance() {
        // Builds a new message instance on every call. Requests pass through the basic-params and
        // token interceptors and then the logger, with all three timeouts set. The base URL comes
        // from TYPE_MESSAGE.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.d("MessageRetrofit", "retrofitBack = " + message);
            }
        });
        //定制okHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new BasicParamsInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
        mMessageRetrofitInstance = new Retrofit.Builder().baseUrl(ServerUrlManager.getUrlByType(ServerUrlManager.TYPE_MESSAGE))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return mMessageRetrofitInstance;
    }

    /**
     * 图片上传接口实例
     */
    public static Retrofit getUploadFileRetrofitInstance() {
        // Builds a new instance on every call with no interceptors and all three timeouts, against
        // TYPE_FILE.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
        // Overwrites the lazily cached upload instance, so later
        // getRetrofitInstance(BASE_UPLOAD_URL) calls return this one.
        mUploadRetrofitInstance = new Retrofit.Builder().baseUrl(ServerUrlManager.getUrlByType(ServerUrlManager.TYPE_FILE))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        return mUploadRetrofitInstance;
    }


    /**
     * @return 返回登录中心的Retrofit对象
     */
    @SuppressWarnings("unused")
    public static Retrofit getRetrofitLoginCenterInstance() {

        // Login-center client. The logger is added before LoginBasicParamsInterceptor, so it
        // records requests before that interceptor runs. No token interceptor is used.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.d("LoginCenterLog", "retrofitBack = " + message);
            }
        });
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .retryOnConnectionFailure(false)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new LoginBasicParamsInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofitLoginCenter = new Retrofit.Builder()
                .baseUrl(ServerUrlManager.getUrlByType(ServerUrlManager.TYPE_LOGIN))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofitLoginCenter;
    }

    /**
     * @return 业务接口的Retrofit对象
     */
    @SuppressWarnings("unused")
    public static Retrofit getVenderRetrofitInstance() {
        // Builds a new vender instance on every call. It runs basic params, then token, then full
        // logging, with all three timeouts. getDefaultRetrofitInstance returns this too.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.d("VenderRetrofitLog", "retrofitBack = " + message);
            }
        });
        // BODY level logs request and response headers and bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new BasicParamsInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(false)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrlManager.getUrlByType(ServerUrlManager.TYPE_VENDER))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        return retrofit;
    }

    /**
     * Same setup as getVenderRetrofitInstance, except the base URL comes from the caller. webAddr
     * must parse as an HTTP URL, and must end with "/" when it has a path, or build() throws
     * IllegalArgumentException.
     */
    public static Retrofit getRetrofitFincreditInstance(String webAddr) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.d("VenderRetrofitLog", "retrofitBack = " + message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new BasicParamsInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(false)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(webAddr)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * @return <初始化请求接口网络实例>
     */
    @SuppressWarnings("unused")
    public static Retrofit getInitRetrofitInstance() {
        // Same interceptor chain and timeouts as the vender client, but pointed at TYPE_REGISTER.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.d("InitRetrofitLog", "retrofitBack = " + message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new BasicParamsInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(false)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrlManager.getUrlByType(ServerUrlManager.TYPE_REGISTER))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }


    /**
     * Points at the vender URL like getVenderRetrofitInstance, but without the token interceptor.
     * It uses CustomGsonConverterFactory instead of the stock Gson converter, so responses are
     * parsed differently from the other clients.
     */
    public static Retrofit getRetrofitMGSyncAccessTokenInstance() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.d("RetrofitMGSyncLog", "retrofitBack = " + message);
            }
        });
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .retryOnConnectionFailure(false)
                .addInterceptor(new BasicParamsInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrlManager.getUrlByType(ServerUrlManager.TYPE_VENDER))
                .client(httpClient)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();

        return retrofit;
    }


    /**
     * json描述帮组类
     *
     * @param request <请求实体基类>
     */
    public static <T extends BaseRequest> String requestToJson(T request) {
        // Creates a new Gson for each call. With default settings, Gson leaves null fields out of
        // the JSON.
        return new Gson().toJson(request);
    }

    /**
     * Returns null for null input. Only fields declared by the object's own class are read, not
     * inherited ones, and static fields are included. Any null String field is first set to "" on
     * the passed object itself, so the argument is changed. Example: a null name field becomes ""
     * on the object and is mapped as "name" -> "".
     */
    public static Map<String, Object> objectToMap(Object object) {
        Map<String, Object> map = null;
        if (object != null) {
            map = new HashMap<>();
            Class clazz = object.getClass();
            Field[] fields = clazz.getDeclaredFields();
            try {
                for (Field field : fields) {
                    // Needed to read and write private fields.
                    field.setAccessible(true);
                    if (field.getType() == String.class) {
                        if (field.get(object) == null) {
                            field.set(object, "");
                        }
                    }
                    // Non-String fields, including null ones, are put exactly as read.
                    map.put(field.getName(), field.get(object));
                }
            } catch (IllegalAccessException e) {
                // On IllegalAccessException the loop stops, and the map filled so far is still
                // returned.
                e.printStackTrace();
            }
            //移除$change字段
            if (map.containsKey("$change")) {
                map.remove("$change");
            }
        }
        return map;
    }

    /**
     * @param e <异常>
     * @return <异常信息>
     */
    public static String getHttpExceptionMessage(Throwable e) {
        String errorMsg = "";
        // Order matters. ConnectException is a subclass of SocketException, so it must be tested
        // before the general SocketException branch or it would get the generic message.
        // SocketTimeoutException is not a SocketException, so it has its own branch.
        if (e instanceof ConnectException) {
            errorMsg = "网络连接失败，请检查您的网络！";
        } else if (e instanceof ConnectTimeoutException) {
            errorMsg = "网络连接超时，请检查您的网络！";
        } else if (e instanceof UnknownHostException) {
            errorMsg = "找不到服务器，请检查您的服务器或网络设置！";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "无法连接到服务器，请检查您的服务器或网络设置！";
        } else if (e instanceof NumberFormatException) {
            errorMsg = "数据包解析异常！";
        } else if (e instanceof JsonSyntaxException) {
            errorMsg = "Json数据解析异常！";
        } else if (e instanceof SocketException) {
            errorMsg = "连接服务器失败！";
        } else {
            // The fallback can return null when the throwable has no message. A null e reaches
            // this line and throws NullPointerException.
            errorMsg = e.getMessage();
        }

        return errorMsg;
    }

    /**
     * 自定义错误代码判断
     */
    public static boolean isSuccess(String resultcode) {
        // Exact, case-sensitive match. Example: "success" or null returns false.
        return resultcode != null && resultcode.equals(SUCCESS);
    }
}

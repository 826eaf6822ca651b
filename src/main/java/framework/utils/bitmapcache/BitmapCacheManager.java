package framework.utils.bitmapcache;

import android.content.Context;

/**
 * 图片缓存管理；mContext 为应用的 Context
 */
public class BitmapCacheManager {

	/**
	 * Resolved once at class load by reflection; if the lookup fails it stays null and is not
	 * retried.
	 */
	public static Context mContext = currentApplication();

	private static Context currentApplication() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			return null;
		}
	}
}

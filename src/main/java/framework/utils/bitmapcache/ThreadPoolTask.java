/*
 * Base for runnable tasks that each carry a request address, with the run body supplied by
 * subclasses.
 */
package framework.utils.bitmapcache;

/**
 * 异步任务
 */
public abstract class ThreadPoolTask implements Runnable {

	protected String url;

	public ThreadPoolTask(String url) {
		this.url = url;
	}

	/** 得到请求地址 **/
	public String getURL() {
		return url;
	}

	/**
	 * 执行请求，在子类实现
	 */
	public abstract void run();
}

package framework.utils.exception;

/**
 * 数据库操作异常
 */
public class DbException extends Exception {

	public DbException(String message) {
		super(message);
	}

	/**
	 * Takes the cause's message as its own; a null cause throws NullPointerException.
	 */
	public DbException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}

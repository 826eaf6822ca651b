package framework.utils.exception;

/**
 * Carries neither message nor cause; only its type tells callers what failed.
 */
public class ConnectionException extends Exception {
}

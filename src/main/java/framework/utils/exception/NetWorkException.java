package framework.utils.exception;

/**
 * Like ConnectionException, it carries no message or cause, only its type.
 */
public class NetWorkException extends Exception {
}

// Part of the cloud server's stand-in (see CloudServer).
package cloud;

/**
 * Thrown by a handler to answer with an envelope carrying this code and message.
 */
public class CloudException extends RuntimeException {

    public final int code;

    public CloudException(int code, String message) {
        super(message);
        this.code = code;
    }
}

/*
 * Unchecked exception with a message and optional cause, so callers need not declare or catch it.
 */
package unnamed;

public class PagingException extends RuntimeException {
    
    private static final long serialVersionUID = 1L;

    public PagingException(String message) {
        super(message);
    }
    
    public PagingException(String message, Exception cause) {
        super(message, cause);
    }
}

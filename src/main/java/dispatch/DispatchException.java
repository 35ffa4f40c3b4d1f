/*
 * Unchecked exception with only the default constructor, so it carries no message or cause.
 */
package dispatch;

public class DispatchException extends RuntimeException {
  private static final long serialVersionUID = 1L;
}

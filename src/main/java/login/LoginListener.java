package login;

/**
 * Marks the holder of the screen a login popup refreshes once the login succeeds.
 */
public interface LoginListener {
}

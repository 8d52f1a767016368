/*
 * The constructor ignores kind and keeps no state, so all instances behave alike.
 */
package impl;

import okhttp3.b_2;

/**
 * The client's default authenticator: it answers no challenge, so 401 and 407 are not followed up.
 */
public final class DefaultImpl implements b_2 {
    public DefaultImpl(int kind) {
    }
}

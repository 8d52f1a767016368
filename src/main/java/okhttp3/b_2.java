/*
 * Interface holding one constant, a DefaultImpl built with 24; interface fields are implicitly
 * public, static and final.
 */
package okhttp3;

import impl.DefaultImpl;

public interface b_2 {
    DefaultImpl a = new DefaultImpl(24);
}

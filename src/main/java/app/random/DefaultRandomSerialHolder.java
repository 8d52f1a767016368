/*
 * On deserialization, readResolve replaces the read object with BaseRandom.Default, so the shared
 * default instance comes back.
 */
package app.random;

import java.io.Serializable;

public final class DefaultRandomSerialHolder implements Serializable {
	
	private final Object readResolve() {
		return BaseRandom.Default;
	}
	
	private static final long serialVersionUID = 0;
	
	public static final DefaultRandomSerialHolder INSTANCE = new DefaultRandomSerialHolder();
}

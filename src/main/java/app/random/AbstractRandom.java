/*
 * Routes the BaseRandom operations to the java.util.Random a subclass returns from getRandom.
 * getRandom is called anew on each operation, so a subclass can hand back a per-thread or held
 * instance.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

/*
 * A Random implementation that is internally using an {@link java.util.Random} instance
 * for the implementation of the actual random ops.
 */
public abstract class AbstractRandom extends BaseRandom {
	
	public abstract Random getRandom();
	
	@Override
	public final int nextBits(int bitCount) {
		// Example: bitCount 5 gives mask -1 and keeps the top 5 bits of nextInt, in 0..31.
		// bitCount 0 gives mask 0 and returns 0, which avoids the shift by 32 that Java treats as
		// no shift.
		return (-bitCount >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
	}
	
	@Override
	public final int nextInt() {
		return getRandom().nextInt();
	}
	
	@Override
	public final int nextInt(int until) {
		return getRandom().nextInt(until);
	}
	
	@Override
	public final long nextLong() {
		return getRandom().nextLong();
	}
	
	@Override
	public final boolean nextBoolean() {
		return getRandom().nextBoolean();
	}
	
	@Override
	public final double nextDouble() {
		return getRandom().nextDouble();
	}
	
	@Override
	public final float nextFloat() {
		return getRandom().nextFloat();
	}
	
	@Override
	public final byte[] nextBytes(byte[] array) {
		// A null array throws before any filling; otherwise the same array is filled in place and
		// returned.
		Intrinsics.checkNotNullParameter(array, "array");
		getRandom().nextBytes(array);
		return array;
	}
}

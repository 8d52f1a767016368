/*
 * Backs AbstractRandom with the calling thread's ThreadLocalRandom. The ranged overloads go
 * straight to its bounded methods, which throw IllegalArgumentException when a bound is not
 * positive or origin is not below bound.
 */
package app.random.threadlocal;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import app.random.AbstractRandom;

public final class ThreadLocalRandomSource extends AbstractRandom {
	@Override
	public final Random getRandom() {
		// Looked up on every call rather than stored, since a ThreadLocalRandom belongs to the
		// thread that obtained it.
		ThreadLocalRandom current = ThreadLocalRandom.current();
		Intrinsics.checkNotNullExpressionValue(current, "current(...)");
		return current;
	}
	
	@Override
	public final double nextDouble(double until) {
		return ThreadLocalRandom.current().nextDouble(until);
	}
	
	@Override
	public final int nextInt(int origin, int bound) {
		return ThreadLocalRandom.current().nextInt(origin, bound);
	}
	
	@Override
	public final long nextLong(long bound) {
		return ThreadLocalRandom.current().nextLong(bound);
	}
	
	@Override
	public final long nextLong(long origin, long bound) {
		return ThreadLocalRandom.current().nextLong(origin, bound);
	}
}

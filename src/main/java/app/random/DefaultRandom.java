/*
 * Supplies the Random held by a ValueHolder built with argument 1, null-checking and casting the
 * held value on each call.
 */
package app.random;

import com.star.rstar.util.ValueHolder;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultRandom extends AbstractRandom {
	public final ValueHolder randomHolder = new ValueHolder(1);
	
	@Override
	public final Random getRandom() {
		Object result = randomHolder.get();
		Intrinsics.checkNotNullExpressionValue(result, "get(...)");
		return (Random) result;
	}
}

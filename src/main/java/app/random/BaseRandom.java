/*
 * Subclasses supply only nextBits, and every other method is built on it. Ranged ints and longs
 * are scaled from nextDouble, and nextBytes fills the given array in place and returns it.
 */
package app.random;

/**
 * A source of random numbers built on nextBits; Default hands out a shared instance.
 */
public abstract class BaseRandom {

	public static final BaseRandom Default = new DefaultRandom();

	public abstract int nextBits(int bitCount);

	public int nextInt() {
		return nextBits(32);
	}

	public int nextInt(int until) {
		return nextInt(0, until);
	}

	public int nextInt(int origin, int bound) {
		// The long cast keeps bound - origin from overflowing. Example: nextInt(5, 10) with
		// nextDouble 0.5 gives 5 + (int) 2.5 = 7, and because nextDouble stays below 1 the result
		// never reaches bound.
		return origin + (int) (nextDouble() * ((long) bound - origin));
	}

	public long nextLong() {
		return ((long) nextInt() << 32) + nextInt();
	}

	public long nextLong(long bound) {
		return nextLong(0, bound);
	}

	public long nextLong(long origin, long bound) {
		return origin + (long) (nextDouble() * (bound - origin));
	}

	public boolean nextBoolean() {
		return nextBits(1) != 0;
	}

	public double nextDouble() {
		// 26 bits shifted up by 27, plus 27 more bits, make 53 random bits; scaling by 2^-53 maps
		// them into [0, 1).
		return (((long) nextBits(26) << 27) + nextBits(27)) * 0x1.0p-53;
	}

	public double nextDouble(double until) {
		return nextDouble() * until;
	}

	public float nextFloat() {
		return nextBits(24) / (float) (1 << 24);
	}

	public byte[] nextBytes(byte[] array) {
		for (int i = 0; i < array.length; i++) {
			array[i] = (byte) nextBits(8);
		}
		return array;
	}
}

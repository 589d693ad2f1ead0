/*
 * A mutable triple of floats whose equality and hash both use the exact float bits of each
 * component.
 */
package app.document;

/*
 * A simple 3-component float value.
 */
public final class Triple3f {
	public float first;
	public float second;
	public float third;

	public Triple3f() {
	}

	public Triple3f(float one, float two, float three) {
		this.first = one;
		this.second = two;
		this.third = three;
	}

	@Override
	public final boolean equals(Object obj) {
		if (((obj instanceof Triple3f) == false))
			return false;

		// Because of the bit comparison, NaN equals NaN, but 0.0 and -0.0 are not equal.
		Triple3f obj2 = (Triple3f) obj;

		// Components are compared by their float bits and no tolerance.
		return ((java.lang.Float.floatToIntBits(obj2.first) == java.lang.Float.floatToIntBits(this.first))
				&& (java.lang.Float.floatToIntBits(obj2.second) == java.lang.Float.floatToIntBits(this.second))
				&& (java.lang.Float.floatToIntBits(obj2.third) == java.lang.Float.floatToIntBits(this.third)));
	}

	@Override
	public final int hashCode() {
		// Mixes third, first and second by multiplying by 397 and XORing; the fields are mutable,
		// so changing one after the object is stored in a hashed collection breaks lookup.
		return (java.lang.Float.floatToIntBits(this.third) * 397 // 0x18D
				^ java.lang.Float.floatToIntBits(this.first)) * 397
				^ java.lang.Float.floatToIntBits(this.second);
	}
}

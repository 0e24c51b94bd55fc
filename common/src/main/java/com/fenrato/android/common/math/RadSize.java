package com.fenrato.android.common.math;

/**
 * Represents size of an object that can be proportionally measured.
 */
public final class RadSize {

	/**
	 * Initializes a new instance of the {@link RadSize} class.
	 * 
	 * @param width
	 *            Double value that represents width.
	 * @param height
	 *            Double value that represents height.
	 */
	public RadSize(double width, double height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Gets the width.
	 */
	public double width;

	/**
	 * Gets the height.
	 */
	public double height;

	/**
	 * Gets empty size.
	 */
	public static RadSize getEmpty() {
		// Fields are public and mutable, so every call returns a new instance rather than a shared
		// one.
		return new RadSize(0.0, 0.0);
	}

	/**
	 * Gets invalid size.
	 */
	public static RadSize getInvalid() {
		return new RadSize(-1.0, -1.0);
	}

	/**
	 * Gets size that represents positive infinity.
	 */
	public static RadSize getInfinitySize() {
		return new RadSize(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
	}

	/**
	 * Gets half width.
	 * 
	 * @return Half of the width.
	 */
	public double halfWidth() {
		return this.width / 2.0;
	}

	/**
	 * Gets half height.
	 * 
	 * @return Half of the height.
	 */
	public double halfHeight() {
		return this.height / 2.0;
	}

	/**
	 * Creates a copy of this instance.
	 * 
	 * @return Copy of this instance.
	 */
	@Override
	public RadSize clone() {
		return new RadSize(this.width, this.height);
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof RadSize) {
			RadSize checkSize = (RadSize) obj;
			// Compared with ==, so a NaN width or height never matches, while 0.0 and -0.0 do.
			return checkSize.width == this.width
					&& checkSize.height == this.height;
		}

		// Reached only for null or a non-RadSize, which cannot be this instance, so this returns
		// false.
		return super.equals(obj);
	}
}

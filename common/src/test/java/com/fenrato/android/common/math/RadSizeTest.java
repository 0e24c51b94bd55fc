/*
 * Pins down the special RadSize values and the basic value behaviour of a size: halving, cloning
 * and equality.
 */
package com.fenrato.android.common.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class RadSizeTest {

	@Test
	public void specialSizes() {
		assertEquals(new RadSize(0, 0), RadSize.getEmpty());
		assertEquals(new RadSize(-1, -1), RadSize.getInvalid());
		assertEquals(Double.POSITIVE_INFINITY, RadSize.getInfinitySize().height, 0);
		// Each getEmpty call must return a fresh instance, so a caller that changes the returned
		// size cannot alter later empty sizes.
		assertNotSame(RadSize.getEmpty(), RadSize.getEmpty());
	}

	@Test
	public void halvesCloneAndEquals() {
		RadSize size = new RadSize(10, 4);
		// The delta of 0 demands exact halves: 10 by 4 gives 5 and 2.
		assertEquals(5, size.halfWidth(), 0);
		assertEquals(2, size.halfHeight(), 0);

		RadSize copy = size.clone();
		assertNotSame(size, copy);
		assertEquals(size, copy);
		// Equality compares both dimensions and rejects other types, even a string that looks like
		// the size.
		assertFalse(size.equals(new RadSize(10, 5)));
		assertFalse(size.equals("10x4"));
	}
}

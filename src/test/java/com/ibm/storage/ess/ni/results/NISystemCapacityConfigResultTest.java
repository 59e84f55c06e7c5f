/*
 * Checks that combining capacity results weights the over-provisioning ratio by each element's
 * total real capacity.
 */
package com.ibm.storage.ess.ni.results;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.storage.ess.ni.application.results.performance.NISystemCapacityConfigResult;

/**
 * Combining the capacity results of several elements gives the over-provisioning ratio of their
 * combined real capacity.
 */
public class NISystemCapacityConfigResultTest {

	/**
	 * Free capacity is total minus allocated, and the same seven values appear twice. The ratio is
	 * passed twice, and every other field is zero.
	 */
	private static NISystemCapacityConfigResultImpl result(long total, long allocated, float ratio) {
		return new NISystemCapacityConfigResultImpl(total, total - allocated, allocated, 0, 0, allocated, 0,
				total, total - allocated, allocated, 0, 0, allocated, 0,
				0, 0, 0, 0, 0, 0, 0,
				0, ratio, ratio, 0.0F, true, 0);
	}

	@Test
	public void combinedRatioIsWeightedByRealCapacity() {
		NISystemCapacityConfigResult combined = (NISystemCapacityConfigResult) result(100, 80, 0.5F)
				.combine(new Object[] { result(100, 80, 0.5F), result(300, 60, 1.5F) });

		assertEquals(400, combined.getSystemTotalRealCapacity());
		// The expected value is (100 × 0.5 + 300 × 1.5) / 400 = 1.25. Weighting by allocated
		// capacity, 80 and 60, would give about 0.93 instead.
		assertEquals(1.25F, combined.getSystemOpRatio(), 0.001F);
		assertEquals(1.25F, combined.getFBOpRatio(), 0.001F);
	}
}

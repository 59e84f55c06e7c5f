/*
 * Checks that a volume performance sample keeps its cache fast-write and NVS delay counters
 * through Java serialization and deserialization.
 */
package com.ibm.storage.ess.ni.results;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class NIVolumePerformanceSampleDataImplTest {

	@Test
	public void cacheAndNvsCountersSurviveSerialization() throws Exception {
		// The counters get the distinct values 1 to 14, so each getter's expected number, 7 to 10,
		// identifies which argument position it reads.
		NIVolumePerformanceSampleDataImpl sample = new NIVolumePerformanceSampleDataImpl(null,
				1000L, 60, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(sample);
		// Closing flushes the object stream's buffer before toByteArray reads the bytes.
		out.close();
		NIVolumePerformanceSampleDataImpl copy = (NIVolumePerformanceSampleDataImpl) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertEquals(7, copy.getCacheFastWriteReadRequests());
		assertEquals(8, copy.getCacheFastWriteRequests());
		assertEquals(9, copy.getCacheFastWriteReadHits());
		assertEquals(10, copy.getNVSSpaceDelayingDFW());
	}
}

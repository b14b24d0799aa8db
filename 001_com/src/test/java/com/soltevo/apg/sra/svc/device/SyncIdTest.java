package com.soltevo.apg.sra.svc.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class SyncIdTest {
	/** A time in a unit 1000 times finer is scaled down, in the string and in the time; one that scaling leaves out of range is refused. */
	@Test
	public void finerTimeIsScaledIntoRange() {
		long now = System.currentTimeMillis();
		SyncId id = new SyncId(now * 1000, 1);
		// The string is "sync_", the time in milliseconds, "_" and the second argument.
		assertEquals("sync_" + now + "_1", id.toString());
		assertEquals(now, id.time);
		// 60000 ms ahead of now is out of range even after scaling.
		assertThrows(IllegalArgumentException.class, () -> new SyncId(now + 60000, 1));
	}
}

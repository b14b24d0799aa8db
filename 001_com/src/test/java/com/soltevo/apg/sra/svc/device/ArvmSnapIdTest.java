package com.soltevo.apg.sra.svc.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ArvmSnapIdTest {
	/** Ids of one time differ, keep the time scaled into range, and are read back from their strings. */
	@Test
	public void idsOfOneTime() {
		long now = System.currentTimeMillis();
		// A time 1000 times finer is scaled back to milliseconds.
		ArvmSnapId scaled = new ArvmSnapId(now * 1000);
		ArvmSnapId id = new ArvmSnapId(now);
		assertEquals(now, scaled.getTime());
		assertNotEquals(scaled.toString(), id.toString());
		assertEquals(now, new ArvmSnapId(id.toString()).getTime());
		// A time 60000 ms ahead of now stays out of range and is refused.
		assertThrows(IllegalArgumentException.class, () -> new ArvmSnapId(now + 60000));
	}
}

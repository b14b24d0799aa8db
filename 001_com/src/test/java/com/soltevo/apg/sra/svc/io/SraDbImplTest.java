/*
 * Stores a group's sync time and progress times, clears the progress, and checks that only the
 * progress time went back to zero.
 */
package com.soltevo.apg.sra.svc.io;

import static org.junit.Assert.assertEquals;

import com.soltevo.apg.sra.svc.notif.NotificationSink;
import com.soltevo.apg.sra.svc.notif.NotificationSinkImpl;

import java.nio.file.Files;

import org.junit.Test;

public class SraDbImplTest {
	/** Clearing a group's progress time leaves its synchronization time. */
	@Test
	public void clearProgTimeKeepsSyncTime() throws Exception {
		// Points java.util.prefs at a fresh temporary folder, so the stored values come from this
		// run alone.
		System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
		NotificationSink sink = new NotificationSinkImpl(null);
		SraDbImpl db = new SraDbImpl();
		db.persistSyncTime("array", "group", 1234);
		db.persistAmgProgTime("group", 50, 60);
		db.clearProgTime("array", "group");
		assertEquals(1234, db.retreiveSyncTime("array", "group", sink));
		assertEquals(0, db.retreiveAmgProgTime("group", sink));
	}
}

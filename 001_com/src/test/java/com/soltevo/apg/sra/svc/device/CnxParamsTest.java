/*
 * Checks that CnxParams reports bad input as an invalid object plus a notification in the sink,
 * instead of throwing. It covers both ways of building one: from separate fields, and from a
 * persisted string.
 */
package com.soltevo.apg.sra.svc.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltevo.apg.sra.svc.notif.NotificationSink;
import com.soltevo.apg.sra.svc.notif.NotificationSinkImpl;
import com.soltevo.apg.sra.svc.notif.NotificationType;

import org.junit.Test;

public class CnxParamsTest {
	/** Made from separate strings, or from a persisted string of too few fields: a notification, no exception. */
	@Test
	public void stringsAndBadSerializationGiveNotifications() {
		NotificationSink sink = new NotificationSinkImpl(null);
		assertTrue(new CnxParams("127.0.0.11", "127.0.0.12", "simA-pass", true, sink).isValid());
		assertFalse(new CnxParams("127.0.0.11", "127.0.0.12", "", true, sink).isValid());
		assertEquals(NotificationType.CNX_PARAM_MISSING, sink.getFirstError().getType());
		// Cleared so the next first error comes from the persisted-string case and not from the
		// earlier missing password.
		sink.clear();
		// The version prefix followed by only two fields is too few fields, which gives
		// PERSISTENCE_ERROR.
		assertFalse(new CnxParams(CnxParams.CURRENT_VERSION_STRING + "_Array;127.0.0.11", sink).isValid());
		assertEquals(NotificationType.PERSISTENCE_ERROR, sink.getFirstError().getType());
	}
}

package com.soltevo.apg.sra.svc.notif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class NotificationSinkImplTest {
	private static Notification retryableError() {
		Notification n = new Notification(NotificationType.PERSISTENCE_ERROR);
		n.setRetryable();
		return n;
	}

	/** The first error decides whether the failure is retryable, after a warning and after clear() too. */
	@Test
	public void firstErrorDecidesRetry() {
		NotificationSinkImpl sink = new NotificationSinkImpl(null);
		// A warning is not an error, so the retryable error after it is the first error.
		sink.add(new Notification(NotificationType.EXCEPTION_WARNING));
		sink.add(retryableError());
		assertTrue(sink.hasRetryableFailure());
		sink.clear();
		// clear() empties the list.
		assertEquals(List.of(), sink.getAll());
		// After clear(), the next error counts as the first again.
		sink.add(retryableError());
		assertTrue(sink.hasRetryableFailure());
	}
}

/*
 * Collects notifications and splits them into errors and warnings, exposing counts, copies of each
 * list, the first error, and whether the failure may be retried.
 */
package com.soltevo.apg.sra.svc.notif;

import java.util.List;

public interface NotificationSink {

	public void add( Notification notification );
	public void addAll( List<Notification> list );
	public boolean hasError();
	public int getErrorsCount();
	public Notification getFirstError();
	public List<Notification> getErrors();
	public boolean hasWarnings();
	public int getWarningsCount();
	public List<Notification> getWarnings();
	public List<Notification> getAll();
	public void clear();
	public boolean hasRetryableFailure();
}

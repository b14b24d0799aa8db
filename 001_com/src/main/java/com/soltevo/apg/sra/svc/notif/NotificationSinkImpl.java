/*
 * Stores notifications in arrival order, sorts each into errors or warnings by its type, and logs
 * each one as it arrives. One mutex guards every list and the retry flag, so readers see a
 * consistent state and receive copies rather than live lists.
 */
package com.soltevo.apg.sra.svc.notif;

import com.loem.devicemgt.exceptions.SanModelException;
import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.config.SRAConfiguration;

import java.util.ArrayList;
import java.util.List;

public class NotificationSinkImpl implements NotificationSink {

	private final Logger log = Logger.getLogger();
	
	public static final String DEVMGT_X_PKG = SanModelException.class.getPackage().getName();
	

	List<Notification> notifications = new ArrayList<>();
	protected List<Notification> errors = new ArrayList<>();
	protected List<Notification> warnings = new ArrayList<>();
	protected SRAConfiguration config;
	private Object logMutex = new Object();
	/**
	 * Mirrors the retry flag of the first error and is reset only by clear.
	 */
	private boolean retryable = false;
	
	
	public NotificationSinkImpl(SRAConfiguration config) {
		this.config = config;
	}

	
	@Override
	public void add(Notification notification) {
		
		synchronized(logMutex) {
			// check for duplicates ...
			if (notifications.contains(notification)) {
				log.error( String.format("duplicate notification  %s", notification.toString() ));
			}
			
			notifications.add(notification);
			if (notification.isError()) {
				errors.add(notification);
				// the first error decides whether the failure is retryable
				if (errors.size() == 1) {
					retryable = notification.isRetryable();
				}
			} else {
				warnings.add(notification);
			}
					
			log.log(notification, config, 1);
						
		}
	}

	@Override
	public int getWarningsCount() {
		synchronized(logMutex) {
			return warnings.size();		
		}
	}

	@Override
	public boolean hasError() {
		synchronized(logMutex) {
	 		return errors.size() > 0;			
		}
	}

	@Override
	public void addAll(List<Notification> notifications) {
		synchronized(logMutex) {
			// add takes the same monitor again, which Java allows, and holding it across the loop
			// keeps the batch from interleaving with other threads' adds.
			for(Notification n : notifications) {
				add(n);
			}	
		}
	}

	@Override
	public List<Notification> getErrors() {
		List<Notification> ret = null;
		synchronized(logMutex) {
			ret = new ArrayList<>();
			ret.addAll(errors);

		}
		return ret;
	}

	@Override
	public List<Notification> getWarnings() {
		List<Notification> ret = null;
		synchronized(logMutex) {
			ret = new ArrayList<>();
			ret.addAll(warnings);	
		}
		return ret;
	}
	

	@Override
	public void clear() {
		synchronized(logMutex) {
 			retryable = false;
			notifications.clear();
			errors.clear();
			warnings.clear();			
		}
	}


	@Override
	public int getErrorsCount() {
		synchronized(logMutex) {
	 		return errors.size();			
		}
	}


	@Override
	public Notification getFirstError() {
		synchronized(logMutex) {
			// Null when no error has arrived since creation or the last clear.
			if ( errors.size() == 0 ){
				return null;
			}
			return errors.get(0);	
		}
	}


	@Override
	public List<Notification> getAll() {
		List<Notification> ret = null;
		synchronized(logMutex) {
			ret = new ArrayList<>();
			ret.addAll( notifications );
		}
		return ret;
	}

	@Override
	public boolean hasWarnings() {
		synchronized(logMutex) {
	 		return warnings.size() > 0;			
		}
	}

	@Override
	public boolean hasRetryableFailure() {
		synchronized(logMutex) {
	 		return retryable;			
		}
	}
	

}

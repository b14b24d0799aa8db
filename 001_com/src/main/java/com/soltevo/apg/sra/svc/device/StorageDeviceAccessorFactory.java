/*
 * Creates accessors to storage devices from connection parameters, reporting problems through a
 * notification sink; init must succeed before create, and deinit releases the devices.
 */
package com.soltevo.apg.sra.svc.device;

import com.soltevo.apg.sra.log.MsgSink;
import com.soltevo.apg.sra.svc.notif.NotificationSink;

public interface StorageDeviceAccessorFactory {
	boolean init(MsgSink msgSink);
	StorageDeviceAccessor create(CnxParams cnxParams, boolean commRequired, NotificationSink nSink);
	StorageDeviceAccessor create(CnxParams cnxParams, boolean commRequired, NotificationSink nSink, boolean reInitialiaze);
	void deinit();
}

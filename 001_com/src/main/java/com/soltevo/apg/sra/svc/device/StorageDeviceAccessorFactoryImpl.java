/*
 * Builds storage device accessors on a device management library, caching one registered device
 * per connection id so later requests for that id reuse it. init starts the library's manager with
 * a single legacy platform and sends the library's logging to this program's log, and create
 * refuses to run until that has succeeded. create checks the device against the platform,
 * registers it once, verifies the password and reads the array name, and it reports each failure
 * as a notification and a null result. Map and manager access is serialized on one mutex, and
 * deinit removes the registered devices and resets the state.
 */
package com.soltevo.apg.sra.svc.device;

import com.loem.devicemgt.StorageDevice;
import com.loem.devicemgt.StorageDeviceManager;
import com.loem.devicemgt.StorageDeviceWorker;
import com.loem.devicemgt.StoragePlatform;
import com.loem.devicemgt.exceptions.CodeType;
import com.loem.devicemgt.exceptions.MsgInfo;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.ArrayMetaData;
import com.loem.devicemgt.model.PasswordStatus;
import com.soltevo.apg.sra.log.JuliToSraLogHandler;
import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.log.MsgSink;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationSink;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.sra.util.Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Handler;

public class StorageDeviceAccessorFactoryImpl implements StorageDeviceAccessorFactory {
	private static final Logger log = Logger.getLogger();
	/**
	 * Cached devices keyed by CnxParams id; an entry is added only after the password check passes
	 * and the array name has been read.
	 */
	protected Map<String, StorageDevice> storageDeviceMap = new HashMap<String, StorageDevice>();
	protected StorageDeviceManager deviceManager;
	protected StoragePlatform plat;
	private boolean initialized = false;
	private Object mutex = new Object();

	@Override
	public StorageDeviceAccessor create(CnxParams cnxParams, boolean commRequired, NotificationSink nSink) {
		// Delegates with reInitialiaze false, so an id that is already cached is returned without
		// checking the platform again.
		return create(cnxParams, commRequired, nSink, false);
	}

	@Override
	public StorageDeviceAccessor create(CnxParams cnxParams, boolean commRequired, NotificationSink nSink, boolean reInitialiaze) {
		if (!this.initialized) {
			throw new IllegalStateException("Not Initialized");
		}
		synchronized(mutex) {
			StorageDevice storageDevice = null;
			StorageDeviceAccessor sda = null;
			// A new id, or any id when reInitialiaze is true, goes through the platform check;
			// otherwise a cached id goes straight to the final branch.
			if (!storageDeviceMap.containsKey(cnxParams.getId()) || reInitialiaze) {
				ArrayMetaData metaData = new ArrayMetaData();
				String ip1 = cnxParams.getIp1();
				String ip2 = cnxParams.getIp2();
				metaData.addUrl(ip1);
				metaData.addUrl(ip2);
				metaData.setPasswd(cnxParams.getPassword());
				// An unmanageable device is reported as NOT_MANAGEABLE when the caller needs
				// communication, and only as a reachability warning otherwise; either way the
				// caller gets null.
				if (!plat.isDeviceManagedByThisPlatform(metaData)) {
					NotificationType nt = null;
					if (commRequired) {
						nt = NotificationType.NOT_MANAGEABLE;
					} else {
						nt = NotificationType.CANNOT_REACH_ARRAY_WARNING;
					}
					Notification n = new Notification(nt);
					n.addArgument(ArgumentType.IpAddr, ip1);
					n.addArgument(ArgumentType.IpAddr2, ip2);
					nSink.add(n);
					return null;
				}
				// Reached only with reInitialiaze true: the device passed the platform check
				// again, but the cached device is reused rather than added a second time.
				if (storageDeviceMap.containsKey(cnxParams.getId())) {
					storageDevice = storageDeviceMap.get(cnxParams.getId());
					sda = new StorageDeviceAccessorImpl(cnxParams, storageDevice);
					return sda;
				} else {
					StorageDeviceWorker worker = null;
					try {
						storageDevice = deviceManager.addDevice(metaData);
						if (storageDevice.getPasswordStatus() == PasswordStatus.fail) {
							Notification error = null;
							error = new Notification(NotificationType.INVALID_PASSWORD);
							error.addArgument(ArgumentType.IpAddr, ip1);
							error.addArgument(ArgumentType.IpAddr2, ip2);
							nSink.add(error);
							return null;
						} else {
							sda = new StorageDeviceAccessorImpl(cnxParams, storageDevice);
							// The name is read through the new accessor before the device is
							// cached, so if this step throws, the map is left unchanged.
							String name = ((StorageDeviceAccessorImpl)sda).basicSvc().getName();
							storageDevice.setName(name);
							storageDevice.setOnline(true);
							log.trivia(Util.fmt("Array %s worker established.", name));
							storageDeviceMap.put(cnxParams.getId(), storageDevice);
							return sda;
						}
					} catch (SanModelException e) {
						String msg = e.getMessage();
						Notification error = null;
						MsgInfo msgInfo = e.getMsgInfo();
						long code = msgInfo.getCode();
						// Only symbolic return codes 30, 218 and 29, and only when the exception
						// has a message, become the specific password or authentication
						// notifications below; any other failure gets a generic notification built
						// from the exception.
						boolean symCode = msgInfo.getCodeType().equals(CodeType.SymbolRetCode);
						if (msg != null) {
							if (symCode && code == 30) {
								error = new Notification(NotificationType.INVALID_PASSWORD);
							}
							if (symCode && code == 218) {
								error = new Notification(NotificationType.PASSWORD_FAILURE_LOCKOUT);
							}
							if (symCode && code == 29) {
								error = new Notification(NotificationType.AUTHENTICATION_FAILURE);
							}
						}
						if (error != null) {
							error.addArgument(ArgumentType.IpAddr, ip1);
							error.addArgument(ArgumentType.IpAddr2 , ip2);
						} else {
							String context = String.format("making device worker for IPs %s and %s", ip1, ip2);
							error = new Notification(e);
							log.error(context);
						}
						// This failure goes to the sink and reaches the caller as null rather than
						// being rethrown.
						nSink.add(error);
						return null;
					}
				}
			} else {
				storageDevice = storageDeviceMap.get(cnxParams.getId());
				sda = new StorageDeviceAccessorImpl(cnxParams, storageDevice);
				return sda;
			}
		}
	}

	@Override
	public boolean init(MsgSink msgSink) {
		synchronized(mutex) {
			java.util.Properties props = new java.util.Properties();
			// One platform named legacy is configured, and the same name fetches it from the
			// manager below.
			props.put("platform.list", "legacy");
			props.put("legacy.platformclass", "com.loem.devicemgtimpl.platforms.legacy.LegacyPlatform");

			java.util.logging.Logger devLibLogger = java.util.logging.Logger.getLogger(StorageDevice.class.getName());
			Handler juliHandler = new JuliToSraLogHandler();
			// Adds a handler to the library's JUL logger so its records reach this program's log.
			devLibLogger.addHandler(juliHandler);
			try {
				StorageDeviceManager.init(props, devLibLogger);
			} catch (Exception e) {
				// On failure the error goes to the caller's message sink and false is returned,
				// leaving initialized false so create keeps refusing.
				msgSink.println(Util.fmtX(e, "trying to initialize DeviceManager"));
				msgSink.printStackTrace(e);
				return false;
			}
			deviceManager = StorageDeviceManager.getInstance();
			plat = deviceManager.getPlatform("legacy");
			initialized = true;
			return true;
		}
	}
	/**
	 * Same setup as init(MsgSink), but failures are written to this class's logger as warnings.
	 */
	private boolean init() {
		synchronized(mutex) {
			java.util.Properties props = new java.util.Properties();
			props.put("platform.list", "legacy");
			props.put("legacy.platformclass", "com.loem.devicemgtimpl.platforms.legacy.LegacyPlatform");

			java.util.logging.Logger devLibLogger = java.util.logging.Logger.getLogger(StorageDevice.class.getName());
			Handler juliHandler = new JuliToSraLogHandler();
			devLibLogger.addHandler(juliHandler);
			try {
				StorageDeviceManager.init(props, devLibLogger);
			} catch (Exception e) {
				log.warning(Util.fmtX(e, "trying to initialize DeviceManager"));
				log.warning(Arrays.toString(e.getStackTrace()));
				return false;
			}
			deviceManager = StorageDeviceManager.getInstance();
			plat = deviceManager.getPlatform("legacy");
			initialized = true;
			return true;
		}
	}

	@Override
	public void deinit() {
		synchronized(mutex) {
			// A failed removal is ignored, so the remaining devices are still removed and the
			// manager is still deinitialized.
			for (String key : storageDeviceMap.keySet()) {
				StorageDevice sd = storageDeviceMap.get(key);
				try {
					deviceManager.removeDevice(sd.getId());
				} catch (SanModelException e) {
				}
			}
			StorageDeviceManager.deinit();
			storageDeviceMap.clear();
			// After this, create throws IllegalStateException until init succeeds again.
			initialized = false;
		}
	}
}

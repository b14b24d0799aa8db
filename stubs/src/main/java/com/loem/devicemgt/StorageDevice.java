// Stand-in for the array-management library (simulated arrays): a connection to one array, by its two
// management addresses and password; its services act on the array.
package com.loem.devicemgt;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.ArrayMetaData;
import com.loem.devicemgt.model.PasswordStatus;

public interface StorageDevice {
	void changePassword(ArrayMetaData info) throws SanModelException;

	String getDeviceType();

	Long getId();

	ArrayMetaData getInfo();

	String getName();

	PasswordStatus getPasswordStatus();

	<T> T getService(Class<T> serviceInterface);

	boolean isKnownButNotSupported();

	boolean isOnline();

	void setInfo(ArrayMetaData info);

	void setKnownButNotSupported(boolean knownButNotSupported);

	void setName(String name);

	void setOnline(boolean online);

	boolean verifyPassword();
}

// Stand-in for the array-management library (simulated arrays): a connection to a simulated array with the password
// it was given; its services are the array's.
package com.loem.devicemgtimpl.sim;

import com.loem.devicemgt.StorageDevice;
import com.loem.devicemgt.exceptions.EnumeratedMsgTag;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.ArrayMetaData;
import com.loem.devicemgt.model.PasswordStatus;

class Device implements StorageDevice {
	final SimArray array;
	private final Long id;
	private ArrayMetaData info;
	private String name;
	private boolean online;
	private boolean knownButNotSupported;

	Device(SimArray array, Long id, ArrayMetaData info) {
		this.array = array;
		this.id = id;
		this.info = info;
		name = array.getName();
	}

	@Override
	public <T> T getService(Class<T> serviceInterface) {
		return serviceInterface.cast(array);
	}

	@Override
	public PasswordStatus getPasswordStatus() {
		return verifyPassword() ? PasswordStatus.valid : PasswordStatus.fail;
	}

	@Override
	public boolean verifyPassword() {
		return array.accepts(info.getPasswd());
	}

	// sets the array's password to the one in the new connection info
	@Override
	public void changePassword(ArrayMetaData newInfo) throws SanModelException {
		if (!verifyPassword()) {
			throw San.fail(30, EnumeratedMsgTag.InvalidPassword, name);
		}
		array.password = newInfo.getPasswd();
		info = newInfo;
	}

	@Override
	public String getDeviceType() {
		return "legacy";
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public ArrayMetaData getInfo() {
		return info;
	}

	@Override
	public void setInfo(ArrayMetaData info) {
		this.info = info;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public void setOnline(boolean online) {
		this.online = online;
	}

	@Override
	public boolean isKnownButNotSupported() {
		return knownButNotSupported;
	}

	@Override
	public void setKnownButNotSupported(boolean knownButNotSupported) {
		this.knownButNotSupported = knownButNotSupported;
	}
}

// Stand-in for the array-management library (simulated arrays): how an array is reached for remote mirroring.
package com.loem.devicemgt.model;

public interface RemoteArrayData {
	int getCfgGen();

	String getPassword();

	String getRemoteNodeWwn();

	String getWwn();

	void setPassword(String password);

	void setRemoteNodeWwn(String wwn);

	void setWwn(String wwn);
}

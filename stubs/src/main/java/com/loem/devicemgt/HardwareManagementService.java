// Stand-in for the array-management library (simulated arrays): an array's hardware: WWN, clock, drives, ports, features.
package com.loem.devicemgt;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.DiskDrive;
import com.loem.devicemgt.model.HbaPort;
import com.loem.devicemgt.model.PremiumFeatureType;
import com.loem.devicemgt.model.StorageDeviceIdBundle;

import java.util.List;

public interface HardwareManagementService extends FeatureService {
	long getAnyControllerTime() throws SanModelException;

	List<DiskDrive> getDrives() throws SanModelException;

	StorageDeviceIdBundle getIdBundle();

	List<HbaPort> getStoragePorts() throws SanModelException;

	List<PremiumFeatureType> getSupportedFeatures() throws SanModelException;

	String getWwn() throws SanModelException;
}

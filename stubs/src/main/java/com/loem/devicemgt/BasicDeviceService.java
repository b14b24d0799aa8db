// Stand-in for the array-management library (simulated arrays): an array's identity as it names itself.
package com.loem.devicemgt;

import com.loem.devicemgt.exceptions.SanModelException;

public interface BasicDeviceService extends FeatureService {
	String getName() throws SanModelException;
}

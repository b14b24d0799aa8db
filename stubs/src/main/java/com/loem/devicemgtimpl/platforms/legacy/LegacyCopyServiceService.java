// Stand-in for the array-management library (simulated arrays): the legacy platform's copy services,
// which can also form a legacy remote volume mirror.
package com.loem.devicemgtimpl.platforms.legacy;

import com.loem.devicemgt.CopyServicesService;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.RemoteArrayData;

public interface LegacyCopyServiceService extends CopyServicesService {
	void createRemoteVolumeMirror(String sourceVolumeId, String targetVolumeWwn, RemoteArrayData remote, int writeMode,
			int priority, boolean autoResync) throws SanModelException;
}

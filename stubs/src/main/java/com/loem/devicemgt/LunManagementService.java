// Stand-in for the array-management library (simulated arrays): which volume a host or host group sees at which LUN.
package com.loem.devicemgt;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.LunMapping;
import com.loem.devicemgt.model.ManagedObject;
import com.loem.devicemgt.model.MappableObject;

import java.util.List;

public interface LunManagementService extends FeatureService {
	void addLunMapping(ManagedObject<LunMapping> target, MappableObject object, int lun) throws SanModelException;

	void deleteLunMapping(LunMapping mapping) throws SanModelException;

	List<LunMapping> getLunMappings() throws SanModelException;
}

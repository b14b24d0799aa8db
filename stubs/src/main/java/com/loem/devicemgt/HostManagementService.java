// Stand-in for the array-management library (simulated arrays): the hosts, host groups and initiator ports an array knows.
package com.loem.devicemgt;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.HbaPort;
import com.loem.devicemgt.model.Host;
import com.loem.devicemgt.model.HostGroup;

import java.util.List;

public interface HostManagementService extends FeatureService {
	List<HostGroup> getHostGroups() throws SanModelException;

	List<Host> getHosts() throws SanModelException;

	List<HbaPort> getUnconfiguredHostPorts() throws SanModelException;
}

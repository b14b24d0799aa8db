package com.soltevo.apg.sra.svc.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.loem.devicemgt.model.Host;
import com.loem.devicemgt.model.HostGroup;
import com.soltevo.apg.sra.svc.notif.NotificationSink;
import com.soltevo.apg.sra.svc.notif.NotificationSinkImpl;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DeviceMappingTest {
	/** An object of the interface whose methods give the values named for them. */
	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> type, Map<String, Object> values) {
		// Methods not in the map return null; a primitive return such as isDefaultGroup must be in
		// the map, or the proxy throws NullPointerException.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> values.get(m.getName()));
	}

	/** A LUN of a host in a group, neither of which had a LUN in use when the map was read. */
	@Test
	public void addLunInUseOfTargetsWithNoLunsYet() throws Exception {
		Host host = fake(Host.class, Map.of("getId", "H1", "getGroupId", "G1"));
		HostGroup group = fake(HostGroup.class, Map.of("getId", "G1", "isDefaultGroup", false));
		// A mutable map, since addLunInUse adds to the very map the accessor returned; Map.of
		// could not be changed.
		Map<String, List<Integer>> luns = new HashMap<String, List<Integer>>();
		DeviceMapping dm = new DeviceMapping(fake(StorageDeviceAccessor.class, Map.of("getName", "A", "getLunsInUseMap", luns,
				"getPortToHostMap", Map.of(), "getUnconfiguredHbaAddrs", List.of(), "getHostGroups", List.of(group), "getHosts",
				List.of(host))));
		NotificationSink sink = new NotificationSinkImpl(null);
		// The maps are read here, before any LUN is added.
		assertTrue(dm.getPortMappingInfo(sink));
		dm.addLunInUse(sink, host, 3);
		// Both the host H1 and its group G1 get a new list holding LUN 3.
		assertEquals(Map.of("H1", List.of(3), "G1", List.of(3)), luns);
	}
}

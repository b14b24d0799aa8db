package com.soltevo.apg.sra;

import static com.soltevo.apg.sra.Sim.*;
import static org.junit.Assert.assertEquals;

import com.loem.devicemgt.CopyServicesService2;
import com.loem.devicemgt.StorageDevice;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The rules the array commands rest on: connections, device ids, access groups, and a peer that cannot be reached. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ArrayRulesTest {
	/**
	 * A rig of its own, so these rules do not disturb ArrayCommandsTest's sequence. Both a3 tests
	 * still run in a fixed order, because the full names decide it: accessGroup sorts before
	 * restore.
	 */
	private static SraRig rig;
	/** a connection to addresses no array has */
	private static final String NOWHERE = "127.0.0.9";

	@BeforeClass
	public static void start() throws Exception {
		rig = new SraRig();
	}

	@AfterClass
	public static void stop() throws Exception {
		rig.stop();
	}

	/** With the peer out of reach, the group is discovered from the settings an earlier discovery stored. */
	@Test
	public void a0discoverDevicesWithPeerUnreachable() throws Exception {
		String params = "<DiscoverDevicesParameters>" + ids(A, B) + "</DiscoverDevicesParameters>";
		// The result is ignored, but this discovery, with the peer reachable, stores the settings
		// the next call falls back on.
		rig.command("discoverDevices", connections(ARRAY_A, PEER_B) + params);
		String response = rig.command("discoverDevices", connections(ARRAY_A, cnx("PeerArray", NOWHERE, "x")) + params);
		assertHas(response, "<Warning code=\"2102\">", "<ConsistencyGroup id=\"" + CG + "\" state=\"readWrite\">",
				"<TargetDevice key=\"" + B_CG2 + "\"/>");
	}

	@Test
	public void a1discoverArraysWithBadConnections() throws Exception {
		// Each failure is reported with the address that was tried.
		assertHas(rig.command("discoverArrays", connections(cnx("Array", "127.0.0.3", "wrong"))), "<Error code=\"1111\">",
				">127.0.0.31</ntap:IpAddr>");
		assertHas(rig.command("discoverArrays", connections(cnx("Array", NOWHERE, "x"))), "<Error code=\"1108\">",
				">127.0.0.91</ntap:IpAddr>");
		// Only IP1 is given, though the connection parameters offer IP2 as well.
		String oneAddress = "<Connection id=\"Array\"><Addresses><Address id=\"IP1\">127.0.0.11</Address></Addresses>"
				+ "<Password>simA-pass</Password></Connection>";
		assertHas(rig.command("discoverArrays", connections(oneAddress)), "<Error code=\"1105\">", ">127.0.0.11</ntap:IpAddr>");
	}

	@Test
	public void a2unknownDeviceIds() throws Exception {
		// The same unknown id is used for a group and for a device; each is expected to get its
		// own error.
		String unknown = "60:0A:0B:80:00:26:5A:A1:00:00:10:99:5C:3E:A1:99";
		String response = rig.command("syncOnce", connections(ARRAY_A, PEER_B) + "<SyncOnceParameters>" + ids(A, B)
				+ "<ConsistencyGroups><ConsistencyGroup id=\"" + unknown + "\"/></ConsistencyGroups><SourceDevices><SourceDevice id=\""
				+ unknown + "\"/></SourceDevices></SyncOnceParameters>");
		assertHas(response, "<Error code=\"1318\">", "<Error code=\"1300\">");
	}

	/** An initiator no host has, and one logged in but given to no host: the PiT view is made but not mapped. */
	@Test
	public void a3accessGroupOfUnknownInitiators() throws Exception {
		String response = rig.command("testFailoverStart", connections(ARRAY_B) + "<TestFailoverStartParameters><ArrayId>" + B
				+ "</ArrayId>" + hosts("21:00:00:24:FF:4B:00:77", "21:00:00:24:FF:4B:00:99") + "<TargetDevices>" + target(B_R)
				+ "</TargetDevices></TestFailoverStartParameters>");
		assertHas(response, "<Warning code=\"2202\">", ">21:00:00:24:FF:4B:00:77</ntap:PortId>", "<Warning code=\"2201\">",
				">21:00:00:24:FF:4B:00:99</ntap:PortId>");
		// An empty list: the view exists but was mapped to no host.
		assertEquals(List.of(), mappings(B, "SRMt-Legacy_DS1"));
	}

	/** restoreReplication on A puts the member the group has lost back into it, as the settings name it. */
	@Test
	public void a3restoreReplicationOfGroupShortOfMember() throws Exception {
		List<String> settings = querySettings(rig, connections(ARRAY_A, PEER_B), A, B, A_R);
		StorageDevice a = device(A);
		CopyServicesService2 copy = a.getService(CopyServicesService2.class);
		// Forcibly removes the group's second member on A, so that restoreReplication has one to
		// put back; the count goes from 1 back to 2.
		copy.removeAsyncMirrorGroupMemberForce(copy.getAmgMembers(List.of(a), null, amg(A), false).get(1), true, false);
		String response = rig.command("restoreReplication", connections(ARRAY_A, PEER_B)
				+ configure("RestoreReplicationParameters", A, B, A_R, settings));
		assertEquals(2, all("(<Success/>)", response).size());
		assertEquals(2, amgMembers(A));
	}

	/**
	 * A failover to B while A's management addresses cannot be reached: the group's members are taken out of the group,
	 * the legacy mirror is reversed by B, B's volumes are mapped; A's mappings stay, as nothing could unmap them.
	 */
	@Test
	public void a4failoverWithPeerUnreachable() throws Exception {
		// Only B can be reached; A is named by an address no array has.
		String response = rig.command("failover", connections(ARRAY_B, cnx("PeerArray", NOWHERE, "x")) + "<FailoverParameters><ArrayId>" + B
				+ "</ArrayId>" + HOSTS_B + targets(B_CG1, B_CG2, B_R) + "</FailoverParameters>");
		assertHas(response, "<Warning code=\"2102\">", "<TargetGroup key=\"" + CG + "\" id=\"" + CG + "\" state=\"readWrite\">",
				"<TargetDevice key=\"" + B_R + "\" id=\"" + B_R + "\" state=\"readWrite\">");
		// The group on B is left with no members, since they were taken out to promote them alone.
		assertEquals(0, amgMembers(B));
		assertEquals(B_R, pair().getBase().getWwn());
		for (String name : new String[] { "CG_DS1", "CG_DS2", "Legacy_DS1" }) {
			assertEquals(List.of("G1"), mappings(B, name));
			assertEquals(List.of("G1"), mappings(A, name));
		}
	}
}

package com.soltevo.apg.sra;

import static com.soltevo.apg.sra.Sim.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.loem.devicemgt.model.MirrorStatus;
import com.soltevo.apg.sra.svc.io.SraDbImpl;
import com.soltevo.apg.sra.svc.notif.NotificationSinkImpl;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The array commands in SRM's order, each on the mirror group CG and on the legacy mirror R: A protects to B; a test
 * failover and a failover to B; reprotect from B (reverse, restore); a test failover back on A; last, CG named with one
 * of its members.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ArrayCommandsTest {
	/**
	 * One rig serves the whole class. Each test builds on the array state the earlier ones left,
	 * which is why the order is fixed by name (a01, a02, ...). Renaming a test can move it and
	 * break the tests after it.
	 */
	private static SraRig rig;
	/** the replication settings of CG and R as queryReplicationSettings gave them on A */
	private static List<String> settingsA;
	/** the synchronizations syncOnce started, of CG and of R */
	private static List<String> syncIds;
	/**
	 * TO_B connects to ARRAY_A with PEER_B as peer. TO_A is the reverse and is used once the
	 * failover has made B primary.
	 */
	private static final String TO_B = connections(ARRAY_A, PEER_B), TO_A = connections(ARRAY_B, PEER_A);

	@BeforeClass
	public static void start() throws Exception {
		rig = new SraRig();
	}

	@AfterClass
	public static void stop() throws Exception {
		rig.stop();
	}

	@Test
	public void a01discoverArrays() throws Exception {
		String response = rig.command("discoverArrays", TO_B);
		assertHas(response, "<Array id=\"" + A + "\">", "<Name>SimArray-A</Name>", "<PeerArray id=\"" + B + "\"/>");
	}

	@Test
	public void a02discoverDevices() throws Exception {
		String response = rig.command("discoverDevices", TO_B + "<DiscoverDevicesParameters>" + ids(A, B) + "</DiscoverDevicesParameters>");
		assertHas(response, "<ConsistencyGroup id=\"" + CG + "\" state=\"readWrite\">", "<SourceDevice id=\"" + A_CG1 + "\"",
				"<TargetDevice key=\"" + B_CG2 + "\"/>", "<SourceDevice id=\"" + A_R + "\"", "<TargetDevice key=\"" + B_R + "\"/>");
	}

	@Test
	public void a03queryReplicationSettings() throws Exception {
		// Kept for a11, which reprotects with A's settings. The group's settings come first and
		// the legacy mirror's second.
		settingsA = querySettings(rig, TO_B, A, B, A_R);
		assertEquals(2, settingsA.size());
		assertHas(settingsA.get(0), "ReplicationType=\"aRVM\"", "<ntap:BaseArray>" + A, "<ntap:SecondaryVolumes>[" + B_CG1 + "," + B_CG2);
		assertHas(settingsA.get(1), "ReplicationType=\"Legacy\"", "<ntap:BaseVolID>" + A_R, "<ntap:TargetVolumeID>" + B_R);
	}

	/** The legacy mirror starts unsynchronized; the group has changes to copy. Both synchronize until querySyncStatus. */
	@Test
	public void a04syncOnce() throws Exception {
		// The legacy device is synchronized first, but syncIds concatenates cg + r, so index 0 is
		// the group's syncId and index 1 the legacy mirror's. a05 relies on that order.
		String r = rig.command("syncOnce", TO_B + "<SyncOnceParameters>" + ids(A, B) + "<SourceDevices><SourceDevice id=\"" + A_R
				+ "\"/></SourceDevices></SyncOnceParameters>");
		String cg = rig.command("syncOnce", TO_B + "<SyncOnceParameters>" + ids(A, B) + "<ConsistencyGroups><ConsistencyGroup id=\"" + CG
				+ "\"/></ConsistencyGroups></SyncOnceParameters>");
		assertHas(r, "<SourceDevice id=\"" + A_R + "\">", "status=\"inProgress\"");
		assertHas(cg, "<ConsistencyGroup id=\"" + CG + "\">", "status=\"inProgress\"");
		assertEquals(MirrorStatus.synching, pair().getStatus());
		// The group's sync activity is counted on A's mirror group; the legacy mirror shows up
		// only in the pair status above.
		assertEquals(1, amg(A).getSyncActivity());
		syncIds = all("DeviceSync id=\"(\\w+)\"", cg + r);
	}

	/** As SRM does, each synchronization is asked about until it is complete, and then no more. */
	@Test
	public void a05querySyncStatus() throws Exception {
		// Uses syncIds from a04, so this test cannot pass alone.
		String[] devices = { "<ConsistencyGroups><ConsistencyGroup id=\"" + CG + "\" syncId=\"" + syncIds.get(0) + "\"/></ConsistencyGroups>",
				"<SourceDevices><SourceDevice id=\"" + A_R + "\" syncId=\"" + syncIds.get(1) + "\"/></SourceDevices>" };
		for (int n = 0; n < 2; n++) {
			String query = TO_B + "<QuerySyncStatusParameters>" + ids(A, B) + devices[n] + "</QuerySyncStatusParameters>";
			String response = rig.command("querySyncStatus", query);
			// Polls at most 15 more times, one second apart (about 15 s), and stops as soon as the
			// reply no longer says inProgress.
			for (int i = 0; i < 15 && response.contains("inProgress"); i++) {
				Thread.sleep(1000);
				response = rig.command("querySyncStatus", query);
			}
			assertHas(response, "<DeviceSync id=\"" + syncIds.get(n) + "\" status=\"complete\">");
		}
		assertEquals(0, amg(A).getSyncActivity());
		// The pair status can lag behind the query result, so it gets its own wait of up to 15 s.
		for (int i = 0; i < 15 && pair().getStatus() != MirrorStatus.normal; i++)
			Thread.sleep(1000);
		assertEquals(MirrorStatus.normal, pair().getStatus());
	}

	/** The handler checks legacy target devices only; it does not read TargetGroups. */
	@Test
	public void a06checkTestFailoverStart() throws Exception {
		String response = rig.command("checkTestFailoverStart", connections(ARRAY_B) + "<CheckTestFailoverStartParameters><ArrayId>" + B
				+ "</ArrayId><TargetDevices><TargetDevice key=\"" + B_R + "\"/></TargetDevices></CheckTestFailoverStartParameters>");
		assertHas(response, "<TargetDevice key=\"" + B_R + "\"><Success/>");
	}

	/** B has PiT images: each target is seen through a PiT view, mapped to the hosts' group G1. */
	@Test
	public void a07testFailoverStart() throws Exception {
		String response = rig.command("testFailoverStart", connections(ARRAY_B) + "<TestFailoverStartParameters><ArrayId>" + B
				+ "</ArrayId>" + HOSTS_B + targets(B_CG1, B_CG2, B_R) + "</TestFailoverStartParameters>");
		// 47 characters is 16 hex byte pairs joined by 15 colons: 32 + 15 = 47. There is one view
		// per target: two group members plus the legacy device.
		List<String> views = all("<Snapshot id=\"([0-9A-F:]{47})\">", response);
		assertEquals(3, views.size());
		assertHas(response, "<TargetGroup key=\"" + CG + "\">", "<TargetDevice key=\"" + B_CG2 + "\">", "<Name>SRMt-Legacy_DS1</Name>");
		for (String name : new String[] { "SRMt-CG_DS1", "SRMt-CG_DS2", "SRMt-Legacy_DS1" })
			assertEquals(List.of("G1"), mappings(B, name));
	}

	@Test
	public void a08testFailoverStop() throws Exception {
		String response = rig.command("testFailoverStop", connections(ARRAY_B) + "<TestFailoverStopParameters><ArrayId>" + B
				+ "</ArrayId><TargetGroups><TargetGroup key=\"" + CG + "\"/></TargetGroups><TargetDevices><TargetDevice key=\"" + B_R
				+ "\"/></TargetDevices></TestFailoverStopParameters>");
		// Two results: one for the target group, one for the legacy device.
		assertEquals(2, all("(<Success/>)", response).size());
		for (String name : new String[] { "SRMt-CG_DS1", "SRMt-CG_DS2", "SRMt-Legacy_DS1" })
			assertNull(mappings(B, name));
	}

	/** As checkTestFailoverStart: legacy target devices only. */
	@Test
	public void a09checkFailover() throws Exception {
		String response = rig.command("checkFailover", connections(ARRAY_B) + "<CheckFailoverParameters><ArrayId>" + B
				+ "</ArrayId><TargetDevices><TargetDevice key=\"" + B_R + "\"/></TargetDevices></CheckFailoverParameters>");
		assertHas(response, "<CheckFailoverResults>", "<TargetDevice key=\"" + B_R + "\"><Success/>");
	}

	/** B's volumes become the primaries, mapped to B's hosts; A's lose their mappings. */
	@Test
	public void a10failover() throws Exception {
		String response = rig.command("failover", TO_A + "<FailoverParameters><ArrayId>" + B + "</ArrayId>" + HOSTS_B
				+ targets(B_CG1, B_CG2, B_R) + "</FailoverParameters>");
		assertHas(response, "<TargetGroup key=\"" + CG + "\" id=\"" + CG + "\" state=\"readWrite\">",
				"<TargetDevice key=\"" + B_CG1 + "\" id=\"" + B_CG1 + "\" state=\"readWrite\">",
				"<TargetDevice key=\"" + B_R + "\" id=\"" + B_R + "\" state=\"readWrite\">");
		assertEquals(1, amg(B).getLocalRole());
		assertEquals(2, amg(A).getLocalRole());
		assertEquals(B_R, pair().getBase().getWwn());
		for (String name : new String[] { "CG_DS1", "CG_DS2", "Legacy_DS1" }) {
			assertEquals(List.of("G1"), mappings(B, name));
			// An empty list, not null: A's volumes still exist, only without mappings.
			assertEquals(List.of(), mappings(A, name));
		}
		// the group is recorded as promoted under its id, with all its members, for discoverDevices
		assertEquals(Map.of(amg(B).getName(), "[" + B_CG1 + "," + B_CG2 + "]"),
				new SraDbImpl().retrieveAmgPromoted(new NotificationSinkImpl(null), B, CG));
	}

	/** Reprotect on B, the new protected site, with A's settings: the failover has already reversed both mirrors. */
	@Test
	public void a11reverseReplication() throws Exception {
		// settingsA comes from a03; the settings are still A's even though B is now the protected
		// site.
		String response = rig.command("reverseReplication", TO_A + configure("ReverseReplicationParameters", B, A, B_R, settingsA));
		assertEquals(2, all("(<Success/>)", response).size());
		assertHas(response, "<Warning code=\"2310\">", "<Warning code=\"2307\">");
		assertEquals(1, amg(B).getLocalRole());
		assertEquals(B_R, pair().getBase().getWwn());
	}

	/** On B, with B's settings: the mirrors stand; B's volumes keep their mappings (reported as redundant). */
	@Test
	public void a12restoreReplication() throws Exception {
		// Queried after the failover, so the base array is now B and the group's volumes are
		// listed as primaries.
		List<String> settingsB = querySettings(rig, TO_A, B, A, B_R);
		assertHas(settingsB.get(0), "<ntap:BaseArray>" + B, "<ntap:PrimaryVolumes>[" + B_CG1 + "," + B_CG2);
		String response = rig.command("restoreReplication", TO_A + configure("RestoreReplicationParameters", B, A, B_R, settingsB));
		assertEquals(2, all("(<Success/>)", response).size());
		assertHas(response, "<Warning code=\"2310\">", "<Warning code=\"2307\">", "<Warning code=\"2200\">");
		assertEquals(1, amg(B).getLocalRole());
		assertEquals(B_R, pair().getBase().getWwn());
		assertEquals(List.of("G1"), mappings(B, "CG_DS1"));
	}

	/** A has no PiT feature: a test failover there takes legacy snapshots, which testFailoverStop deletes. */
	@Test
	public void a13testFailoverWithSnapshots() throws Exception {
		// A is now the secondary, so a test failover runs on A's volumes with A's hosts.
		String response = rig.command("testFailoverStart", connections(ARRAY_A) + "<TestFailoverStartParameters><ArrayId>" + A
				+ "</ArrayId>" + HOSTS_A + targets(A_CG1, A_CG2, A_R) + "</TestFailoverStartParameters>");
		assertEquals(3, all("<Snapshot id=\"([0-9A-F:]{47})\">", response).size());
		assertEquals(List.of("G1"), mappings(A, "SRMt-CG_DS2"));
		assertEquals(List.of("G1"), mappings(A, "SRMt-Legacy_DS1"));
		response = rig.command("testFailoverStop", connections(ARRAY_A) + "<TestFailoverStopParameters><ArrayId>" + A
				+ "</ArrayId><TargetGroups><TargetGroup key=\"" + CG + "\"/></TargetGroups><TargetDevices><TargetDevice key=\"" + A_R
				+ "\"/></TargetDevices></TestFailoverStopParameters>");
		assertEquals(2, all("(<Success/>)", response).size());
		assertNull(mappings(A, "SRMt-CG_DS2"));
		assertNull(mappings(A, "SRMt-Legacy_DS1"));
	}

	/** A group named with one of its two members: its result warns of that, on a test failover and on a failover back to A. */
	@Test
	public void a14groupWithOneOfItsMembers() throws Exception {
		// Only A_CG1 of the group's two members is named, so the group is given incomplete.
		String group = "<TargetGroups><TargetGroup key=\"" + CG + "\"><TargetDevices>" + target(A_CG1) + "</TargetDevices></TargetGroup></TargetGroups>";
		String response = rig.command("testFailoverStart", connections(ARRAY_A) + "<TestFailoverStartParameters><ArrayId>" + A
				+ "</ArrayId>" + HOSTS_A + group + "</TestFailoverStartParameters>");
		assertHas(response, "<TargetGroup key=\"" + CG + "\">", "<Warning code=\"2311\">");
		// TO_B again, because the failover runs on A with B as its peer.
		response = rig.command("failover", TO_B + "<FailoverParameters><ArrayId>" + A + "</ArrayId>" + HOSTS_A + group + "</FailoverParameters>");
		assertHas(response, "<TargetGroup key=\"" + CG + "\" id=\"" + CG + "\" state=\"readWrite\">", "<Warning code=\"2311\">");
	}
}

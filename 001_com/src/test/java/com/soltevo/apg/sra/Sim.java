package com.soltevo.apg.sra;

import static org.junit.Assert.assertTrue;

import com.loem.devicemgt.CopyServicesService;
import com.loem.devicemgt.CopyServicesService2;
import com.loem.devicemgt.StorageDevice;
import com.loem.devicemgt.StorageDeviceManager;
import com.loem.devicemgt.VolumeManagmentService;
import com.loem.devicemgt.model.ArrayMetaData;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.LunMapping;
import com.loem.devicemgt.model.MappableObject;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Volume;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The simulated arrays of the stand-in's data file as SRM names them in requests (A protects to B: the mirror group CG
 * with two members, the legacy mirror R), and their state as the library reports it to the SRA.
 */
final class Sim {
	/**
	 * The array ids are compared whole, as strings, so a request must spell them exactly as here.
	 */
	static final String A = "60:0A:0B:80:00:26:5A:A1:00:00:00:00:5C:3E:A1:01";
	static final String B = "60:0A:0B:80:00:26:5A:B2:00:00:00:00:5C:3E:B2:02";
	static final String CG = "60:0A:0B:80:00:26:5A:A1:00:00:00:AB:5C:3E:00:01";
	static final String A_R = "60:0A:0B:80:00:26:5A:A1:00:00:10:01:5C:3E:A1:11";
	static final String A_CG1 = "60:0A:0B:80:00:26:5A:A1:00:00:10:02:5C:3E:A1:12";
	static final String A_CG2 = "60:0A:0B:80:00:26:5A:A1:00:00:10:03:5C:3E:A1:13";
	static final String B_R = "60:0A:0B:80:00:26:5A:B2:00:00:20:01:5C:3E:B2:21";
	static final String B_CG1 = "60:0A:0B:80:00:26:5A:B2:00:00:20:02:5C:3E:B2:22";
	static final String B_CG2 = "60:0A:0B:80:00:26:5A:B2:00:00:20:03:5C:3E:B2:23";
	/** connections: array A and B, each as Array or as PeerArray */
	static final String ARRAY_A = cnx("Array", "127.0.0.1", "simA-pass"), PEER_A = cnx("PeerArray", "127.0.0.1", "simA-pass");
	static final String ARRAY_B = cnx("Array", "127.0.0.2", "simB-pass"), PEER_B = cnx("PeerArray", "127.0.0.2", "simB-pass");
	/** an access group "esx" of one initiator of a host in group G1 of A, or of B */
	static final String HOSTS_A = hosts("21:00:00:24:FF:4A:00:01"), HOSTS_B = hosts("21:00:00:24:FF:4B:00:01");

	private Sim() {
	}

	/** Asserts that the response holds each part, with no space between elements. */
	static void assertHas(String response, String... parts) {
		// Only whitespace between a closing and an opening bracket is dropped, so text inside an
		// element must match as it is.
		for (String part : parts)
			assertTrue(part + " in " + response, response.replaceAll(">\\s+<", "><").contains(part));
	}

	/** A connection to the array at addresses net + 1 and net + 2. */
	static String cnx(String id, String net, String password) {
		return "<Connection id=\"" + id + "\"><Addresses><Address id=\"IP1\">" + net + "1</Address><Address id=\"IP2\">" + net
				+ "2</Address></Addresses><Password>" + password + "</Password></Connection>";
	}

	static String connections(String... cnx) {
		return "<Connections>" + String.join("", cnx) + "</Connections>";
	}

	static String ids(String array, String peer) {
		return "<ArrayId>" + array + "</ArrayId><PeerArrayId>" + peer + "</PeerArrayId>";
	}

	static String hosts(String... initiators) {
		StringBuilder sb = new StringBuilder("<AccessGroups><AccessGroup id=\"esx\">");
		for (String i : initiators)
			sb.append("<Initiator id=\"").append(i).append("\" type=\"FC\"/>");
		return sb.append("</AccessGroup></AccessGroups>").toString();
	}

	/** A target device for testFailoverStart and failover, presented to the access group "esx". */
	static String target(String key) {
		return "<TargetDevice key=\"" + key + "\"><AccessGroups><AccessGroup id=\"esx\"/></AccessGroups></TargetDevice>";
	}

	/** The group CG with the two members on the array given, and the legacy device given, to fail over or test. */
	static String targets(String cg1, String cg2, String r) {
		// The group's key is always CG, while the legacy device r is listed outside the group.
		return "<TargetGroups><TargetGroup key=\"" + CG + "\"><TargetDevices>" + target(cg1) + target(cg2)
				+ "</TargetDevices></TargetGroup></TargetGroups><TargetDevices>" + target(r) + "</TargetDevices>";
	}

	static StorageDevice device(String array) throws Exception {
		ArrayMetaData md = new ArrayMetaData();
		// Any id other than A selects B's address, including ids of devices rather than arrays.
		md.addUrl(array.equals(A) ? "127.0.0.11" : "127.0.0.21");
		return StorageDeviceManager.getInstance().addDevice(md);
	}

	/**
	 * Collects group 1 of each match, so the regex needs a capturing group; DOTALL lets it span
	 * lines.
	 */
	static List<String> all(String regex, String text) {
		List<String> ret = new ArrayList<String>();
		Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
		while (m.find())
			ret.add(m.group(1));
		return ret;
	}

	/** The request's groups and devices with the settings given, for reverseReplication or restoreReplication. */
	static String configure(String element, String array, String peer, String r, List<String> settings) {
		// settings must hold the group's settings first and the device's second, the order
		// querySettings returns; fewer than two fail here.
		return "<" + element + ">" + ids(array, peer) + "<ConsistencyGroups><ConsistencyGroup id=\"" + CG + "\">" + settings.get(0)
				+ "</ConsistencyGroup></ConsistencyGroups><Devices><Device id=\"" + r + "\">" + settings.get(1) + "</Device></Devices></"
				+ element + ">";
	}

	static List<String> querySettings(SraRig rig, String cnx, String array, String peer, String r) throws Exception {
		String response = rig.command("queryReplicationSettings", cnx + "<QueryReplicationSettingsParameters>" + ids(array, peer)
				+ "<ConsistencyGroups><ConsistencyGroup id=\"" + CG + "\"/></ConsistencyGroups><SourceDevices><SourceDevice id=\"" + r
				+ "\"/></SourceDevices></QueryReplicationSettingsParameters>");
		// The lazy .*? makes each ReplicationSettings element its own match instead of one match
		// from the first to the last.
		return all("(<ReplicationSettings .*?</ReplicationSettings>)", response);
	}

	/** The hosts and groups the volume, snapshot or PiT view of that name is mapped to; null if there is none. */
	static List<String> mappings(String array, String name) throws Exception {
		// PiT views are searched first, then each volume followed by its snapshots; the first
		// object of the name wins.
		StorageDevice d = device(array);
		List<MappableObject> objects = new ArrayList<MappableObject>(d.getService(CopyServicesService2.class).getPitViews());
		for (Volume v : d.getService(VolumeManagmentService.class).getVolumes()) {
			objects.add(v);
			objects.addAll(d.getService(CopyServicesService.class).getSnapshots(v));
		}
		for (MappableObject o : objects) {
			if (o.getName().equals(name)) {
				List<String> ret = new ArrayList<String>();
				for (LunMapping m : o.getListOfMappings())
					ret.add(m.getTargetId());
				// A matching object with no mappings gives an empty list, which differs from the
				// null for no such object.
				return ret;
			}
		}
		return null;
	}

	static AsyncMirrorGroup amg(String array) throws Exception {
		StorageDevice d = device(array);
		// Only the first group the library lists is returned.
		return d.getService(CopyServicesService2.class).getAmgs(List.of(d), null, false).get(0);
	}

	static int amgMembers(String array) throws Exception {
		StorageDevice d = device(array);
		return d.getService(CopyServicesService2.class).getAmgMembers(List.of(d), null, amg(array), false).size();
	}

	static RemoteMirrorPair pair() throws Exception {
		// The first pair A's copy service reports, fetched with an empty device list.
		return device(A).getService(CopyServicesService.class).fetchRemoteMirrorPairs(new ArrayList<StorageDevice>(), false).get(0);
	}
}

/*
 * Stand-in for the array-management library (simulated arrays): the simulated SAN. It holds every simulated array
 * and the mirrors between them (asynchronous mirror groups and legacy remote volume mirrors), so that a change made
 * through one array is seen from the other at once. It lives as long as the process; it is read once from
 * simulated-arrays.properties on the classpath, whose entries the file the system property simulated.arrays names
 * may override or add to. That file tells its own format.
 */
package com.loem.devicemgtimpl.sim;

import com.loem.devicemgt.StorageDevice;
import com.loem.devicemgt.exceptions.EnumeratedMsgTag;
import com.loem.devicemgt.exceptions.MsgInfo;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.ArrayMetaData;
import com.loem.devicemgt.model.MirrorStatus;
import com.loem.devicemgt.text.SanModelExceptionFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public class San {
	private static San instance;

	final Map<String, SimArray> arrays = new LinkedHashMap<String, SimArray>();
	final List<Amg> amgs = new CopyOnWriteArrayList<Amg>();
	final List<Pair> pairs = new CopyOnWriteArrayList<Pair>();
	final long syncSeconds;
	final long manualSyncSeconds;
	final Logger log;
	private long counter;

	public static synchronized San get(Logger log) throws IOException {
		if (instance == null) {
			Properties p = new Properties();
			try (InputStream in = San.class.getResourceAsStream("/simulated-arrays.properties")) {
				p.load(in);
			}
			String file = System.getProperty("simulated.arrays");
			if (file != null) {
				try (InputStream in = new FileInputStream(file)) {
					p.load(in);
				}
			}
			instance = new San(p, log);
		}
		return instance;
	}

	private San(Properties p, Logger log) {
		this.log = log;
		syncSeconds = Long.parseLong(p.getProperty("syncSeconds"));
		manualSyncSeconds = Long.parseLong(p.getProperty("manualSyncSeconds"));
		for (String key : list(p.getProperty("arrays"))) {
			arrays.put(key, new SimArray(this, key, p));
		}
		for (Map.Entry<String, String> e : section(p, "amg.").entrySet()) {
			List<String> f = list(e.getValue());
			Amg amg = new Amg(e.getKey(), f.get(0), f.get(1), arrays.get(f.get(2)), arrays.get(f.get(3)), Integer.parseInt(f.get(4)), syncSeconds);
			amg.recoveryPoint = f.get(5).equals("never") ? 0 : now() - Long.parseLong(f.get(5));
			amg.trackingBytes = Long.parseLong(f.get(6));
			for (String m : list(p.getProperty("amg." + e.getKey() + ".members"))) {
				String[] ids = m.split(":");
				amg.members.add(new Amg.Member(amg.primary.volume(ids[0]), amg.secondary.volume(ids[1])));
			}
			amgs.add(amg);
		}
		for (Map.Entry<String, String> e : section(p, "pair.").entrySet()) {
			List<String> f = list(e.getValue());
			pairs.add(new Pair(e.getKey(), volume(f.get(0)), volume(f.get(1)), Integer.parseInt(f.get(2)), Integer.parseInt(f.get(3)),
					Boolean.parseBoolean(f.get(4)), MirrorStatus.valueOf(f.get(5)), syncSeconds));
		}
	}

	public boolean manages(ArrayMetaData info) {
		return find(info) != null;
	}

	public StorageDevice connect(ArrayMetaData info) throws SanModelException {
		SimArray array = find(info);
		if (array == null) {
			throw fail(0, EnumeratedMsgTag.ObjectNotFound, "array at " + info.getUrls());
		}
		return new Device(array, newNumber(), info);
	}

	// an error with a SYMbol return code, or with none when the code is 0
	public static SanModelException fail(long code, EnumeratedMsgTag tag, Object... args) {
		return SanModelExceptionFactory.create(code == 0 ? new MsgInfo(tag, args) : new MsgInfo(code, tag, args), null);
	}

	private SimArray find(ArrayMetaData info) {
		for (SimArray array : arrays.values()) {
			for (String url : info.getUrls()) {
				if (array.addresses.contains(url.trim())) {
					return array;
				}
			}
		}
		return null;
	}

	// a volume named as <array>:<volume id> in the data file
	private SimVolume volume(String ref) {
		String[] f = ref.split(":");
		return arrays.get(f[0]).volume(f[1]);
	}

	SimArray array(String key) {
		return arrays.get(key);
	}

	Pair pairOf(SimVolume v) {
		for (Pair p : pairs) {
			if (p.base == v || p.target == v) {
				return p;
			}
		}
		return null;
	}

	Amg amgOf(SimVolume v) {
		for (Amg amg : amgs) {
			for (Amg.Member m : amg.members) {
				if (m.a() == v || m.b() == v) {
					return amg;
				}
			}
		}
		return null;
	}

	synchronized long newNumber() {
		return ++counter;
	}

	// a WWN no object in the SAN has: the array's first eight bytes, then a number
	synchronized String newWwn(SimArray array) {
		String wwn;
		do {
			byte[] b = bytes(array.wwn);
			ByteBuffer.wrap(b).putLong(8, 0x5100000000000000L + ++counter);
			wwn = HexFormat.ofDelimiter(":").withUpperCase().formatHex(b);
		} while (holds(wwn));
		return wwn;
	}

	private boolean holds(String wwn) {
		for (SimArray array : arrays.values()) {
			if (array.byWwn(wwn) != null) {
				return true;
			}
		}
		for (Amg amg : amgs) {
			if (amg.wwn.equals(wwn)) {
				return true;
			}
		}
		return false;
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static byte[] bytes(String wwn) {
		return HexFormat.of().parseHex(wwn.replace(":", ""));
	}

	// an absent list is empty
	static List<String> list(String s) {
		List<String> ret = new ArrayList<String>();
		for (String item : Objects.toString(s, "").split(",")) {
			if (!item.isBlank()) {
				ret.add(item.trim());
			}
		}
		return ret;
	}

	// the entries <prefix><id>=..., by id
	static Map<String, String> section(Properties p, String prefix) {
		Map<String, String> ret = new TreeMap<String, String>();
		for (String key : p.stringPropertyNames()) {
			if (key.startsWith(prefix) && key.indexOf('.', prefix.length()) < 0) {
				ret.put(key.substring(prefix.length()), p.getProperty(key));
			}
		}
		return ret;
	}
}

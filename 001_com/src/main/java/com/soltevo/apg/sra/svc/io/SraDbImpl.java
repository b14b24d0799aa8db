/*
 * Stores per-array replication state in a Java Preferences subtree, the "sradb" child of the user
 * node for the SraDb package, with node names built from lowercased WWNs. Writers build each path
 * with Preferences.node, which creates any missing level. Readers walk the path through
 * findNodeIfItExists, which checks each level with nodeExists and creates nothing, and return null
 * or a zero/false default when data is absent. Sync and progress times sit under
 * array_<wwn>/pair_<wwn>, and volume state (promotion, AMG membership, mirror settings, snapshot)
 * sits under array_<wwn>/vol_<wwn>. Many accesses hold the monitor of sraDbNode, and storage
 * failures during lookup are posted to the caller's NotificationSink instead of being thrown.
 */
package com.soltevo.apg.sra.svc.io;

import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.device.ArvmSnapId;
import com.soltevo.apg.sra.svc.device.MirrorWriteMode;
import com.soltevo.apg.sra.svc.device.RvmInfo;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationSink;
import com.soltevo.apg.sra.svc.notif.NotificationType;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Impl of DB handler.
 * 
 */
public class SraDbImpl implements SraDb {

	/**
	 * Value keys for sync and progress data: SYNC_INITIAL_TIME and PROG_PERCENT live on the pair
	 * node, while the other two sit in its curr_ and prog_ child nodes.
	 */
	private static final String SYNC_INITIAL_TIME = "initaltime";
	private static final String SYS_CURRENT_TIME = "currenttime";
	private static final String PROG_TIME = "progtime";
	private static final String PROG_PERCENT = "progpercent";

	/**
	 * Prefixes for node names; createKey appends the lowercased WWN, so "ABC" with ARRAY_KEYTAG
	 * becomes the node name array_abc.
	 */
	private static final String ARRAY_KEYTAG = "array_";
	private static final String PAIR_KEYTAG = "pair_";
	private static final String CURRENT_KEYTAG = "curr_";
	private static final String PROG_KEYTAG = "prog_";
	private static final String VOL_KEYTAG = "vol_";

	/**
	 * Root of all stored data, shared by every instance because it is static; its monitor is the
	 * lock that groups related reads and writes.
	 */
	private static final Preferences sraDbNode = Preferences
			.userNodeForPackage(SraDb.class)
			.node("sradb");

	private final Logger log = Logger.getLogger();

	/**
	 * Builds array_<array>/pair_<pair>, creating any missing node, then stores the time under the
	 * same lock that retreiveSyncTime takes.
	 */
	@Override
	public void persistSyncTime(String arrayWWN, String pairWWN, long time) {
		Preferences arrayNode = sraDbNode.node(createKey(ARRAY_KEYTAG,
				arrayWWN));
		Preferences pairNode = arrayNode.node(createKey(PAIR_KEYTAG, pairWWN));
		synchronized (sraDbNode) {
			pairNode.putLong(SYNC_INITIAL_TIME, time);
		}
	}

	/**
	 * Returns 0 when either node is absent, when the lookup fails, or when no time was stored, so
	 * a caller cannot tell these cases from a stored 0.
	 */
	@Override
	public long retreiveSyncTime(String arrayWWN, String pairWWN,
			NotificationSink nSink) {
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String pairKey = createKey(PAIR_KEYTAG, pairWWN);
		synchronized (sraDbNode) {
			Preferences pairNode = findNodeIfItExists(nSink, arrayKey, pairKey);
			if (pairNode != null) {
				return pairNode.getLong(SYNC_INITIAL_TIME, 0);
			} else {
				return 0;
			}
		}
	}


	/**
	 * Writes 0 rather than removing the key, which reads back the same as never having stored a
	 * time.
	 */
	@Override
	public void clearSyncTime(String arrayWWN, String pairWWN) {
		persistSyncTime(arrayWWN, pairWWN, 0);
	}

	/**
	 * Resets both progress values to 0 through persistAmgProgTime, on the node path built from
	 * pairWWN alone.
	 */
	@Override
	public void clearProgTime(String arrayWWN, String pairWWN) {
		persistAmgProgTime(pairWWN, 0, 0);
	}

	/**
	 * AMG data reuses the array/pair layout with the AMG WWN at every level: AMG "X1" maps to
	 * array_x1/pair_x1 with child curr_x1. Both puts run under one lock, so a reader holding the
	 * same lock sees them together.
	 */
	@Override
	public void persistAmgSyncTime(String amgWWN, long time,
			long sysTime) {
		Preferences arrayNode = sraDbNode
				.node(createKey(ARRAY_KEYTAG, amgWWN));
		Preferences pairNode = arrayNode.node(createKey(PAIR_KEYTAG, amgWWN));
		Preferences currNode = pairNode.node(createKey(CURRENT_KEYTAG, amgWWN));
		synchronized (sraDbNode) {
			pairNode.putLong(SYNC_INITIAL_TIME, time);
			currNode.putLong(SYS_CURRENT_TIME, sysTime);
		}
	}

	/**
	 * Reads the initial time from the pair node; the result is 0 when the node path is missing or
	 * nothing was stored.
	 */
	@Override
	public long retreiveAmgSyncTime(String amgWWN,
			NotificationSink nSink) {
		String arrayKey = createKey(ARRAY_KEYTAG, amgWWN);
		String pairKey = createKey(PAIR_KEYTAG, amgWWN);
		String currKey = createKey(CURRENT_KEYTAG, amgWWN);
		synchronized (sraDbNode) {
			Preferences pairNode = findNodeIfItExists(nSink, arrayKey, pairKey);
			if (pairNode != null) {
				pairNode.node(currKey);
				return pairNode.getLong(SYNC_INITIAL_TIME, 0);
			} else {
				return 0;
			}
		}
	}

	/**
	 * Stores the percentage on the pair node and the time-to-complete on its prog_ child, together
	 * under the lock.
	 */
	@Override
	public void persistAmgProgTime(String amgWWN, long percentage,
			long timeToComplete) {
		Preferences arrayNode = sraDbNode
				.node(createKey(ARRAY_KEYTAG, amgWWN));
		Preferences pairNode = arrayNode.node(createKey(PAIR_KEYTAG, amgWWN));
		Preferences progNode = pairNode.node(createKey(PROG_KEYTAG, amgWWN));
		synchronized (sraDbNode) {
			pairNode.putLong(PROG_PERCENT, percentage);
			progNode.putLong(PROG_TIME, timeToComplete);
		}
	}

	/**
	 * Returns only the time-to-complete; the percentage is not read here. If the pair exists but
	 * its prog_ child does not, node(progKey) creates the child and the read yields the default 0.
	 */
	@Override
	public long retreiveAmgProgTime(String amgWWN,
			NotificationSink nSink) {
		String arrayKey = createKey(ARRAY_KEYTAG, amgWWN);
		String pairKey = createKey(PAIR_KEYTAG, amgWWN);
		String progKey = createKey(PROG_KEYTAG, amgWWN);
		synchronized (sraDbNode) {
			Preferences pairNode = findNodeIfItExists(nSink, arrayKey, pairKey);
			if (pairNode != null) {
				Preferences progNode = pairNode.node(progKey);
				return progNode.getLong(PROG_TIME, 0);
			} else {
				return 0;
			}
		}
	}

	/**
	 * Walks three levels down to the curr_ node; any missing level yields 0.
	 */
	@Override
	public long retreiveAmgSysTime(String amgWWN, NotificationSink nSink) {
		String arrayKey = createKey(ARRAY_KEYTAG, amgWWN);
		String pairKey = createKey(PAIR_KEYTAG, amgWWN);
		String currKey = createKey(CURRENT_KEYTAG, amgWWN);
		synchronized (sraDbNode) {
			Preferences sysNode = findNodeIfItExists(nSink, arrayKey, pairKey,currKey);
			if (sysNode != null) {
				return sysNode.getLong(SYS_CURRENT_TIME, 0);
			} else {
				return 0;
			}
		}
	}

	/**
	 * Reset sync time to zero.
	 * 
	 * @param amgWwn
	 */
	@Override
	public void clearAmgSyncTime(String amgWwn) {
		// Clears both the initial time and the current system time by writing 0 to each.
		persistAmgSyncTime(amgWwn, 0, 0);
	}

	/**
	 * Keys for per-volume data: RVM_KEY names the child node of a volume node that holds mirror
	 * settings, and the rest are value keys.
	 */
	private static final String RVM_KEY = "rvminfo";
	private static final String RMP_ISSOURCE = "issource";
	private static final String RMP_ARR_WWN = "arrwwn";
	private static final String RMP_VOL_WWN = "volwwn";
	private static final String RMP_MODE = "mode";
	private static final String RMP_PRIORITY = "priority";
	private static final String RMP_AUTORESYNC = "autoresync";
	private static final String PROMOTED = "promoted";
	private static final String MEMBERS = "members";
	private static final String AMGNAME = "amgname";
	private static final String AMG = "amg";

	public void persistRvmInfo(NotificationSink nSink, RvmInfo rvmInfo,
			String arrayWWN, String volumeWWN) {
		// Incomplete records, as judged by RvmInfo.isPersistable, are logged as errors and not
		// written, so no partial data is stored.
		if (!rvmInfo.isPersistable()) {
			log.error(String.format("cannot persist incomplete %s"
					, rvmInfo));
			return;
		}
		log.info(String.format("p>>array=%s vol=%s %s"
				, arrayWWN
				, volumeWWN
				, rvmInfo));

		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String volKey = createKey(VOL_KEYTAG, volumeWWN);
		synchronized (sraDbNode) {
			Preferences volPrefs = sraDbNode.node(arrayKey);
			// Creates array_<array>/vol_<vol>/rvminfo as needed; the write mode is stored by enum
			// name so that retreiveRvmInfo can restore it with valueOf.
			Preferences rmpNode = volPrefs.node(volKey).node(RVM_KEY);
			rmpNode.putBoolean(RMP_ISSOURCE, rvmInfo.isSource());
			rmpNode.put(RMP_MODE, rvmInfo.getWriteMode().name());
			rmpNode.putInt(RMP_PRIORITY, rvmInfo.getPriority());
			rmpNode.putBoolean(RMP_AUTORESYNC, rvmInfo.isAutoResync());
			rmpNode.put(RMP_ARR_WWN, rvmInfo.getRemArrayWWN());
			rmpNode.put(RMP_VOL_WWN, rvmInfo.getRemVolWWN());

			// Initiator ids are flattened to iidcount plus iid0..iid(n-1). A later, shorter list
			// leaves the older higher-index keys in place, but readers stop at iidcount and ignore
			// them.
			List<String> initiatorIds = rvmInfo.getInitiatorIds();
			int iidCount = initiatorIds.size();
			rmpNode.putInt("iidcount", iidCount);
			for (int n = 0; n < iidCount; n++) {
				rmpNode.put("iid" + n, initiatorIds.get(n));
			}
		}
	}

	/**
	 * Returns null when the rvminfo node is absent. Each read or parse error below is caught,
	 * posted to nSink with the array and volume keys, and also yields null.
	 */
	public RvmInfo retreiveRvmInfo(NotificationSink nSink, String arrayWWN,
			String volumeWWN) {
		RvmInfo rvmInfo = null;
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String volKey = createKey(VOL_KEYTAG, volumeWWN);
		// Sentinel defaults: a read that returns one of these means the key was missing, and the
		// record is then treated as invalid. A stored value equal to a sentinel is rejected the
		// same way.
		String foo = "foo";
		int noPriority = -37;
		synchronized (sraDbNode) {
			try {
				Preferences rmpNode = findNodeIfItExists(nSink, arrayKey,
						volKey, RVM_KEY);

				if (rmpNode != null) {
					rvmInfo = new RvmInfo();
					rvmInfo.setSource(rmpNode.getBoolean(RMP_ISSOURCE, true));
					String modeStr = rmpNode.get(RMP_MODE,
							MirrorWriteMode.SYNCHRONOUS.name());
					// valueOf throws IllegalArgumentException for an unknown stored name, and the
					// catch below turns it into a notification. A missing mode falls back to
					// SYNCHRONOUS.
					MirrorWriteMode mwm = MirrorWriteMode.valueOf(modeStr);
					rvmInfo.setWriteMode(mwm);
					rvmInfo.setPriority(rmpNode.getInt(RMP_PRIORITY
							, noPriority));
					// Priority has no usable default, so a missing key aborts the read with an
					// exception.
					if (rvmInfo.getPriority() == noPriority) {
						throw new InvalidParameterException(
								"invalid rmp info : missing priority ");
					}
					rvmInfo.setAutoResync(rmpNode.getBoolean(RMP_AUTORESYNC
							, true));
					rvmInfo.setRemArrayWWN(rmpNode.get(RMP_ARR_WWN, foo));
					if (rvmInfo.getRemArrayWWN().equals(foo)) {
						throw new InvalidParameterException(
								"invalid rmp info : missing array WWN");
					}
					rvmInfo.setRemVolWWN(rmpNode.get(RMP_VOL_WWN, foo));
					if (rvmInfo.getRemVolWWN().equals(foo)) {
						throw new InvalidParameterException(
								"invalid rmp info : missing volume WWN");
					}
					// A count of -1 means none was stored, and the initiator list is left as
					// RvmInfo provides it. With iidcount 3 and iid1 missing, the gap is logged and
					// only iid0 and iid2 are added.
					int iidCount = rmpNode.getInt("iidcount", -1);
					if (iidCount != -1) {
						List<String> iids = new ArrayList<String>();
						String iid;
						for (int n = 0; n < iidCount; n++) {
							iid = rmpNode.get("iid" + n, "whaaat");
							if (iid.equals("whaaat")) {
								log.error("missing iid value " + n);
							} else {
								iids.add(iid);
							}
						}
						rvmInfo.addAllInitiators(iids);
					}
				}
			} catch (Exception e) {
				Notification error = new Notification(e
						, NotificationType.EXCP_RETRIEVE_RVM);
				error.addArgument(ArgumentType.ArrayKey, arrayKey);
				error.addArgument(ArgumentType.VolumeKey, volKey);
				nSink.add(error);
				rvmInfo = null;
			}
		}
		log.info(String.format("r<<array=%s, vol=%s, %s"
				, arrayWWN
				, volumeWWN
				, rvmInfo));
		return rvmInfo;
	}

	/**
	 * Get the value of whether this volume is promoted. Defaults to false if
	 * a value has not been set.
	 * 
	 * @param arrayWWN
	 * @param volumeWWN
	 * @return promoted boolean, false if no value set
	 */
	@Override
	public boolean isPromoted(NotificationSink nSink, String arrayWWN,
			String volumeWWN) {
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String volKey = createKey(VOL_KEYTAG, volumeWWN);
		// A missing node yields false, and the lookup creates no nodes.
		Preferences prefs = findNodeIfItExists(nSink, arrayKey, volKey);
		if (prefs == null)
			return false;
		boolean promoted = prefs.getBoolean(PROMOTED, false);
		log.info(String.format("r<<array=%s vol=%s isPromoted=%b"
				, arrayWWN
				, volumeWWN
				, promoted));
		return promoted;
	}

	/**
	 * Set the promoted value of this volume.
	 * 
	 * @param arrayWWN
	 * @param volWWN
	 * @param promoted
	 */
	@Override
	public void setPromoted(String arrayWWN, String volWWN, boolean promoted) {
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String volKey = createKey(VOL_KEYTAG, volWWN);
		// Unlike the readers, this creates the array and volume nodes when they are absent.
		Preferences prefs = sraDbNode.node(arrayKey);
		prefs = prefs.node(volKey);
		prefs.putBoolean(PROMOTED, promoted);
		log.info(String.format("p>>array=%s vol=%s isPromoted=%b"
				, arrayWWN
				, volWWN
				, promoted));
	}

	/**
	 * Set the promoted value and AMG affiliation for an individual volume
	 * within an AMG.
	 * 
	 * @param arrayWWN
	 * @param volWwn
	 * @param amgWWN
	 * @param promoted
	 */
	@Override
	public void setAmgMemberPromoted(String arrayWWN, String volWwn,
			String amgWWN, boolean promoted) {
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String volKey = createKey(VOL_KEYTAG, volWwn);
		Preferences prefs = sraDbNode.node(arrayKey);
		prefs = prefs.node(volKey);
		prefs.putBoolean(PROMOTED, promoted);
		// Records the owning AMG WWN on the member volume's node, where isAmgMemberPromoted reads
		// it back; the promoted flag written here is also what isPromoted reads.
		prefs.put(AMG, amgWWN);
		log.info(String.format("p>>array=%s amgmember=%s isPromoted=%b"
				, arrayWWN
				, volWwn
				, promoted));
	}

	/**
	 * Returns the AMG WWN stored by setAmgMemberPromoted, or null when the node or key is missing;
	 * the promoted flag is not consulted.
	 */
	@Override
	public String isAmgMemberPromoted(NotificationSink nSink, String arrayWWN,
			String volumeWWN) {
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String volKey = createKey(VOL_KEYTAG, volumeWWN);
		Preferences prefs = findNodeIfItExists(nSink, arrayKey, volKey);
		if (prefs == null)
			return null;
		String amg = prefs.get(AMG, null);
		log.info(String.format("r<<array=%s vol=%s AMG=%s"
				, arrayWWN
				, volumeWWN
				, amg));
		return amg;
	}

	/**
	 * Set the promoted value, members and name of this AMG.
	 * 
	 * @param arrayWWN
	 * @param amgWWN
	 * @param membersStr
	 * @param name
	 * @param promoted
	 */
	@Override
	public void setAmgPromoted(String arrayWWN, String amgWWN,
			String membersStr, String name, boolean promoted) {
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		// The AMG itself is stored as a vol_ node under the array, next to its member volumes,
		// holding the name, the member string and the promoted flag.
		String volKey = createKey(VOL_KEYTAG, amgWWN);
		Preferences prefs = sraDbNode.node(arrayKey);
		prefs = prefs.node(volKey);
		prefs.putBoolean(PROMOTED, promoted);
		prefs.put(MEMBERS, membersStr);
		prefs.put(AMGNAME, name);
		log.info(String.format("p>>array=%s Amg=%s isPromoted=%b"
				, arrayWWN
				, amgWWN
				, promoted));
	}

	/**
	 * Get the stored name and members of this AMG.
	 * 
	 * @param arrayWWN
	 * @param amgWWN
	 * @return map of AMG name to members, null if the node does not exist
	 */
	@Override
	public Map<String, String> retrieveAmgPromoted(NotificationSink nSink,
			String arrayWWN, String amgWWN) {
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String volKey = createKey(VOL_KEYTAG, amgWWN);
		Preferences prefs = findNodeIfItExists(nSink, arrayKey, volKey);
		// The map holds a single entry from AMG name to member string. A missing name becomes a
		// null key, which HashMap accepts, and a missing member string becomes a null value.
		Map<String, String> map = new HashMap<>();
		if (prefs == null)
			return null;
		String amgName = prefs.get(AMGNAME, null);
		String amgMem = prefs.get(MEMBERS, null);
		map.put(amgName, amgMem);
		log.info(String.format("r<<array=%s vol=%s AMGMap=%s"
				, arrayWWN
				, amgWWN
				, map));
		return map;
	}

	/**
	 * Find memorized data if we can.
	 * 
	 * @param keyNames
	 *            keys to digging, starting from sraDbNode
	 * @return Preferences where the digging ceases (if we find it), or null
	 */
	private Preferences findNodeIfItExists(NotificationSink nSink,
			String... keyNames) {
		// Starts at sraDbNode and descends one key per argument; with no keys it returns the root
		// itself. nodeExists is checked before node so that the lookup never creates nodes.
		Preferences node = sraDbNode;
		synchronized (sraDbNode) {
			for (String keyName : keyNames) {
				try {
					if (node.nodeExists(keyName)) {
						node = node.node(keyName);
					} else {
						return null;
					}
				} catch (BackingStoreException e) {
					Notification error = new Notification(e
							, NotificationType.EXCP_DETECTING_NODE);
					error.addArgument(ArgumentType.Node, node.name());
					error.addArgument(ArgumentType.KeyName, keyName);
					nSink.add(error);
					log.error(error.toString());
					return null;
				}
			}
		}
		return node;
	}

	/**
	 * Keys for prefs are all lowercase. Key is prefix followed by lowercase of
	 * wwn.
	 * 
	 * @param prefix
	 * @param wwn
	 */
	private String createKey(String prefix, String wwn) {
		// Only the WWN is lowercased, so "50AB" and "50ab" reach the same node; a null wwn throws
		// NullPointerException here.
		StringBuilder sb = new StringBuilder(prefix);
		sb.append(wwn.toLowerCase());
		return sb.toString();
	}

	/**
	 * Keys of the snapshot child under a volume node. persistSnapIdInfo and persistSnapInfo write
	 * the same two keys, so whichever runs last decides what all three snapshot readers see.
	 */
	private static final String SNAP = "snapshot";
	private static final String SNAP_NAME = "name";
	private static final String SNAP_TIME = "time";

	@Override
	public void persistSnapIdInfo(NotificationSink nSink,
			ArvmSnapId snapId, String arrayWWN, String volumeWWN) {
		synchronized (sraDbNode) {
			Preferences volPrefs = sraDbNode.node(
					createKey(ARRAY_KEYTAG, arrayWWN));
			Preferences snapNode = volPrefs.node(
					createKey(VOL_KEYTAG, volumeWWN)).node(SNAP);
			// The name is stored from toString and is passed back as the name argument of the
			// ArvmSnapId constructor on read.
			snapNode.put(SNAP_NAME, snapId.toString());
			snapNode.putLong(SNAP_TIME, snapId.getTime());
			log.info(String.format("p>>array=%s, vol=%s %s"
					, arrayWWN
					, volumeWWN
					, snapId));
		}
	}

	@Override
	public ArvmSnapId retreiveSnapIdInfo(NotificationSink nSink,
			String arrayWWN, String volumeWWN) {
		ArvmSnapId ret = null;
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String volKey = createKey(VOL_KEYTAG, volumeWWN);
		// The volume lookup creates nothing, but node(SNAP) below creates the snapshot child when
		// it is absent.
		Preferences volNode = findNodeIfItExists(nSink, arrayKey, volKey);
		if (volNode == null) {
			log.error(String.format("Prefs node %s.%s does not exist!"
					, arrayKey
					, volKey));
		} else {
			Preferences snapNode = volNode.node(SNAP);
			if (snapNode != null) {
				long time = snapNode.getLong(SNAP_TIME, 0);
				String name = snapNode.get(SNAP_NAME, "foo");
				// A record counts as present only if both keys were stored and the time is
				// nonzero, so a stored time of 0 reads as no snapshot.
				if (!name.equals("foo") && time != 0) {
					ret = new ArvmSnapId(name, time);
					log.info(String.format("r<<array=%s, vol=%s %s"
							, arrayWWN
							, volumeWWN
							, ret));
				}
			}
		}
		return ret;
	}

	/**
	 * Uses the same storage layout as persistSnapIdInfo, taking the name from SnapInfo.getName.
	 */
	@Override
	public void persistSnapInfo(NotificationSink nSink, SnapInfo snapInfo,
			String arrayWWN, String volumeWWN) {
		synchronized (sraDbNode) {
			Preferences volPrefs = sraDbNode.node(
					createKey(ARRAY_KEYTAG, arrayWWN));
			Preferences snapNode = volPrefs.node(
					createKey(VOL_KEYTAG, volumeWWN)).node(SNAP);
			snapNode.put(SNAP_NAME, snapInfo.getName());
			snapNode.putLong(SNAP_TIME, snapInfo.getTime());
			log.info(String.format("p>>array=%s, vol=%s %s"
					, arrayWWN
					, volumeWWN
					, snapInfo));
		}
	}

	/**
	 * Logs an error and returns null when the volume node is missing; otherwise reads like
	 * retreiveSnapIdInfo but builds a SnapInfo.
	 */
	@Override
	public SnapInfo retreiveSnapInfo(NotificationSink nSink,
			String arrayWWN, String volumeWWN) {
		SnapInfo ret = null;
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String volKey = createKey(VOL_KEYTAG, volumeWWN);
		Preferences volNode = findNodeIfItExists(nSink, arrayKey, volKey);
		if (volNode == null) {
			log.error(String.format("Prefs node %s.%s does not exist!"
					, arrayKey
					, volKey));
		} else {
			Preferences snapNode = volNode.node(SNAP);
			if (snapNode != null) {
				long time = snapNode.getLong(SNAP_TIME, 0);
				String name = snapNode.get(SNAP_NAME, "foo");
				if (!name.equals("foo") && time != 0) {
					ret = new SnapInfo(name, time);
					log.info(String.format("r<<array=%s, vol=%s %s"
							, arrayWWN
							, volumeWWN
							, ret));
				}
			}
		}
		return ret;
	}

	@Override
	public void clearArrayData(NotificationSink nSink, String arrayWwn) {
		Preferences arrayNode = findNodeIfItExists(nSink,
				createKey(ARRAY_KEYTAG, arrayWwn));
		// Removing the array node deletes its whole subtree: pair sync data, volume flags, mirror
		// settings and snapshots for that array. A failure is posted with the array WWN.
		if (arrayNode != null) {
			try {
				arrayNode.removeNode();
			} catch (BackingStoreException e) {
				Notification error = new Notification(e
						, NotificationType.EXCP_REMOVE_ARRAY_NODE);
				error.addArgument(ArgumentType.ArrayId, arrayWwn);
				nSink.add(error);
			}
		}
	}

	/**
	 * Reads the same snapshot keys as retreiveSnapInfo but builds a PitInfo, and does not log when
	 * the volume node is missing.
	 */
	@Override
	public PitInfo retreivePitInfo(NotificationSink nSink,
			String arrayWWN, String volumeWWN) {
		PitInfo ret = null;
		Preferences volNode = findNodeIfItExists(nSink,
				createKey(ARRAY_KEYTAG, arrayWWN)
				, createKey(VOL_KEYTAG, volumeWWN));
		// snapNode is null only when the volume node was not found.
		Preferences snapNode = volNode == null ? null : volNode.node(SNAP);
		if (snapNode != null) {
			long time = snapNode.getLong(SNAP_TIME, 0);
			String name = snapNode.get(SNAP_NAME, "foo");
			if (!name.equals("foo") && time != 0) {
				ret = new PitInfo(name, time);
				log.info(String.format("r<<array=%s, vol=%s %s"
						, arrayWWN
						, volumeWWN
						, ret));
			}
		}
		return ret;
	}
}

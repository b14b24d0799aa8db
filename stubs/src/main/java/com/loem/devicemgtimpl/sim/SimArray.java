// Stand-in for the array-management library (simulated arrays): one simulated storage array, its state, and every
// service a StorageDevice of it offers. Model objects handed out are the live state (records where they never change),
// so an object fetched before a change is still recognized; mirror objects are shared with the peer array.
package com.loem.devicemgtimpl.sim;

import com.loem.devicemgt.BasicDeviceService;
import com.loem.devicemgt.CopyServicesService2;
import com.loem.devicemgt.HardwareManagementService;
import com.loem.devicemgt.HostManagementService;
import com.loem.devicemgt.LunManagementService;
import com.loem.devicemgt.StorageDevice;
import com.loem.devicemgt.VolumeManagmentService;
import com.loem.devicemgt.exceptions.EnumeratedMsgTag;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.AsyncMirrorGroupSyncProgress;
import com.loem.devicemgt.model.DiskDrive;
import com.loem.devicemgt.model.FreeExtent;
import com.loem.devicemgt.model.HbaPort;
import com.loem.devicemgt.model.Host;
import com.loem.devicemgt.model.HostGroup;
import com.loem.devicemgt.model.JobProgress;
import com.loem.devicemgt.model.LunMapping;
import com.loem.devicemgt.model.ManagedObject;
import com.loem.devicemgt.model.MappableObject;
import com.loem.devicemgt.model.MirrorStatus;
import com.loem.devicemgt.model.Pit;
import com.loem.devicemgt.model.PitFullPolicy;
import com.loem.devicemgt.model.PitGroup;
import com.loem.devicemgt.model.PitView;
import com.loem.devicemgt.model.PitViewMode;
import com.loem.devicemgt.model.PremiumFeatureType;
import com.loem.devicemgt.model.RemoteArrayData;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Snapshot;
import com.loem.devicemgt.model.StorageDeviceIdBundle;
import com.loem.devicemgt.model.StoragePool;
import com.loem.devicemgt.model.Volume;
import com.loem.devicemgt.model.VolumeCopyPair;
import com.loem.devicemgtimpl.platforms.legacy.LegacyCopyServiceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

class SimArray implements BasicDeviceService, HardwareManagementService, LegacyCopyServiceService, CopyServicesService2,
		HostManagementService, LunManagementService, VolumeManagmentService, StorageDeviceIdBundle {
	private static final String NO_PEER = "00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00";

	record Port(String type, String address) implements HbaPort {
		@Override
		public String getTypeString() {
			return type;
		}

		@Override
		public String getAddressId() {
			return address;
		}
	}

	record Drive(String poolId, boolean hotSpare) implements DiskDrive {
		@Override
		public String getVolGroupId() {
			return poolId;
		}

		@Override
		public boolean isHotSpare() {
			return hotSpare;
		}
	}

	record SimHost(String id, String name, String groupId, List<HbaPort> ports) implements Host {
		@Override
		public String getId() {
			return id;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getGroupId() {
			return groupId;
		}

		@Override
		public List<HbaPort> getPorts() {
			return new ArrayList<HbaPort>(ports);
		}
	}

	record SimGroup(String id, String name, boolean isDefault) implements HostGroup {
		@Override
		public String getId() {
			return id;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean isDefaultGroup() {
			return isDefault;
		}
	}

	record Mapping(String targetId, SimVolume volume, int lun) implements LunMapping {
		@Override
		public String getTargetId() {
			return targetId;
		}

		@Override
		public String getVolumeId() {
			return volume.getId();
		}

		@Override
		public int getLun() {
			return lun;
		}
	}

	record Image(String id, long time, SimPitGroup group) implements Pit {
		@Override
		public String getId() {
			return id;
		}

		@Override
		public long getTimeStamp() {
			return time;
		}
	}

	static class RemoteData implements RemoteArrayData {
		private final int cfgGen;
		private String wwn;
		private String remoteNodeWwn;
		private String password;

		RemoteData(int cfgGen, String wwn, String remoteNodeWwn) {
			this.cfgGen = cfgGen;
			this.wwn = wwn;
			this.remoteNodeWwn = remoteNodeWwn;
		}

		@Override
		public int getCfgGen() {
			return cfgGen;
		}

		@Override
		public String getWwn() {
			return wwn;
		}

		@Override
		public void setWwn(String wwn) {
			this.wwn = wwn;
		}

		@Override
		public String getRemoteNodeWwn() {
			return remoteNodeWwn;
		}

		@Override
		public void setRemoteNodeWwn(String remoteNodeWwn) {
			this.remoteNodeWwn = remoteNodeWwn;
		}

		@Override
		public String getPassword() {
			return password;
		}

		@Override
		public void setPassword(String password) {
			this.password = password;
		}
	}

	final San san;
	private final String name;
	final String wwn;
	String password;
	final List<String> addresses;
	private final String firmware;
	private final String model;
	private final String vendor;
	private final List<PremiumFeatureType> features = new ArrayList<PremiumFeatureType>();
	private final List<String> peers;
	private final List<HbaPort> storagePorts;
	private final List<HbaPort> unconfiguredPorts;
	private final List<DiskDrive> drives = new ArrayList<DiskDrive>();
	private final List<Pool> pools = new ArrayList<Pool>();
	private final List<SimGroup> groups = new ArrayList<SimGroup>();
	private final List<SimHost> hosts = new ArrayList<SimHost>();
	private final List<SimVolume> volumes = new CopyOnWriteArrayList<SimVolume>();
	private final List<SimVolume> snapshots = new CopyOnWriteArrayList<SimVolume>();
	private final List<SimVolume> views = new CopyOnWriteArrayList<SimVolume>();
	private final List<SimPitGroup> pitGroups = new CopyOnWriteArrayList<SimPitGroup>();
	private final List<Image> images = new CopyOnWriteArrayList<Image>();
	final List<Mapping> mappings = new CopyOnWriteArrayList<Mapping>();
	private int cfgGen;

	// reads the entries <key>.* of the data file
	SimArray(San san, String key, Properties p) {
		this.san = san;
		String k = key + ".";
		name = p.getProperty(k + "name");
		wwn = p.getProperty(k + "wwn");
		password = p.getProperty(k + "password");
		addresses = San.list(p.getProperty(k + "addresses"));
		firmware = p.getProperty(k + "firmware");
		model = p.getProperty(k + "model");
		vendor = p.getProperty(k + "vendor");
		for (String feature : San.list(p.getProperty(k + "features"))) {
			features.add(PremiumFeatureType.valueOf(feature));
		}
		peers = San.list(p.getProperty(k + "peers"));
		storagePorts = ports(San.list(p.getProperty(k + "ports")));
		unconfiguredPorts = ports(San.list(p.getProperty(k + "unconfiguredPorts")));
		for (Map.Entry<String, String> e : San.section(p, k + "pool.").entrySet()) {
			List<String> f = San.list(e.getValue());
			pools.add(new Pool(e.getKey(), f.get(0), f.get(1).equals("ddp"), Long.parseLong(f.get(3))));
			for (int i = 0; i < Integer.parseInt(f.get(2)); i++) {
				drives.add(new Drive(e.getKey(), false));
			}
		}
		for (String spare : San.list(p.getProperty(k + "spares"))) {
			drives.add(new Drive(spare.equals("-") ? null : spare, true));
		}
		for (Map.Entry<String, String> e : San.section(p, k + "volume.").entrySet()) {
			List<String> f = San.list(e.getValue());
			volumes.add(new SimVolume(this, e.getKey(), f.get(0), f.get(3), f.get(1), Long.parseLong(f.get(2))));
		}
		for (Map.Entry<String, String> e : San.section(p, k + "group.").entrySet()) {
			List<String> f = San.list(e.getValue());
			groups.add(new SimGroup(e.getKey(), f.get(0), f.size() > 1));
		}
		for (Map.Entry<String, String> e : San.section(p, k + "host.").entrySet()) {
			List<String> f = San.list(e.getValue());
			hosts.add(new SimHost(e.getKey(), f.get(0), f.get(1).equals("-") ? null : f.get(1), ports(f.subList(2, f.size()))));
		}
		for (String m : San.list(p.getProperty(k + "mappings"))) {
			String[] f = m.split(":");
			mappings.add(new Mapping(f[0], volume(f[1]), Integer.parseInt(f[2])));
		}
	}

	// ports given as <type>:<address>
	private static List<HbaPort> ports(List<String> specs) {
		List<HbaPort> ret = new ArrayList<HbaPort>();
		for (String spec : specs) {
			String[] f = spec.split(":", 2);
			ret.add(new Port(f[0], f[1]));
		}
		return ret;
	}

	SimVolume volume(String id) {
		for (SimVolume v : volumes) {
			if (v.getId().equals(id)) {
				return v;
			}
		}
		return null;
	}

	// a volume, snapshot or view by its WWN, with or without colons
	SimVolume byWwn(String wwn) {
		for (List<SimVolume> list : List.of(volumes, snapshots, views)) {
			for (SimVolume v : list) {
				if (v.wwn.replace(":", "").equals(wwn.replace(":", ""))) {
					return v;
				}
			}
		}
		return null;
	}

	boolean accepts(String password) {
		return this.password.isEmpty() || this.password.equals(password);
	}

	// every change is logged and counts as a new configuration generation
	private void changed(String format, Object... args) {
		cfgGen++;
		san.log.info(name + ": " + String.format(format, args));
	}

	private SimVolume own(Object object) throws SanModelException {
		SimVolume v = (SimVolume) object;
		if (!volumes.contains(v) && !snapshots.contains(v) && !views.contains(v)) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, v.name);
		}
		return v;
	}

	private Pool pool(StoragePool pool) throws SanModelException {
		if (!pools.contains(pool)) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, pool.getName());
		}
		return (Pool) pool;
	}

	private Amg amg(AsyncMirrorGroup group) throws SanModelException {
		Amg amg = ((AmgView) group).amg;
		if (!san.amgs.contains(amg) || amg.peerOf(this) == null) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, amg.name);
		}
		return amg;
	}

	// a configured mirroring peer by its WWN, with or without colons
	private SimArray peer(String wwn) {
		for (String key : peers) {
			SimArray peer = san.array(key);
			if (peer.wwn.replace(":", "").equals(wwn.replace(":", ""))) {
				return peer;
			}
		}
		return null;
	}

	private void checkName(String name) throws SanModelException {
		for (List<SimVolume> list : List.of(volumes, snapshots, views)) {
			for (SimVolume v : list) {
				if (v.name.equals(name)) {
					throw San.fail(0, EnumeratedMsgTag.NameInUse, name);
				}
			}
		}
	}

	private boolean mirrored(SimVolume v) {
		return san.pairOf(v) != null || san.amgOf(v) != null;
	}

	// deletes a snapshot or view with its mappings, giving back its repository
	private void delete(List<SimVolume> list, SimVolume v) throws SanModelException {
		if (!list.remove(v)) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, v.name);
		}
		mappings.removeIf(m -> m.volume() == v);
		v.repository.give(v.repositorySize);
		changed("deleted %s", v.name);
	}

	// BasicDeviceService, StorageDeviceIdBundle

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getFirmware() {
		return firmware;
	}

	@Override
	public String getProductId() {
		return model;
	}

	@Override
	public String getVendorId() {
		return vendor;
	}

	// HardwareManagementService

	@Override
	public long getAnyControllerTime() {
		return San.now();
	}

	@Override
	public List<DiskDrive> getDrives() {
		return new ArrayList<DiskDrive>(drives);
	}

	@Override
	public StorageDeviceIdBundle getIdBundle() {
		return this;
	}

	@Override
	public List<HbaPort> getStoragePorts() {
		return new ArrayList<HbaPort>(storagePorts);
	}

	@Override
	public List<PremiumFeatureType> getSupportedFeatures() {
		return new ArrayList<PremiumFeatureType>(features);
	}

	@Override
	public String getWwn() {
		return wwn;
	}

	// CopyServicesService: legacy remote volume mirrors and legacy snapshots

	@Override
	public List<RemoteMirrorPair> fetchRemoteMirrorPairs(Collection<StorageDevice> partners, boolean forceCacheUpdate) {
		List<RemoteMirrorPair> ret = new ArrayList<RemoteMirrorPair>();
		for (Pair pair : san.pairs) {
			if (pair.base.array == this || pair.target.array == this) {
				ret.add(pair);
			}
		}
		return ret;
	}

	// there are no volume copies on the simulated arrays
	@Override
	public Collection<VolumeCopyPair> fetchVolumeCopyPairs(boolean forceCacheUpdate) {
		return new ArrayList<VolumeCopyPair>();
	}

	@Override
	public List<String> getRemoteArrayIds() {
		List<String> ret = new ArrayList<String>();
		for (String key : peers) {
			ret.add(san.array(key).wwn);
		}
		if (ret.isEmpty()) {
			ret.add(NO_PEER);
		}
		return ret;
	}

	// the node WWN of the mirroring ports: 20:00 and the array WWN's last six bytes
	@Override
	public RemoteArrayData getRemoteArrayData() {
		return new RemoteData(cfgGen, wwn, "20:00:" + wwn.substring(30));
	}

	// called on the array of the current secondary, which becomes the primary
	@Override
	public void changeRemoteVolumeMirrorRole(Volume newPrimary, Volume newSecondary, int options) throws SanModelException {
		SimVolume v = own(newPrimary);
		Pair pair = san.pairOf(v);
		if (pair == null || pair.target != v || pair.base != newSecondary) {
			throw San.fail(0, EnumeratedMsgTag.NotPermitted, v.name, "making it the primary of a mirror");
		}
		pair.target = pair.base;
		pair.base = v;
		changed("%s is now the primary of mirror %s", v.name, pair.getId());
	}

	@Override
	public void removeRemoteVolumeMirror(Volume base, Volume target) throws SanModelException {
		Pair pair = san.pairOf((SimVolume) base);
		if (pair == null || pair.base != base || pair.target != target || (pair.base.array != this && pair.target.array != this)) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, "mirror of " + base.getName());
		}
		san.pairs.remove(pair);
		changed("removed mirror %s", pair.getId());
	}

	@Override
	public void resyncRemoteVolumeMirror(Volume base, Volume target) throws SanModelException {
		Pair pair = san.pairOf(own(base));
		if (pair == null || pair.target != target) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, "mirror of " + base.getName());
		}
		if (pair.getStatus() != MirrorStatus.normal) {
			pair.resync();
			changed("resynchronizing mirror %s", pair.getId());
		}
	}

	// source and target given by id and WWN without colons; the peer by its remote array data
	@Override
	public void createRemoteVolumeMirror(String sourceVolumeId, String targetVolumeWwn, RemoteArrayData remote, int writeMode,
			int priority, boolean autoResync) throws SanModelException {
		SimVolume source = null;
		for (SimVolume v : volumes) {
			if (v.getId().replace(":", "").equals(sourceVolumeId)) {
				source = v;
			}
		}
		SimArray peer = peer(remote.getWwn());
		if (source == null || peer == null) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, source == null ? "volume " + sourceVolumeId : "peer array " + remote.getWwn());
		}
		if (!peer.accepts(remote.getPassword())) {
			throw San.fail(30, EnumeratedMsgTag.InvalidPassword, peer.name);
		}
		if (remote.getCfgGen() != peer.cfgGen) {
			throw San.fail(173, EnumeratedMsgTag.FailedToActivateMirroring, peer.name);
		}
		SimVolume target = peer.byWwn(targetVolumeWwn);
		if (target == null || !peer.volumes.contains(target)) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, "volume " + targetVolumeWwn);
		}
		if (mirrored(source) || mirrored(target)) {
			throw San.fail(0, EnumeratedMsgTag.NotPermitted, source.name, "mirroring an already mirrored volume");
		}
		Pair pair = new Pair("RVM" + san.newNumber(), source, target, writeMode, priority, autoResync, MirrorStatus.synching, san.syncSeconds);
		san.pairs.add(pair);
		changed("created mirror %s from %s to %s on %s", pair.getId(), source.name, target.name, peer.name);
	}

	@Override
	public List<Snapshot> getSnapshots(Volume base) throws SanModelException {
		SimVolume b = own(base);
		List<Snapshot> ret = new ArrayList<Snapshot>();
		for (SimVolume s : snapshots) {
			if (s.base == b) {
				ret.add(s);
			}
		}
		return ret;
	}

	@Override
	public void createSnapshot(Volume base, String name, String repositoryName, long repositoryPercent, StoragePool pool)
			throws SanModelException {
		SimVolume b = own(base);
		checkName(name);
		Pool p = pool(pool);
		long size = b.size * repositoryPercent / 100;
		p.take(size);
		SimVolume s = new SimVolume(this, "SS" + san.newNumber(), name, san.newWwn(this), p.getId(), b.size);
		s.base = b;
		s.repository = p;
		s.repositorySize = size;
		s.time = San.now();
		snapshots.add(s);
		changed("created snapshot %s of %s", name, b.name);
	}

	@Override
	public void deleteSnapshot(Snapshot snapshot) throws SanModelException {
		delete(snapshots, (SimVolume) snapshot);
	}

	// CopyServicesService2: asynchronous mirror groups

	// the groups of this array with one of the arrays named; the remote array is told only if it is named
	private List<AmgView> amgViews(Collection<String> arrayWwns) {
		List<AmgView> ret = new ArrayList<AmgView>();
		for (Amg amg : san.amgs) {
			SimArray peer = amg.peerOf(this);
			if (peer != null && (arrayWwns.contains(wwn) || arrayWwns.contains(peer.wwn))) {
				ret.add(new AmgView(amg, this, arrayWwns.contains(peer.wwn) ? peer.wwn : null));
			}
		}
		return ret;
	}

	private List<AmgMember> members(Amg amg) {
		List<AmgMember> ret = new ArrayList<AmgMember>();
		for (Amg.Member m : amg.members) {
			ret.add(new AmgView.MemberView(amg, m.on(this), m.on(amg.peerOf(this))));
		}
		return ret;
	}

	@Override
	public List<AsyncMirrorGroup> getAmgs(Collection<StorageDevice> devices, RemoteArrayData remote, boolean forceCacheUpdate) {
		List<String> arrayWwns = new ArrayList<String>();
		for (StorageDevice device : devices) {
			arrayWwns.add(((Device) device).array.wwn);
		}
		return new ArrayList<AsyncMirrorGroup>(amgViews(arrayWwns));
	}

	@Override
	public List<AmgMember> getAmgMembers(Collection<StorageDevice> devices, RemoteArrayData remote, AsyncMirrorGroup amg,
			boolean forceCacheUpdate) throws SanModelException {
		return members(amg(amg));
	}

	@Override
	public Map<AsyncMirrorGroup, List<AmgMember>> getAmgsAndMembers(Collection<String> arrayWwns, RemoteArrayData remote) {
		Map<AsyncMirrorGroup, List<AmgMember>> ret = new LinkedHashMap<AsyncMirrorGroup, List<AmgMember>>();
		for (AmgView view : amgViews(arrayWwns)) {
			ret.put(view, members(view.amg));
		}
		return ret;
	}

	@Override
	public List<JobProgress> getAsyncMirrorSyncProgress(List<AsyncMirrorGroup> amgs) throws SanModelException {
		List<JobProgress> ret = new ArrayList<JobProgress>();
		for (AsyncMirrorGroup amg : amgs) {
			ret.add(new AmgView(amg(amg), this, null));
		}
		return ret;
	}

	@Override
	public List<AsyncMirrorGroupSyncProgress> getAsyncMirrorGroupSyncProgress(List<AsyncMirrorGroup> amgs) throws SanModelException {
		List<AsyncMirrorGroupSyncProgress> ret = new ArrayList<AsyncMirrorGroupSyncProgress>();
		for (AsyncMirrorGroup amg : amgs) {
			ret.add(new AmgView(amg(amg), this, null));
		}
		return ret;
	}

	// a manual synchronization, from the primary, at least manualSyncSeconds after the last one
	@Override
	public void synchronizeAsyncMirrorGroup(AsyncMirrorGroup group) throws SanModelException {
		Amg amg = amg(group);
		if (amg.primary != this) {
			throw San.fail(0, EnumeratedMsgTag.NotPermitted, amg.name, "a manual synchronization from the secondary array");
		}
		synchronized (amg) {
			if (amg.syncing() || San.now() - amg.lastManualSync < san.manualSyncSeconds) {
				throw San.fail(737, EnumeratedMsgTag.ManualSyncTooSoon, amg.name);
			}
			amg.lastManualSync = San.now();
			amg.syncStart = amg.lastManualSync;
		}
		changed("synchronizing mirror group %s", amg.name);
	}

	// called on the secondary array, which becomes the primary; a running synchronization stops
	@Override
	public void changeAsyncMirrorGroupRole(AsyncMirrorGroup group, boolean force, boolean options) throws SanModelException {
		Amg amg = amg(group);
		if (amg.secondary != this) {
			throw San.fail(0, EnumeratedMsgTag.NotPermitted, amg.name, "a role change from the primary array");
		}
		synchronized (amg) {
			amg.syncing();
			amg.secondary = amg.primary;
			amg.primary = this;
			amg.syncStart = 0;
		}
		changed("now the primary of mirror group %s", amg.name);
	}

	@Override
	public void removeAsyncMirrorGroupMemberForce(AmgMember member, boolean force, boolean options) throws SanModelException {
		AmgView.MemberView view = (AmgView.MemberView) member;
		for (Amg.Member m : view.amg().members) {
			if (m.on(this) == view.local()) {
				view.amg().members.remove(m);
				changed("removed %s from mirror group %s", view.local().name, view.amg().name);
				return;
			}
		}
		throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, member.getId());
	}

	// the new member's whole volume is synchronized at once
	@Override
	public void addAsyncMirrorGroupMember(AsyncMirrorGroup group, StoragePool localPool, Volume localVolume, StoragePool remotePool,
			Volume remoteVolume, RemoteArrayData remote, long capacity, boolean capacitySpecified) throws SanModelException {
		Amg amg = amg(group);
		if (amg.primary != this) {
			throw San.fail(0, EnumeratedMsgTag.NotPermitted, amg.name, "adding a member from the secondary array");
		}
		SimVolume local = own(localVolume);
		SimVolume secondary = amg.secondary.own(remoteVolume);
		if (mirrored(local) || mirrored(secondary)) {
			throw San.fail(0, EnumeratedMsgTag.NotPermitted, local.name, "mirroring an already mirrored volume");
		}
		synchronized (amg) {
			amg.syncing();
			amg.members.add(new Amg.Member(local, secondary));
			amg.trackingBytes += local.size;
			amg.syncStart = San.now();
		}
		changed("added %s to mirror group %s", local.name, amg.name);
	}

	@Override
	public void createAsyncMirrorGroup(RemoteArrayData remote, String label, String secondaryArrayWwn, int recoveryWarnThresholdMinutes,
			int repositoryWarnThreshold, int syncWarnThresholdMinutes, int syncIntervalMinutes, boolean isFibre, String iqn)
			throws SanModelException {
		SimArray peer = peer(secondaryArrayWwn);
		if (peer == null) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, "peer array " + secondaryArrayWwn);
		}
		for (Amg amg : san.amgs) {
			if (amg.peerOf(this) != null && amg.name.equals(label)) {
				throw San.fail(0, EnumeratedMsgTag.NameInUse, label);
			}
		}
		san.amgs.add(new Amg("AMG" + san.newNumber(), label, san.newWwn(this), this, peer, syncIntervalMinutes, san.syncSeconds));
		changed("created mirror group %s with %s", label, peer.name);
	}

	@Override
	public void deleteAsyncMirrorGroup(AsyncMirrorGroup group, boolean force) throws SanModelException {
		Amg amg = amg(group);
		san.amgs.remove(amg);
		changed("deleted mirror group %s", amg.name);
	}

	// CopyServicesService2: point-in-time images

	@Override
	public void addPitGroup(Volume base, String name, int repositoryPercent, int warnThreshold, int autoDeleteLimit,
			PitFullPolicy fullPolicy, StoragePool pool) throws SanModelException {
		SimVolume b = own(base);
		for (SimPitGroup g : pitGroups) {
			if (g.name().equals(name)) {
				throw San.fail(0, EnumeratedMsgTag.NameInUse, name);
			}
		}
		Pool p = pool(pool);
		long size = b.size * repositoryPercent / 100;
		p.take(size);
		pitGroups.add(new SimPitGroup("PG" + san.newNumber(), name, b, p, size));
		changed("created PiT group %s of %s", name, b.name);
	}

	// the secondary of a mirror group holds a consistent image only once synchronized and while not synchronizing
	@Override
	public void addPit(PitGroup group) throws SanModelException {
		SimPitGroup g = (SimPitGroup) group;
		if (!pitGroups.contains(g)) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, g.name());
		}
		Amg amg = san.amgOf(g.base());
		if (amg != null && amg.secondary == this && (amg.syncing() || amg.recoveryPoint == 0)) {
			throw San.fail(0x294, EnumeratedMsgTag.MirrorGroupNotSynchronized, g.base().name);
		}
		images.add(new Image("PI" + san.newNumber(), San.now(), g));
		changed("created a PiT image in %s", g.name());
	}

	@Override
	public void addPitView(String pitId, int warnThreshold, String label, PitViewMode mode, int repositoryPercent,
			MappableObject base, StoragePool pool) throws SanModelException {
		SimVolume b = own(base);
		Image image = null;
		for (Image i : images) {
			if (i.id().equals(pitId) && i.group().base() == b) {
				image = i;
			}
		}
		if (image == null) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, "PiT image " + pitId);
		}
		checkName(label);
		Pool p = pool(pool);
		long size = b.size * repositoryPercent / 100;
		p.take(size);
		SimVolume view = new SimVolume(this, "PV" + san.newNumber(), label, san.newWwn(this), p.getId(), b.size);
		view.base = b;
		view.repository = p;
		view.repositorySize = size;
		view.time = image.time();
		views.add(view);
		changed("created PiT view %s of %s", label, b.name);
	}

	@Override
	public void deletePitGroup(PitGroup group) throws SanModelException {
		SimPitGroup g = (SimPitGroup) group;
		if (!pitGroups.remove(g)) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, g.name());
		}
		images.removeIf(i -> i.group() == g);
		g.pool().give(g.repositorySize());
		changed("deleted PiT group %s", g.name());
	}

	// a view outlives the group of its image
	@Override
	public void deletePitView(PitView view) throws SanModelException {
		delete(views, (SimVolume) view);
	}

	@Override
	public List<PitGroup> getPitGroups() {
		return new ArrayList<PitGroup>(pitGroups);
	}

	@Override
	public List<PitGroup> getPitGroups(MappableObject base, boolean forceCacheUpdate) throws SanModelException {
		SimVolume b = own(base);
		List<PitGroup> ret = new ArrayList<PitGroup>();
		for (SimPitGroup g : pitGroups) {
			if (g.base() == b) {
				ret.add(g);
			}
		}
		return ret;
	}

	@Override
	public List<Pit> getPits() {
		return new ArrayList<Pit>(images);
	}

	// in the order they were made
	@Override
	public List<Pit> getPits(MappableObject base, boolean forceCacheUpdate) throws SanModelException {
		SimVolume b = own(base);
		List<Pit> ret = new ArrayList<Pit>();
		for (Image i : images) {
			if (i.group().base() == b) {
				ret.add(i);
			}
		}
		return ret;
	}

	@Override
	public List<PitView> getPitViews() {
		return new ArrayList<PitView>(views);
	}

	@Override
	public List<PitView> getPitViews(MappableObject base, boolean forceCacheUpdate) throws SanModelException {
		SimVolume b = own(base);
		List<PitView> ret = new ArrayList<PitView>();
		for (SimVolume v : views) {
			if (v.base == b) {
				ret.add(v);
			}
		}
		return ret;
	}

	// HostManagementService

	@Override
	public List<HostGroup> getHostGroups() {
		return new ArrayList<HostGroup>(groups);
	}

	@Override
	public List<Host> getHosts() {
		return new ArrayList<Host>(hosts);
	}

	@Override
	public List<HbaPort> getUnconfiguredHostPorts() {
		return new ArrayList<HbaPort>(unconfiguredPorts);
	}

	// LunManagementService

	// the group whose mappings a host also sees: its own, else the default group
	private String groupOf(String hostId) {
		for (SimHost h : hosts) {
			if (h.id().equals(hostId)) {
				if (h.groupId() != null) {
					return h.groupId();
				}
				for (SimGroup g : groups) {
					if (g.isDefault()) {
						return g.id();
					}
				}
			}
		}
		return null;
	}

	// a LUN may be used once among a host, its group, and the group's hosts
	@Override
	public void addLunMapping(ManagedObject<LunMapping> target, MappableObject object, int lun) throws SanModelException {
		SimVolume v = own(object);
		String id = target.getId();
		if (!hosts.contains(target) && !groups.contains(target)) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, "host or host group " + id);
		}
		for (Mapping m : mappings) {
			String t = m.targetId();
			if (m.lun() == lun && (t.equals(id) || t.equals(groupOf(id)) || id.equals(groupOf(t)))) {
				throw San.fail(62, EnumeratedMsgTag.LunInUse, lun, id);
			}
		}
		mappings.add(new Mapping(id, v, lun));
		changed("mapped %s to %s at LUN %d", v.name, id, lun);
	}

	@Override
	public void deleteLunMapping(LunMapping mapping) throws SanModelException {
		if (!mappings.remove(mapping)) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, "mapping of LUN " + mapping.getLun() + " to " + mapping.getTargetId());
		}
		changed("unmapped LUN %d from %s", mapping.getLun(), mapping.getTargetId());
	}

	@Override
	public List<LunMapping> getLunMappings() {
		return new ArrayList<LunMapping>(mappings);
	}

	// VolumeManagmentService

	@Override
	public List<FreeExtent> getFreeExtents(StoragePool pool) throws SanModelException {
		long free = pool(pool).free();
		List<FreeExtent> ret = new ArrayList<FreeExtent>();
		if (free > 0) {
			ret.add(() -> free);
		}
		return ret;
	}

	@Override
	public List<StoragePool> getPools() {
		return new ArrayList<StoragePool>(pools);
	}

	@Override
	public List<Volume> getVolumes() {
		return new ArrayList<Volume>(volumes);
	}
}

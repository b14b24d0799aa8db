// Stand-in for the array-management library (simulated arrays): asynchronous mirror groups and point-in-time images.
package com.loem.devicemgt;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.AsyncMirrorGroupSyncProgress;
import com.loem.devicemgt.model.JobProgress;
import com.loem.devicemgt.model.MappableObject;
import com.loem.devicemgt.model.Pit;
import com.loem.devicemgt.model.PitFullPolicy;
import com.loem.devicemgt.model.PitGroup;
import com.loem.devicemgt.model.PitView;
import com.loem.devicemgt.model.PitViewMode;
import com.loem.devicemgt.model.RemoteArrayData;
import com.loem.devicemgt.model.StoragePool;
import com.loem.devicemgt.model.Volume;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface CopyServicesService2 extends FeatureService {
	void addAsyncMirrorGroupMember(AsyncMirrorGroup amg, StoragePool localPool, Volume localVolume, StoragePool remotePool,
			Volume remoteVolume, RemoteArrayData remote, long capacity, boolean capacitySpecified) throws SanModelException;

	void addPit(PitGroup group) throws SanModelException;

	void addPitGroup(Volume base, String name, int repositoryPercent, int warnThreshold, int autoDeleteLimit,
			PitFullPolicy fullPolicy, StoragePool pool) throws SanModelException;

	void addPitView(String pitId, int warnThreshold, String label, PitViewMode mode, int repositoryPercent,
			MappableObject base, StoragePool pool) throws SanModelException;

	void changeAsyncMirrorGroupRole(AsyncMirrorGroup amg, boolean force, boolean options) throws SanModelException;

	void createAsyncMirrorGroup(RemoteArrayData remote, String label, String secondaryArrayWwn, int recoveryWarnThresholdMinutes,
			int repositoryWarnThreshold, int syncWarnThresholdMinutes, int syncIntervalMinutes, boolean isFibre, String iqn)
			throws SanModelException;

	void deleteAsyncMirrorGroup(AsyncMirrorGroup amg, boolean force) throws SanModelException;

	void deletePitGroup(PitGroup group) throws SanModelException;

	void deletePitView(PitView view) throws SanModelException;

	List<AmgMember> getAmgMembers(Collection<StorageDevice> devices, RemoteArrayData remote, AsyncMirrorGroup amg, boolean forceCacheUpdate)
			throws SanModelException;

	List<AsyncMirrorGroup> getAmgs(Collection<StorageDevice> devices, RemoteArrayData remote, boolean forceCacheUpdate) throws SanModelException;

	Map<AsyncMirrorGroup, List<AmgMember>> getAmgsAndMembers(Collection<String> arrayWwns, RemoteArrayData remote) throws SanModelException;

	List<AsyncMirrorGroupSyncProgress> getAsyncMirrorGroupSyncProgress(List<AsyncMirrorGroup> amgs) throws SanModelException;

	List<JobProgress> getAsyncMirrorSyncProgress(List<AsyncMirrorGroup> amgs) throws SanModelException;

	List<PitGroup> getPitGroups() throws SanModelException;

	List<PitGroup> getPitGroups(MappableObject base, boolean forceCacheUpdate) throws SanModelException;

	List<PitView> getPitViews() throws SanModelException;

	List<PitView> getPitViews(MappableObject base, boolean forceCacheUpdate) throws SanModelException;

	List<Pit> getPits() throws SanModelException;

	List<Pit> getPits(MappableObject base, boolean forceCacheUpdate) throws SanModelException;

	void removeAsyncMirrorGroupMemberForce(AmgMember member, boolean force, boolean options) throws SanModelException;

	void synchronizeAsyncMirrorGroup(AsyncMirrorGroup amg) throws SanModelException;
}

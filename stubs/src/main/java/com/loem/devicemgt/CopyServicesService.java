// Stand-in for the array-management library (simulated arrays): legacy remote volume mirrors and legacy snapshots.
package com.loem.devicemgt;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.RemoteArrayData;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Snapshot;
import com.loem.devicemgt.model.StoragePool;
import com.loem.devicemgt.model.Volume;
import com.loem.devicemgt.model.VolumeCopyPair;

import java.util.Collection;
import java.util.List;

public interface CopyServicesService extends FeatureService {
	void changeRemoteVolumeMirrorRole(Volume newPrimary, Volume newSecondary, int options) throws SanModelException;

	void createSnapshot(Volume base, String name, String repositoryName, long repositoryPercent, StoragePool pool) throws SanModelException;

	void deleteSnapshot(Snapshot snapshot) throws SanModelException;

	List<RemoteMirrorPair> fetchRemoteMirrorPairs(Collection<StorageDevice> partners, boolean forceCacheUpdate) throws SanModelException;

	Collection<VolumeCopyPair> fetchVolumeCopyPairs(boolean forceCacheUpdate) throws SanModelException;

	RemoteArrayData getRemoteArrayData() throws SanModelException;

	List<String> getRemoteArrayIds() throws SanModelException;

	List<Snapshot> getSnapshots(Volume base) throws SanModelException;

	void removeRemoteVolumeMirror(Volume base, Volume target) throws SanModelException;

	void resyncRemoteVolumeMirror(Volume base, Volume target) throws SanModelException;
}

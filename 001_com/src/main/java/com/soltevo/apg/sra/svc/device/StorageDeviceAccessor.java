package com.soltevo.apg.sra.svc.device;

import com.loem.devicemgt.StorageDevice;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.ArrayMetaData;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.AsyncMirrorGroupSyncProgress;
import com.loem.devicemgt.model.Host;
import com.loem.devicemgt.model.HostGroup;
import com.loem.devicemgt.model.JobProgress;
import com.loem.devicemgt.model.LunMapping;
import com.loem.devicemgt.model.ManagedObject;
import com.loem.devicemgt.model.MappableObject;
import com.loem.devicemgt.model.Pit;
import com.loem.devicemgt.model.PitFullPolicy;
import com.loem.devicemgt.model.PitGroup;
import com.loem.devicemgt.model.PitView;
import com.loem.devicemgt.model.PitViewMode;
import com.loem.devicemgt.model.PremiumFeatureType;
import com.loem.devicemgt.model.RemoteArrayData;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Snapshot;
import com.loem.devicemgt.model.StoragePool;
import com.loem.devicemgt.model.Volume;
import com.loem.devicemgt.model.VolumeCopyPair;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationSink;

import java.util.List;
import java.util.Map;

/**
 * Per-array access used by DeviceMapping and the mirror code. Most queries declare
 * SanModelException; a few report failure through a returned Notification instead.
 */
public interface StorageDeviceAccessor {
	// Constants
   public static final String SUCCESS = "Success";
   /**
    * Eight placeholders: four strings, two integers, then a boolean.
    */
   public static final String MVM_FMT =
      "makeRvmPair(%s::%s,%s::%s,%s,%d,%d,%b)";
   /**
    * One integer followed by three strings.
    */
   public static final String RAD_FMT =
       "RemoteArrayData[cfgGen:%d,pwd:%s,wwn:%s,remNodeWwn:%s]";

   /**
    * Unlike getWwn, the name, addresses, model, vendor and firmware getters declare no exception.
    */
   public String getName();
   public String getWwn() throws SanModelException;
   public String getIp1();
   public String getIp2();
   public List<String> getRemoteArrayIds() throws SanModelException;
   public String getModelName();
   public String getVendorId();
   public String getFirmware();
   public List<String> getVolumeWWNs() throws SanModelException;
   /**
    * forceCacheUpdate asks for fresh data instead of cached data. No SanModelException is declared
    * here, unlike the mirror-pair queries.
    */
   public List<VolumeCopyPair>getVolumeCopyPairs(boolean forceCacheUpdate);
   public List<RemoteMirrorPair> getRemoteMirrorPairs()
	throws SanModelException;
   /**
    * The overloads narrow the pairs to those involving remoteSda, and the last one can also bypass
    * the cache.
    */
   public List<RemoteMirrorPair> getRemoteMirrorPairs(
		   StorageDeviceAccessor remoteSda)
	throws SanModelException;
   public List<RemoteMirrorPair> getRemoteMirrorPairs(
		   StorageDeviceAccessor remoteSda, boolean forceCacheUpdate)
	throws SanModelException;
   public List<LunMapping> getLunMappings() throws SanModelException;
   /**
    * DeviceMapping adds keys and LUNs to the returned map and its lists, so implementations must
    * return a mutable map with mutable lists. Keys are host or host group ids.
    */
   public Map<String,List<Integer>> getLunsInUseMap() throws SanModelException;
   /** Get luns in use based on cached map.
    * @throws SanModelException
    */
   public Map<String,List<Integer>> getLunsInUse() throws SanModelException;
   public List<Volume> getVolumes() throws SanModelException;
   public List<JobProgress> getJobProgress(
		                        List<RemoteMirrorPair> rpLst)
	throws SanModelException;
   public CnxParams getCnxParams();
   /**
    * Keyed by volume WWN, as in the controllerId overload.
    */
   public Map<String, RvmInfo> getRvmInfoMap(NotificationSink nSink)
	throws SanModelException;
   /**
    * Looks a pair up by WWN and may throw, while the list-based overloads search the given list
    * and declare no exception.
    */
   public RemoteMirrorPair findRmPairWithThisVolumeAsTarget(
		 String vol1Wwn)
	  throws SanModelException;
   public RemoteMirrorPair findRmPairWithThisVolumeAsTarget(
		List<RemoteMirrorPair> rmPairList, Volume vol)
       ;
   public RemoteMirrorPair findRmPairWithThisVolumeAsTarget(
		                         List<RemoteMirrorPair> rmPairList, String volWwn)
		       ;
   /**
    * Failure comes back as a Notification, not an exception; deleteSnapshot, deletePitView and
    * deletePitGroup follow the same rule.
    */
   public Notification resyncVolumeMirror(Volume volume, Volume mirror);
   public Volume findVolumeByWwn(String volWwn) throws SanModelException;
   public MappableObject
   findMappableObjectByWwn(String volWwn) throws SanModelException;
   /**
    * imageSize is compared against pool capacity, as isPoolBigEnough does for a chosen pool.
    */
   public StoragePool selectStoragePoolForSnapshot(long imageSize, String sourceVolId)
	   throws SanModelException;
   public boolean isPoolBigEnough(long imageSize, StoragePool snapshotPool)
	   throws SanModelException;
   /**
    * DeviceMapping keys groups by getId and takes the default group from isDefaultGroup.
    */
   public List<HostGroup> getHostGroups() throws SanModelException;
   public Snapshot makeSnapshot(Volume snapshotSourceVolume,
   										  String snapVolumeName,
   										  String repoName,
   										  long percent,
   										  StoragePool snapshotPool)
       throws SanModelException;
   public Notification  deleteSnapshot(Snapshot snap);
   /**
    * Maps mappableObject to a host or host group at lunId.
    */
   public void  addLunMapping(
   		ManagedObject<LunMapping> lunMappableObject,
   		int lunId,
   		MappableObject mappableObject) throws SanModelException;
   public List<Snapshot> getSnapshots() throws SanModelException;
   /**
    * priority, copyType and autoResync correspond to the RvmInfo fields of the same meaning.
    */
   public void makeRvmPair(Volume pVol, Volume sVol,
		RemoteArrayData remArrayData,
		int priority,
	    int copyType,
		boolean autoResync)
	throws SanModelException;
   public void removeMirror(RemoteMirrorPair rmpair)
	throws SanModelException;
   /**
    * Two overloads: one takes an existing pair, the other the two volumes.
    */
   public void reverseMirror(RemoteMirrorPair rmpair)
	throws SanModelException;
   public void reverseMirror(Volume loVol, Volume hiVol)
	throws SanModelException;
   public String radString(RemoteArrayData rad);
   public RemoteArrayData  getRemoteDataInfo() throws SanModelException;
   /**
    * Keys are initiator ids; DeviceMapping looks hosts up by them.
    */
   public Map<String,Host> getPortToHostMap() throws SanModelException;
   /**
    * DeviceMapping tests membership with List.contains, so entries must match initiator ids
    * exactly.
    */
   public List<String> getUnconfiguredHbaAddrs() throws SanModelException;
   public String toString();
   public ArrayMetaData getMetaData();
   public void deleteLunMapping(LunMapping lunMapping) throws SanModelException;
   /**
    * DeviceMapping calls this on every getHost and addLunInUse call and keeps no copy.
    */
   public List<Host> getHosts()  throws SanModelException;
	/**
	 * @return the sd
	 */
	public StorageDevice getStorageDevice();
   /** Test pool Id to determine if it is a DDP or Standard pool.
    *
    * @param poolId Id of storage pool used by volume group, or volume
    *        Note that the Id of the volume is passed in as poolId
    *        in the case of legacy volumes.  In this case false
    *        should be returned.
    *
    * @return true iff pool is DDP.
    * @throws SanModelException
    */
   public boolean isDDP(String poolId) throws SanModelException;
   /** Determine if this StorageDeviceAccessor supports Async Mirroring
    * @return true iff this SDA supports arvm
    * @throws SanModelException
    */
  boolean isArvmSupported() throws SanModelException;
	/** Obtain map from volume wwns to Volume for each volume in the array.
	 * @return The list of volumes in this storage array indexed by WWN.
	 * @throws SanModelException
	 */
  Map<String, Volume> getVolumeAndWWNs() throws SanModelException;
	/** Obtain the source volumes of this AsyncMirrorGroup.
	 * @param amg to search
	 * @return List of source volumes for this AsyncMirrorGroup.
	 * @throws SanModelException
	 */
  List<Volume> getAmgSourceVolumes(AsyncMirrorGroup amg)
     throws SanModelException;
	/** Obtain all Async Mirror Groups
	 * @return list of AsyncMirrorGroups in this array.
	 * @throws SanModelException
	 */
  List<AsyncMirrorGroup> getAmgs() throws SanModelException;
	/** Obtain all sync target volumes for this AsyncMirrorGroup, expressed
	 * as AmgMembers.
	 * @param amg to search
	 * @return List of AmgMembers for this AsyncMirrorGroup.  If none exists
	 *         return a list of size 0.
	 * @throws SanModelException
	 */
  List<AmgMember> getAmgMembers(AsyncMirrorGroup amg)
     throws SanModelException;
	/** Get AmgMember whose target is desired volume within the given AsyncMirrorGroups.
	 * @param vol to match
	 * @param amgLst AsyncMirrorGroups to search
	 * @param volTargetAmgMemsMap AmgMembers of each AsyncMirrorGroup
	 * @return AmgMember with this volume as a sync target, null if none exists.
	 * @throws SanModelException
	 */
  AmgMember getAmgMemberWithVolumeAsTarget(Volume vol,
		  List<AsyncMirrorGroup>amgLst,
	     Map<String, List<AmgMember>> volTargetAmgMemsMap)
	  throws SanModelException;
	/** Get AmgMember whose source is desired volume within the given AsyncMirrorGroups.
	 * @param vol to match
	 * @param amgLst AsyncMirrorGroups to search
	 * @param volSourceAmgMemsMap AmgMembers of each AsyncMirrorGroup
	 * @return AmgMember with this volume as a source, null if none exists.
	 * @throws SanModelException
	 */
  AmgMember getAmgMemberWithVolumeAsSource(Volume vol,
		  List<AsyncMirrorGroup>amgLst,
	     Map<String, List<AmgMember>> volSourceAmgMemsMap)
	  throws SanModelException;
  /**
   * The no-argument Pit queries and the getAll variants return array-wide lists; the overloads
   * that take a volume restrict the result to it.
   */
  List<PitView> getPitViews() throws SanModelException;
  List<Pit> getPits() throws SanModelException;
  List<PitGroup> getPitGroups() throws SanModelException;
  List<String> getAmgsWWN() throws SanModelException;
	void synchronizeAsyncMirrorGroup(AsyncMirrorGroup amg)
    throws SanModelException;
	List<JobProgress>getAmgJobProgress(List<AsyncMirrorGroup> amgLst)
    throws SanModelException;
	/**
	 * Declares no exception, like getControllerTime.
	 */
	long getAmgLastReoveryPt(AsyncMirrorGroup amg);
  long getControllerTime();
	List<Pit> getPits(MappableObject baseVolume) throws SanModelException;
	List<PitView> getPitViews(MappableObject mappedVolume) throws SanModelException;
  List<PitGroup> getPitGroups( MappableObject baseVolume) throws SanModelException;
  List<PitGroup> getAllPitGroups() throws SanModelException;
  List<PitView> getAllPitViews()throws SanModelException;
  List<Pit> getAllPits() throws SanModelException;
  /**
   * Map keys are strings, unlike getAmgsAndMembers, which is keyed by the group object.
   */
  Map<String,List<AmgMember>>getAmgMap(List<AsyncMirrorGroup> amgLst)
      throws SanModelException;

	/**
	 * @return A list of supported PremiumFeature types in this storage array.
	 * @throws SanModelException
	 */
	public List<PremiumFeatureType> getSupportedFeatures()
     throws SanModelException;
	/**
	 * @return If this array supports PIT:
	 * @throws SanModelException
	 */
  public boolean isPitSupported() throws SanModelException;

  /** Make PitGroup
   * @param baseVol To use as source to create this PitGroup
   * @param pitGroupName To name it.
   * @param maxPits maximuim active pits allowed
   * @param warnPct Percent of pool utilization at which notification
   *                is made.
   * @param limitPct percent or RaidGroup utilization at which limitPolicy
   *        is implemented.
   * @param limitPolicy what to do when the limitPct is reached.
   * @param pool Storage Pool Where PitGroup will be created.
   * @return The PitGroup that was created.
   * @throws SanModelException
   */
  PitGroup makePitGroup(Volume baseVol, String pitGroupName,
	    		int maxPits,
	    		int warnPct,
	    		int limitPct, PitFullPolicy limitPolicy,
	    		StoragePool pool)
     throws SanModelException;
  /** Create a Pit with name taken from the base volume.
   * @param grp to use as the source of the Pit
   * @param baseVol base volume of the Pit
   * @return The PIT that was created.
   * @throws SanModelException
   */
  Pit makePit(PitGroup grp, Volume baseVol)
     throws SanModelException;
  /** Create new PitView
   * @param pitId The Pit for this view.
   * @param viewCapacityFull The capacity at which a notification is
   *                         triggered.
   * @param pitViewName Name of view
   * @param pitViewMode The mode of the view.
   * @param maxSpace Maximum size.
   * @param baseVol The base volume of the view.
   * @param pool The pool for this view.
   * @return The newly created PitView
   * @throws SanModelException
   */
  PitView makePitView(String pitId, int viewCapacityFull,
    		String pitViewName,
    		PitViewMode pitViewMode,
    		int maxSpace, MappableObject baseVol, StoragePool pool)
     throws SanModelException;
  /** Delete a PitView
   * @param view to delete
   * @return Notification String indicating if successful, or why not.
   */
  Notification deletePitView(PitView view);
  /** Delete a PitGroup
   * @param pitGroupName Name of group to delete.
   * @param volName Name of the group's base volume, named in the notification
   *        if the group is not found.
   * @return Notification String indicating if successful, or why not.
   */
  Notification deletePitGroup(String pitGroupName, String volName);
  /** Find the RMvm pair for the indicated volume
   * @param volWwn of volume to search for.
   * @return Rm pair for wwn as a source, null if not found.
   * @throws SanModelException
   */
   public RemoteMirrorPair findRmPairWithThisVolumeAsSource(
 		 String volWwn)
 	  throws SanModelException;
   /** Get volume by name
    * @param name
    * @return Volume if found,
    *         null otherwise
    * @throws SanModelException
    */
   Volume getVolumeByName(String name) throws SanModelException;
   /** Obtain map that relates Volume names to Volumes
    * @return Map whose indices are volume Names and whose values are Volumes.
    * @throws SanModelException
    */
   Map<String, Volume> getVolumeAndNames() throws SanModelException;
   /** Obtain the AsyncMirrorGroup with this name
    * @return AsyncMirrorGroups with name, or null if none exists
    * @throws SanModelException
    */
   AsyncMirrorGroup getAmg(String amgName) throws SanModelException;
   /** Get AmgMember that corresponds to target volume in amg
    * @param wwn to search for
    * @param amg AsyncMirrorGroup to search
    * @return The target AmgMember or null if none exists.
    * @throws SanModelException
    */
   AmgMember getAmgMemberWithVolumeAsTarget(String wwn,
		  AsyncMirrorGroup amg)
      throws SanModelException;
   /** Reverse the Async mirror group.
    * @param amg to reverse
    * @throws SanModelException
    */
   void reverseAmg(AsyncMirrorGroup amg) throws SanModelException;
   /** Reverse the Async mirror group.
    * @param amg to reverse
    * @param newState for strict/unicidirectional policy
    * @throws SanModelException
    */
   void reverseAmg(AsyncMirrorGroup amg, boolean newState)
		   throws SanModelException;

   /** Remove an AsyncMirrorGroup
    * @param amg to destroy
    * @throws SanModelException
    */
   void removeAmg(AsyncMirrorGroup amg)
	throws SanModelException;
   /** Obtain the AmgMember in this AsyncMirrorGroup that
    *  refers to this volume as a source.
    * @param volWwn to search for
    * @param amg to search
    * @return the corresponding AmgMember
    * @throws SanModelException
    */
   AmgMember getAmgMemberWithVolumeAsSource(String volWwn,
		  AsyncMirrorGroup amg)
      throws SanModelException;
   /** Create an AsyncMirrorGroup in this array, pointing to remoteArrayId, using
    * the parameters provided.
    *
    * @param name Name of created group.
    * @param remoteId WWN of remote array
    * @param syncInterval in Minutes
    * @param recoveryPtCount points to keep in log
    * @param warnPct percent at which warnings issued
    * @param limitPct At which old pairs are deleted.
    * @param strictMode if true a source cannot be a remote target for another array.
    * @param description of created group
    * @throws SanModelException
    */
   public void makeAsyncMirrorGroup(String name, String remoteId,
     		int syncInterval, int recoveryPtCount, int warnPct, int limitPct,
     		boolean strictMode, String description)
        throws SanModelException;
     /** Add an AmgMember to an AsyncMirrorGroup.
      * @param amg AsyncMirrorGroup to add to
      * @param srcPool Storage pool where source for amgMember is built.
      * @param source volume to add as a source (hence remote target will need to find it)
      * @param tgtPool Storage pool where created remote target is to be built.
      * @param target volume on remote array
      * @param capacityLimitPct percent of volume size at which appropriate
      *        notifications are issued.
      * @param autoExpand whether auto expansion is enabled.
      * @throws SanModelException
      */
   public void addAsyncMirrorGroupMember(
    		AsyncMirrorGroup amg, StoragePool srcPool, Volume source, StoragePool tgtPool,
    		Volume target, long capacityLimitPct, boolean autoExpand)
     throws SanModelException;

   /** Obtain the storage pool that contains this volume.
    * @param volume to search for
    * @return StoragePool where volume resides.
    * @throws SanModelException
    */
   StoragePool findPoolByVolume(Volume volume) throws SanModelException;

   /** Find StoragePool by Id
    * @param id to search for
    * @return StoragePool
    * @throws SanModelException
    */
   StoragePool findPoolById(String id) throws SanModelException;

   /** Remove an AsyncMirrorGroupMember
    * @param amgm to remove
    * @throws SanModelException
    */
   void removeAmgMember(AmgMember amgm) throws SanModelException;

   /** Obtains a map that returns AmgMembers associated with an AsyncMirrorGroup
    * @return Map that returns AmgMembers associated with an AsyncMirrorGroup.
    * @throws SanModelException
    */
   Map<AsyncMirrorGroup,List<AmgMember>  >getAmgsAndMembers(String controllerId) throws SanModelException;

  /** Obtain Map from volume wwn to RvmInfo
   *  @param controllerId The Id of the controller with this volume, can be null
   *  @return Map of wwn and RvmInfo.
   */
  Map<String,RvmInfo> getRvmInfoMap(NotificationSink nSink, String controllerId)
    throws SanModelException;
  /**
   * @return True if this StorageDeviceAccessor uses iSCsi
   * @throws SanModelException
   */
  boolean isIscsiArray()
   throws SanModelException;
  /** Async Group Sync Status
   * @param amgLst List of AsyncMirrorGroup
   * @return AsyncMirrorGroupSyncProgress for this list.
   * @throws SanModelException
   */
  public List<AsyncMirrorGroupSyncProgress>
  getAsyncMirrorGroupSyncProgress(List<AsyncMirrorGroup> amgLst)
		  throws SanModelException;
}

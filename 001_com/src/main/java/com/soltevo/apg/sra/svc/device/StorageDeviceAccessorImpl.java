package com.soltevo.apg.sra.svc.device;

import com.loem.devicemgt.BasicDeviceService;
import com.loem.devicemgt.ByteUtils;
import com.loem.devicemgt.CopyServicesService;
import com.loem.devicemgt.CopyServicesService2;
import com.loem.devicemgt.HardwareManagementService;
import com.loem.devicemgt.HostManagementService;
import com.loem.devicemgt.LunManagementService;
import com.loem.devicemgt.StorageDevice;
import com.loem.devicemgt.VolumeManagmentService;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.ArrayMetaData;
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
import com.loem.devicemgt.model.VolumeGroupState;
import com.loem.devicemgt.model.VolumeType;
import com.loem.devicemgtimpl.platforms.legacy.LegacyCopyServiceService;
import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationSink;
import com.soltevo.apg.sra.svc.notif.NotificationType;

import zaltevo.versioned.symbol.ObjectBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The Class StorageDeviceAccessorImpl.
 */
public class StorageDeviceAccessorImpl implements StorageDeviceAccessor {

    private final Logger log = Logger.getLogger();

    private StorageDevice storageDevice;

    private CnxParams cnxParams;

    /** The id bundle. */
    StorageDeviceIdBundle idBundle;

    /** The amg's and members map . */
    Map<String, List<AmgMember>> amgMap = null;
    
    ObjectBundle graph;
    private String wwn;
    /**
     *   AsyncMirrorGroup of the last matched AmgMember
     */
    AsyncMirrorGroup  myAmg;



    /**
     * Instantiates a new storage device accessor impl.
     *
     * @param cnxParams the cnx params
     * @param storageDevice the storage device
     */
    public StorageDeviceAccessorImpl(CnxParams cnxParams,
        StorageDevice storageDevice) {
        super();
        this.cnxParams = cnxParams;
        this.storageDevice = storageDevice;
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    @Override
    public String getName() {
        return storageDevice.getName();
    }

    /**
     * Gets the wwn.
     *
     * @return the wwn
     * @throws SanModelException the san model exception
     */
    @Override
    public String getWwn() throws SanModelException {
        // Cached after the first successful read. If the read throws, wwn stays null and the next
        // call tries again.
        if( wwn != null) return wwn;
        
        wwn = hwSvc().getWwn();
        return wwn;  
    }

    /* (non-Javadoc)
     * @see com.soltevo.apg.sra.svc.device.StorageDeviceAccessor#getIp1()
     */
    @Override
    public String getIp1() {
        return cnxParams.getIp1();
    }

    @Override
    public String getIp2() {
        return cnxParams.getIp2();
    }

    @Override
    public List<String> getRemoteArrayIds() throws SanModelException {
        return copySvc().getRemoteArrayIds();
    }


    /**
     * Gets the id bundle.
     *
     * @return the id bundle
     */
    private StorageDeviceIdBundle getIdBundle() {

        // Fetched once and then reused for model, vendor and firmware. Later changes on the device
        // are not seen.
        if (idBundle == null) {
            idBundle = hwSvc().getIdBundle();
        }

        return idBundle;

    }

    /**
     *  get all the supported premium features
     */
    @Override
    public List<PremiumFeatureType> getSupportedFeatures() throws SanModelException{
        return hwSvc().getSupportedFeatures();
    }
    
    @Override
    public boolean isArvmSupported() throws SanModelException{
        return getSupportedFeatures().contains(PremiumFeatureType.arvm);
    }
    
    @Override
    public boolean isPitSupported() throws SanModelException{
        return getSupportedFeatures().contains(PremiumFeatureType.pit);
    }
    
    @Override
    public List<AsyncMirrorGroup> getAmgs() throws SanModelException {
        Collection<StorageDevice> devices = new ArrayList<StorageDevice>();
        devices.add(getStorageDevice());
        return copySvc2().getAmgs(devices, getRemoteDataInfo(), true);
    }
    
    @Override
    public AsyncMirrorGroup getAmg(String id) throws SanModelException {
        AsyncMirrorGroup ret = null;
        Collection<StorageDevice> devices = new ArrayList<StorageDevice>();
        devices.add(getStorageDevice());
        List<AsyncMirrorGroup> amgs =  copySvc2().getAmgs(devices, getRemoteDataInfo(), true);
        for(AsyncMirrorGroup amg : amgs ) {
            // The id comparison is exact, and the first match is returned. The result is null if
            // none matches.
            if(amg.getId().equals(id)) {
                ret = amg;
                break;
            }
        }      
        return ret;
    }
    
    @Override
    public Map<String, List<AmgMember>> getAmgMap(List<AsyncMirrorGroup> amgs) 
        throws SanModelException{
        
        Map<String, List<AmgMember>> map = new TreeMap<String, List<AmgMember>>();
        
        if(amgs != null ){
            for(AsyncMirrorGroup amg : amgs){
                List<AmgMember> amgMems = getAmgMembers(amg);
                // Keyed by group id in sorted order. Groups whose member fetch returns null are
                // left out, and null input gives an empty map.
                if(amgMems != null) map.put(amg.getId(), amgMems);
            }
        }
        return map;
    }
    
    @Override
    public List<String> getAmgsWWN() throws SanModelException {
        List<String> amgWwn = new ArrayList<String>();
        List<AsyncMirrorGroup> amgs = getAmgs();
            for(AsyncMirrorGroup amg : amgs ) {
                amgWwn.add(ByteUtils.getWwnString(amg.getWwn()));               
            }     
        return amgWwn;
    }
    
    @Override
    public List<Volume> getAmgSourceVolumes(AsyncMirrorGroup amg) throws SanModelException {
        Collection<StorageDevice> devices = new ArrayList<StorageDevice>();
        devices.add(getStorageDevice());
        //fetch the volumes for an AMG as a source
        List<Volume> sourceVols = new ArrayList<Volume>();
        List<AmgMember> amgMembers = copySvc2().getAmgMembers(devices, getRemoteDataInfo(), amg, true);
        if(amgMembers != null) {
            Map<String, Volume> volWWNMap = getVolumeAndWWNs();
            for (AmgMember amgMember : amgMembers) {
                if (amgMember.getIsPrimary()) {
                    // The member WWN is converted with getHexString and then used as a key into
                    // the map keyed by Volume.getWwn(). That lookup is exact, so the two formats
                    // must agree or the volume is silently left out.
                    String volWWN = ByteUtils.getHexString(amgMember.getLocalVolumeWwn());
                    Volume vol = volWWNMap.get(volWWN);
                    if (vol != null) sourceVols.add(vol);
                }
            }
            
        }
        return sourceVols;
        
    }
    
    @Override
    public List<AmgMember> getAmgMembers(AsyncMirrorGroup amg) throws SanModelException {
        Collection<StorageDevice> devices = new ArrayList<StorageDevice>();
        devices.add(getStorageDevice());
        
        return copySvc2().getAmgMembers(devices, getRemoteDataInfo(), amg, true);
    }
    
    @Override
    public AmgMember getAmgMemberWithVolumeAsSource(Volume v, List<AsyncMirrorGroup> amgs,
            Map<String, List<AmgMember>> map) throws SanModelException{
        Collection<StorageDevice> devices = new ArrayList<StorageDevice>();
        devices.add(getStorageDevice());
        
        AmgMember myAmgMember = null;
        // Works only on the members already in the map. Groups missing from the map are skipped
        // without a device call.
        for(AsyncMirrorGroup amg : amgs){
            List<AmgMember> amgMembers = map.get(amg.getId());
            if(amgMembers == null) continue;
            for(AmgMember amgMember :amgMembers){
                // A primary member matches on its local volume name and a secondary member on its
                // remote volume name. The break only leaves the member loop, so a match in a later
                // group replaces an earlier one. myAmg follows the last match.
                if(amgMember.getIsPrimary())   {
                    if(amgMember.getLocalVolumeName().equals(v.getName())) {
                        myAmgMember = amgMember;
                        myAmg = amg;
                        break;
                        }
                }else{
                    if(amgMember.getRemoteVolumeName().equals(v.getName())) {
                        myAmgMember = amgMember;
                        myAmg = amg;
                        break;
                        }
                }
            }
            
        }
        return myAmgMember;
    }
   
    @Override
    public AmgMember getAmgMemberWithVolumeAsTarget(Volume v, List<AsyncMirrorGroup> amgs,
            Map<String, List<AmgMember>> map) throws SanModelException{
        Collection<StorageDevice> devices = new ArrayList<StorageDevice>();
        devices.add(getStorageDevice());
        
        
        AmgMember myAmgMember = null;
        // Fetches members from the device for every group on each call.
        for(AsyncMirrorGroup amg : amgs){
            List<AmgMember> amgMembers = copySvc2().getAmgMembers(devices, getRemoteDataInfo(), amg, true);
            if(amgMembers == null) continue;
            for(AmgMember amgMember :amgMembers){
                // This is the mirror image of the source lookup: a primary member matches on its
                // remote volume name and a secondary member on its local volume name. A later
                // group's match replaces an earlier one.
                if(amgMember.getIsPrimary())   {
                    if(amgMember.getRemoteVolumeName().equals(v.getName())) {
                        myAmgMember = amgMember;
                        myAmg = amg;
                        break;
                        }
                }else{
                    if(amgMember.getLocalVolumeName().equals(v.getName())) {
                        myAmgMember = amgMember;
                        myAmg = amg;
                        break;
                    }
                }
            }
            
        }
        return myAmgMember;
    }
   
    @Override
    public AmgMember getAmgMemberWithVolumeAsTarget(String volWwn, AsyncMirrorGroup amg) throws SanModelException{
        Collection<StorageDevice> devices = new ArrayList<StorageDevice>();
        devices.add(getStorageDevice());
        
        List<AmgMember> amgMembers = copySvc2().getAmgMembers(devices, getRemoteDataInfo(), amg, true);
        AmgMember myAmgMember = null;
        if(amgMembers != null) {
            for(AmgMember amgMember :amgMembers){
                if(amgMember.getIsPrimary() == false){
                    // The comparison is exact and case-sensitive against ByteUtils.getWwnString of
                    // the local volume WWN, so volWwn must be in that same format. Only secondary
                    // members are considered.
                    if(ByteUtils.getWwnString(amgMember.getLocalVolumeWwn()).equals(volWwn)) {
                        myAmgMember = amgMember;
                        myAmg = amg;
                        break;
                    }                    
                }                               
            }
            
        }
        return myAmgMember;
    }
    @Override
    public AmgMember getAmgMemberWithVolumeAsSource(String volWwn, AsyncMirrorGroup amg) throws SanModelException{
        Collection<StorageDevice> devices = new ArrayList<StorageDevice>();
        devices.add(getStorageDevice());
        
        List<AmgMember> amgMembers = copySvc2().getAmgMembers(devices, getRemoteDataInfo(), amg, true);
        AmgMember myAmgMember = null;
        if(amgMembers != null) {
            for(AmgMember amgMember :amgMembers){
                if(amgMember.getIsPrimary() == true){
                    // The same exact-format comparison as the target lookup, but only primary
                    // members are considered.
                    if(ByteUtils.getWwnString(amgMember.getLocalVolumeWwn()).equals(volWwn)) {
                        myAmgMember = amgMember;
                        myAmg = amg;
                        break;
                    }                    
                }                               
            }
            
        }
        return myAmgMember;
    }
    
    @Override
    public String getModelName() {
        return getIdBundle().getProductId();
    }

    @Override
    public String getVendorId() {
        return getIdBundle().getVendorId();
    }

    @Override
    public String getFirmware() {
        return getIdBundle().getFirmware();
    }

    @Override
    public List<String> getVolumeWWNs() throws SanModelException {
        List<String> ret = new ArrayList<String>();
        for (Volume vol : getVolumes()) {
            ret.add(vol.getWwn());
        }
        return ret;
    }

    @Override
    public Volume getVolumeByName(String volName) throws SanModelException {
        Volume ret = null;
        for (Volume vol : getVolumes()) {
            // The match is exact and case-sensitive, the first match wins, and volName must not be
            // null.
            if (volName.equals(vol.getName())) {
                ret = vol;
                break;
            }
        }
        return ret;
    }

    @Override
    public Map<String, Volume> getVolumeAndWWNs() throws SanModelException {
        Map<String, Volume> volWWNMap = new TreeMap<String, Volume>();
        for (Volume vol : getVolumes()) {
            // The keys are case-sensitive, unlike findVolumeByWwn. If two volumes share a key, the
            // later one replaces the earlier.
            volWWNMap.put(vol.getWwn(), vol);
        }
        return volWWNMap;
    }


    @Override
    public Map<String, Volume> getVolumeAndNames() throws SanModelException {
        Map<String, Volume> volWWNMap = new TreeMap<String, Volume>();
        for (Volume vol : getVolumes()) {
            // The same last-wins rule applies to duplicate names.
            volWWNMap.put(vol.getName(), vol);
        }
        return volWWNMap;
    }

    @Override
    public List<VolumeCopyPair> getVolumeCopyPairs(boolean forceCacheUpdate) {

        try {
            List<VolumeCopyPair> ret = new ArrayList<VolumeCopyPair>();
            // Copies the service result into a new list, so callers can change it without touching
            // the service's list.
            ret.addAll(copySvc().fetchVolumeCopyPairs(forceCacheUpdate));
            return ret;
        } catch (SanModelException e) {
            log.error("retreiving volumeCopyPairs", e);
            // Returns null on failure instead of throwing. Callers must tell null apart from an
            // empty list.
            return null;
        }
    }

    @Override
    public List<RemoteMirrorPair> getRemoteMirrorPairs() throws SanModelException {
        return getRemoteMirrorPairs(null);
    }

    @Override
    public List<RemoteMirrorPair> getRemoteMirrorPairs(StorageDeviceAccessor partner)
        throws SanModelException {
        return getRemoteMirrorPairs(partner, false);
    }

    @Override
    public List<RemoteMirrorPair> getRemoteMirrorPairs(StorageDeviceAccessor partner, boolean forceCacheUpdate) throws SanModelException {
        Collection<StorageDevice> devices = new ArrayList<StorageDevice>();
        // With no partner, the device list is empty.
        if(partner != null) devices.add(partner.getStorageDevice());

        return copySvc().fetchRemoteMirrorPairs(devices, forceCacheUpdate);
    }

    /**
     * Retrieve a list of all lun mappings
     *
     * @return List<LunMapping> the result set
     * @throws SanModelException
     */
    @Override
    public List<LunMapping> getLunMappings() throws SanModelException {

        return lunMgmtSvc().getLunMappings();

    }

    /**
     * Retreive a mapping of host and host group ids to the luns in use
     *
     * @return Map<String, List<Integer>> the lun map in use
     * @throws SanModelException the san model exception
     */
    @Override
    public Map<String, List<Integer>> getLunsInUseMap() throws SanModelException {
        return getLunsInUse();
    }

    /* (non-Javadoc)
     * @see com.soltevo.apg.sra.svc.device.StorageDeviceAccessor#getLunsInUse()
     */
    @Override
    public Map<String, List<Integer>> getLunsInUse() throws SanModelException {

        // Direct mappings from Lun id to "initator group" (Host/HostGroup),
        // The initiator group is either the groupId(HostGroupId) or a hostId
        Map<String, List<Integer>> directLunMap = new TreeMap<String, List<Integer>>();

        List<LunMapping> mappings = getLunMappings();

        // Groups the LUN numbers by the mapping's target id. That id is either a host id or a host
        // group id. Several mappings to one target add to the same list.
        for (LunMapping mapping : mappings) {

            String targetId = mapping.getTargetId();
            List<Integer> list;
            if (directLunMap.containsKey(targetId)) {
                list = directLunMap.get(targetId);
            } else {
                list = new ArrayList<Integer>();
                directLunMap.put(targetId, list);
            }

            list.add(mapping.getLun());

        }


        log.trivia("Direct Lun Mappings:");
        for (String id : directLunMap.keySet()){
            log.trivia(id+ " "+ directLunMap.get(id));
        }
        // Use the host and hostGroup information to build up the final hostId->luns treemap
        // - if the volume is mapped to a host group, the target of interrest is the same for
        //   any host in that group
        // - if the volume is mapped to a host, the target of interrest is the host itself.

        // The hosts and host groups
        List<Host> hosts = getHosts();
        List<HostGroup> hostGroups = getHostGroups();

        //Fill out a helper map to give us "hostGroup" from "hostGroupId"
        String defaultGroupId = null; //TODO(Optimiz):default group should get cached in hostMgmt
        // Only one default group id is kept. If several groups are flagged as default, the last
        // one listed wins. If none is flagged, the id stays null.
        Map<String, HostGroup> groupMap = new TreeMap<String, HostGroup>();
        for (HostGroup group : hostGroups) {
            groupMap.put(group.getId(), group);
            if (group.isDefaultGroup()) {
                defaultGroupId = group.getId();
            }
        }

        //Fill out a helper map to give us "host" from a "hostId"
        Map<String, Host> hostMap = new TreeMap<String, Host>();
        for (Host host : hosts) {
            hostMap.put(host.getId(), host);
        }

        // This map allows the caller to get the luns in use for a particular target id
        Map<String, List<Integer>> lunsInUse = new TreeMap<String, List<Integer>>();

        //Add to the lun in use map, information about the "groupIds", gathering up
        //the group luns and the luns of its member hosts.
        for (String groupId : groupMap.keySet()) {
            List<Integer> luns = new ArrayList<Integer>();

            //Direct group mappings
            if (directLunMap.containsKey(groupId)) {
                luns.addAll(directLunMap.get(groupId));
            }

            boolean isDefaultGroup = groupId.equals(defaultGroupId);

            //Add the luns of each member host
            for (Host host : hostMap.values()) {

                //Not every host has a group
                String hostsGroupId = host.getGroupId();
                boolean included;
                // A host with no group id counts as a member of the default group. Its LUNs are
                // added to that group's entry.
                if (hostsGroupId == null) { //if hosts with null gid are found, it means we should be working on the default gid
                    included = isDefaultGroup;
                } else {
                    included = hostsGroupId.equals(groupId);
                }

                String hostId = host.getId();
                if ((included) && (directLunMap.containsKey(hostId))) {
                    luns.addAll(directLunMap.get(hostId));
                }

            }//foreach host

            //Add our results for this groupId to the main lun-in-use map
            if (luns.size() > 0) {
                // A group entry holds the group's own LUNs plus the LUNs of every member host. The
                // lists are not deduplicated. Targets with no LUNs get no entry at all, so callers
                // must treat a missing key as an empty list.
                lunsInUse.put(groupId, luns);
            }
        }

        //Add to the lun in use map, information about hosts,
        //gathering up the mappings of directly mapped luns, and the mapping in the
        //containing host group.
        for (String hostId : hostMap.keySet()) {

            List<Integer> luns = new ArrayList<Integer>();

            //Direct host mappings
            if (directLunMap.containsKey(hostId)) {
                luns.addAll(directLunMap.get(hostId));
            }

            //Lun mapping for the containing hostgroup (or default group if ungrouped)
            Host host = hostMap.get(hostId);
            String hostsGroupId = host.getGroupId();
            // An ungrouped host inherits the default group's LUNs, if a default group exists. A
            // grouped host inherits its own group's LUNs. A LUN mapped both to a host and to its
            // group appears twice in the host's list.
            if (hostsGroupId == null) {
                if ((defaultGroupId != null) && (directLunMap.containsKey(defaultGroupId))) {
                    luns.addAll(directLunMap.get(defaultGroupId));
                }
            } else if (directLunMap.containsKey(hostsGroupId)) {
                luns.addAll(directLunMap.get(hostsGroupId));
            }

            //Add our results for this hostId to the main lun-in-use map
            if (luns.size() > 0) {
                lunsInUse.put(hostId, luns);
            }
        }

        //dump all our luns in use (just in debug)
        log.trivia("Luns in use:");
        for (String targetId : lunsInUse.keySet()) {
            log.trivia(String.format("%s %s", targetId, lunsInUse.get(targetId)));
        }

        return lunsInUse;
    }

    @Override
    public List<Volume> getVolumes() throws SanModelException {
        return volMgmtSvc().getVolumes();
    }



    @Override
    public List<JobProgress> getJobProgress(List<RemoteMirrorPair> pairs) throws SanModelException {
        return null;
    }
    
    @Override
    public List<JobProgress> getAmgJobProgress(List<AsyncMirrorGroup> pairs) throws SanModelException {
        return copySvc2().getAsyncMirrorSyncProgress(pairs);
    }
    
    @Override
    public List<AsyncMirrorGroupSyncProgress> getAsyncMirrorGroupSyncProgress(List<AsyncMirrorGroup> pairs) throws SanModelException {
        return copySvc2().getAsyncMirrorGroupSyncProgress(pairs);
    }

    @Override
    public CnxParams getCnxParams() {
        return cnxParams;
    }


    @Override
    public Map<String, RvmInfo> getRvmInfoMap(NotificationSink nSink) throws SanModelException {
        /* This makes a list of RvmInfo objects, mapping them by the wwn of both the
         * source and target volumes
         */
        Map<String, RvmInfo> rvmInfoMap = new HashMap<String, RvmInfo>();
        
        /*Get all the Volumes!
         */
        List<Volume> vols = getVolumes();

        /*Get all the RM pairs! ARVM pairs!
        */
        List<RemoteMirrorPair> rmPairs = getRemoteMirrorPairs();
        
        /* Get all the Pair's and Amg members' JobProgress
        *  ArrayList of Job Progress for Pairs and for Amg Members
        */
        List<JobProgress> jps = null;
        try {          
            jps = getJobProgress(rmPairs);
        } catch (SanModelException sme) {
            jps = null;
            log.warning("attempting to retrieve volume job progress, exception : " +sme.getMessage());
        }
        
        /* get the Amg information 
         * ArrayList of Volume's and  ArrayList of AmgMember's
        */
        log.info("is ARVM supported ==>" +isArvmSupported() );
        if(isArvmSupported()){
            getAmgs();
            // This variant looks up groups and members using this array's own WWN.
            Map<AsyncMirrorGroup, List<AmgMember>> amgAndMembersMap =getAmgsAndMembers(getWwn());
            if(!amgAndMembersMap.isEmpty()){
                Set<AsyncMirrorGroup> amgSet = amgAndMembersMap.keySet();
                List<AsyncMirrorGroup> list= new ArrayList<AsyncMirrorGroup>();
                for (AsyncMirrorGroup amg1 : amgSet){
                    list.add(amg1);
                }
                List<JobProgress> jpAmgs = getAmgJobProgress(list);

                for(AsyncMirrorGroup amg :amgSet){
                    RvmInfo rvmInfo = new RvmInfo();
                    List<AmgMember> amgMems = amgAndMembersMap.get(amg);
                    if(amgMems.size() >0){
                        // The result map is keyed by two kinds of WWN. Group entries use the
                        // ByteUtils WWN string of the group. Volume entries use the volume's own
                        // WWN. Groups with no members get no entry.
                        rvmInfoMap.put(ByteUtils.getWwnString(amg.getWwn()), rvmInfo);
                        if(amgMems!= null) {
                            rvmInfo.setAmgBoolean();
                            rvmInfo.setAmgName(amg.getName());
                            rvmInfo.setAmgMembers(amgMems);
                            rvmInfo.setAmg(amg);
                    
                            /*
                             *update the last recovery pt time can be used across all AmgMember
                             * rvmInfo is amgRvmInfo but not amgMember rvmInfo
                            */
                            long lastRecoveryPt = amgMems.get(0).getLastRecoveryPointTime();
                            // One recovery point is recorded for the whole group, taken from its
                            // first member.
                            rvmInfo.setLastRecoveryPt(lastRecoveryPt);
                        }
                        
                        /*
                         * update amg Info for progeress percentage
                         */
                        if (rvmInfo.getAmg() != null) {
                            // The group's percentage comes from the job whose object id equals the
                            // group id. If several jobs match, the last one wins.
                            for ( JobProgress jobProgress : jpAmgs) {
                                if (jobProgress.getObjectId().equals(rvmInfo.getAmg().getId())) {
                                    rvmInfo.setPercentComplete(jobProgress.getPercentComplete());
                                }// end of  amg Info
                            }
                        } 
                    }
                }
            }
        }

        for (Volume volume : vols) {
            
            /*create a new RvmInfo object for each iteration
             * */
            RvmInfo rvmInfo = new RvmInfo();
            
            /* fetch the WWN for the volume
            */
            String volWWN = volume.getWwn();
            
            /*
             * fetch the volume's name
            */
            String volName = volume.getName();
              
            
            /*get the RvmInfo object and it to the volume 
            */
            rvmInfo.setVolume(volume);
            /*
             * See if this volume is in a remote mirror pair as a source 
             * base are local vols
             * */
            VolumeType volumeType = volume.getVolumeType();
            // Only mirror source and mirror target volumes are put in the map. Other volumes get
            // an RvmInfo object, but it is never stored.
            if(volumeType.equals(VolumeType.mirrorSourceVolume)){
                rvmInfoMap.put(volWWN, rvmInfo);
               RemoteMirrorPair pair = findRmPairWithThisVolumeAsSource(rmPairs, volume);
               rvmInfo.setPair(pair);
               
            }
            /*
             * See if this volume is in a remote mirror pair as a target
             * target are remote volume
             * */
            else if(volumeType.equals(VolumeType.mirrorTargetVolume)){
                rvmInfoMap.put(volWWN, rvmInfo);
                RemoteMirrorPair pair = findRmPairWithThisVolumeAsTarget(rmPairs, volume);
                rvmInfo.setPair(pair);
                }
            else{
                    log.trivia(String.format("%s %s is not participating in a mirror pair", volumeType.name(), volName));
            }
            
            /*
             * update pair Info for progress percentage
             */
            if(jps != null) {
                if(rvmInfo.getPair() != null){
                    
                    for ( JobProgress jobProgress : jps) {
                        if(jobProgress.getObjectId().equals(rvmInfo.getPair().getId())){
                            rvmInfo.setPercentComplete(jobProgress.getPercentComplete()); 
                            }// end of rm pair Info
                        }
                    rvmInfo.setPercentComplete(100);
                    }
                
            }else{
                if(rvmInfo.getPair() != null){// if there is no rm pair, do not update
                    rvmInfo.setPercentComplete(100);
                }
            }
            // Clears the group left behind by member lookups, so it does not carry over to the
            // next volume.
            myAmg = null;
    }       
     
        return rvmInfoMap;
    }
    @Override
    public Map<String, RvmInfo> getRvmInfoMap(NotificationSink nSink, String peerWwn) throws SanModelException {
        // A null peer WWN is replaced before it is put into the device list and used as the
        // fallback remote array WWN below.
        if (peerWwn == null) peerWwn = "";
        /* This makes a list of RvmInfo objects, mapping them by the wwn of both the
         * source and target volumes
         */
        Map<String, RvmInfo> rvmInfoMap = new HashMap<String, RvmInfo>();
        
        /*Get all the Volumes!
         */
        List<Volume> vols = getVolumes();

        /*Get all the RM pairs! ARVM pairs!
        */
        List<RemoteMirrorPair> rmPairs = getRemoteMirrorPairs();
        
        /* Get all the Pair's and Amg members' JobProgress
        *  ArrayList of Job Progress for Pairs and for Amg Members
        */
        List<JobProgress> jps = null;
        try {          
            jps = getJobProgress(rmPairs);
        } catch (SanModelException sme) {
            jps = null;
            log.warning("attempting to retrieve volume job progress, exception : " +sme.getMessage());
        }
        
        /* get the Amg information 
         * ArrayList of Volume's and  ArrayList of AmgMember's
        */
        log.info("is ARVM supported ==>" +isArvmSupported() );
        if(isArvmSupported()){
            getAmgs();
            // This variant looks up groups and members using the caller's peer WWN instead of this
            // array's own WWN.
            Map<AsyncMirrorGroup, List<AmgMember>> amgAndMembersMap =getAmgsAndMembers(peerWwn);
            if(!amgAndMembersMap.isEmpty()){
                Set<AsyncMirrorGroup> amgSet = amgAndMembersMap.keySet();
                List<AsyncMirrorGroup> list= new ArrayList<AsyncMirrorGroup>();
                for (AsyncMirrorGroup amg1 : amgSet){
                    list.add(amg1);
                }
                List<JobProgress> jpAmgs = getAmgJobProgress(list);

                for(AsyncMirrorGroup amg :amgSet){
                    // A group that reports no remote array WWN is given the peer WWN. The group
                    // object is changed in place.
                    if(amg.getRemoteArrayWwn()== null) amg.setRemoteArrayWwn(peerWwn);
                    if(amg.getRemoteArrayWwn()!=null){
                        RvmInfo rvmInfo = new RvmInfo();
                        List<AmgMember> amgMems = amgAndMembersMap.get(amg);
                        if(amgMems.size() >0){
                            rvmInfoMap.put(ByteUtils.getWwnString(amg.getWwn()), rvmInfo);
                            if(amgMems!= null) {
                                rvmInfo.setAmgBoolean();
                                rvmInfo.setAmgName(amg.getName());
                                rvmInfo.setAmgMembers(amgMems);
                                rvmInfo.setAmg(amg);
                        
                                /*
                                 *update the last recovery pt time can be used across all AmgMember
                                 * rvmInfo is amgRvmInfo but not amgMember rvmInfo
                                */
                                long lastRecoveryPt = amgMems.get(0).getLastRecoveryPointTime();
                                rvmInfo.setLastRecoveryPt(lastRecoveryPt);
                            }
                            
                            /*
                             * update amg Info for progeress percentage
                             */
                            if (rvmInfo.getAmg() != null) {
                                for ( JobProgress jobProgress : jpAmgs) {
                                    if (jobProgress.getObjectId().equals(rvmInfo.getAmg().getId())) {
                                        rvmInfo.setPercentComplete(jobProgress.getPercentComplete());
                                    }// end of  amg Info
                                }
                            } 
                        }
                    }
                }
            }
        }

        for (Volume volume : vols) {
            
            /*create a new RvmInfo object for each iteration
             * */
            RvmInfo rvmInfo = new RvmInfo();
            
            /* fetch the WWN for the volume
            */
            String volWWN = volume.getWwn();
            
            /*
             * fetch the volume's name
            */
            String volName = volume.getName();
              
            
            /*get the RvmInfo object and it to the volume 
            */
            rvmInfo.setVolume(volume);
            /*
             * See if this volume is in a remote mirror pair as a source 
             * base are local vols
             * */
            VolumeType volumeType = volume.getVolumeType();
            if(volumeType.equals(VolumeType.mirrorSourceVolume)){
                rvmInfoMap.put(volWWN, rvmInfo);
               RemoteMirrorPair pair = findRmPairWithThisVolumeAsSource(rmPairs, volume);
               rvmInfo.setPair(pair);
               
            }
            /*
             * See if this volume is in a remote mirror pair as a target
             * target are remote volume
             * */
            else if(volumeType.equals(VolumeType.mirrorTargetVolume)){
                rvmInfoMap.put(volWWN, rvmInfo);
                RemoteMirrorPair pair = findRmPairWithThisVolumeAsTarget(rmPairs, volume);
                rvmInfo.setPair(pair);
                }
            else{
                    log.trivia(String.format("%s %s is not participating in a mirror pair", volumeType.name(), volName));
            }
            
            /*
             * update pair Info for progress percentage
             */
            if(jps != null) {
                if(rvmInfo.getPair() != null){
                    
                    for ( JobProgress jobProgress : jps) {
                        if(jobProgress.getObjectId().equals(rvmInfo.getPair().getId())){
                            rvmInfo.setPercentComplete(jobProgress.getPercentComplete()); 
                            }// end of rm pair Info
                        }
                    rvmInfo.setPercentComplete(100);
                    }
                
            }else{
                if(rvmInfo.getPair() != null){// if there is no rm pair, do not update
                    rvmInfo.setPercentComplete(100);
                }
            }
            myAmg = null;
    }       
        return rvmInfoMap;
    }

    @Override
    public  RemoteMirrorPair findRmPairWithThisVolumeAsSource(String volWnnm) throws SanModelException {
        // Passes an empty device list and does not force a cache refresh.
        List<RemoteMirrorPair> pairs = copySvc().fetchRemoteMirrorPairs(new ArrayList<StorageDevice>(), false);
        return findRmPairWithThisVolumeAsSource(pairs, volWnnm);
    }
    
    protected RemoteMirrorPair  findRmPairWithThisVolumeAsSource(List<RemoteMirrorPair> pairs, Volume volume){
        RemoteMirrorPair pair = null;  
        String volWWN  = volume.getWwn();
        // The base WWN is compared ignoring case, and the first matching pair is returned. The
        // result is null if none matches.
        for (RemoteMirrorPair pair1 : pairs) {//extract the source and target volumes
           
            //get the source WWN
            String srcWWN = pair1.getBase().getWwn();
            //check if this WWN matches the volume in RmInfo
            if (srcWWN.equalsIgnoreCase(volWWN)){
                pair = pair1;
                break;
            }
        }  
        return  pair;   
      
    }
    
    protected RemoteMirrorPair findRmPairWithThisVolumeAsSource(List<RemoteMirrorPair> pairs, 
        String volWnnm) {
        RemoteMirrorPair pair = null;  
        String volWWN  = volWnnm;
        for (RemoteMirrorPair pair1 : pairs) {   
            //get the source WWN
            String srcWWN = pair1.getBase().getWwn();
            //check if this WWN matches the volume in RvmInfo
            if (srcWWN.equalsIgnoreCase(volWWN)){
                pair = pair1;
                break;
            }
        }  
        return  pair;   
      
    }


    @Override
    public RemoteMirrorPair findRmPairWithThisVolumeAsTarget(String volWnnm) throws SanModelException{
        List<RemoteMirrorPair> pairs = copySvc().fetchRemoteMirrorPairs(new ArrayList<StorageDevice>(), false);

        return findRmPairWithThisVolumeAsTarget(pairs, volWnnm);
    }


    @Override
    public RemoteMirrorPair findRmPairWithThisVolumeAsTarget(List<RemoteMirrorPair> pairs, 
        Volume volume) {
        String volWWN  = volume.getWwn();
        return findRmPairWithThisVolumeAsTarget(pairs, volWWN);
    }

    @Override
    public RemoteMirrorPair findRmPairWithThisVolumeAsTarget(List<RemoteMirrorPair> pairs, String volWWN) {
        RemoteMirrorPair pair = null;  

        for (RemoteMirrorPair pair1 : pairs) {//extract the source and target volumes

            //get the target WWN
            String tgtWWN = pair1.getTarget().getWwn();
            //check if this WWN matches the volume in RmInfo
            if (tgtWWN.equalsIgnoreCase(volWWN) ){
                pair = pair1;
                break;
                 }
            }  
        return  pair;   
      
    }
    
    @Override
    public Notification resyncVolumeMirror (Volume src, Volume target) {
        try {
            
            // Returns null on success. Failures are logged and returned as a Notification instead
            // of being thrown, and this one is not marked retryable.
            copySvc().resyncRemoteVolumeMirror(src, target);
            return null;
        } catch (SanModelException e) {
            
            String context = String.format("resyncing RVM %s - %s", src.getName(), target.getName());
            log.error(context);
            return new Notification(e);
        }
    }

    @Override
    public void synchronizeAsyncMirrorGroup(AsyncMirrorGroup amg) 
        throws SanModelException{
        copySvc2().synchronizeAsyncMirrorGroup(amg);
        
    }
    


    /**
     * Find volume by wwn.
     *
     * @param volWWN the vol wwn
     * @return the volume
     * @throws SanModelException the san model exception
     */
    @Override
    public Volume findVolumeByWwn(String volWWN) throws SanModelException {
        for (Volume vol : getVolumes()) {

            // WWNs are compared ignoring case.
            if (vol.getWwn().equalsIgnoreCase(volWWN)) {
                return vol;
            }
        }
        return null;
    }


    @Override
    public StoragePool findPoolByVolume(Volume vol)  throws SanModelException {
        List<StoragePool> pools = volMgmtSvc().getPools();
        StoragePool volPool = null;  
        for (StoragePool p : pools) {

            if (p.getId().equals(vol.getStoragePoolId())) {
                volPool = p;
                break;
            }
        }

        return volPool;
    }
    @Override
    public StoragePool findPoolById(String Id) throws SanModelException{
        List<StoragePool> pools = volMgmtSvc().getPools();
        StoragePool volPool = null;  
        for (StoragePool p : pools) {

            if (p.getId().equals(Id)) {
                volPool = p;
                break;
            }
        }
        return volPool;
    }
    @Override
    public long getAmgLastReoveryPt(AsyncMirrorGroup amg){
        try {
            // Uses the first member's recovery point. A SanModelException gives 0, but an empty
            // member list throws IndexOutOfBoundsException.
            return getAmgMembers(amg).get(0).getLastRecoveryPointTime();
        } catch (SanModelException e) {
            log.error("retreiving last recovery point", e);
            return 0;
        }
    }
    /**
     * Find a mappable object (volume, snapshot or pitview) by wwn.
     *
     * @param volWWN the vol wwn
     * @return the mappable object
     * @throws SanModelException the san model exception
     */
    @Override
    public MappableObject findMappableObjectByWwn(String volWWN) throws SanModelException {
        // Searches volumes first, then snapshots, then PiT views, ignoring case. The first match
        // wins.
        Volume v = findVolumeByWwn(volWWN);
        if(v != null) return v;
        
        for (Snapshot ss : getSnapshots()) {
            if (ss.getWwn().equalsIgnoreCase(volWWN))
                return ss;
        }
        for(PitView pv: getPitViews()) {
            if(pv.getWwn().equalsIgnoreCase(volWWN)) return pv;
        }
        return null;
    }

    /**
     * Find out if a volume pool is "dynamic disk pool" (dddp)
     *
     * @param volPoolId the id of the volume pool
     * @return true if it is dddp
     * @throws SanModelException the san model exception
     */
    @Override
    public boolean isDDP(String volPoolId) throws SanModelException {
        List<StoragePool> pools = volMgmtSvc().getPools();
        StoragePool volPool = null;
        for (StoragePool p : pools) {

            if (p.getId().equals(volPoolId)) {
                volPool = p;
                break;
            }
        }
        // An unknown pool id is an error here, not a false result.
        if (volPool == null){
            throw new SanModelException("volume pool " + volPoolId + " not found");
        }
        
        if(volPool.isDynamicDiskPool()) return true;
        return false;
    }

    /**
     * Tries to find a good storage pool to use for a snapshot
     *
     * @param minSize the min size
     * @param preferredVolPoolId the id of the storage pool used by base volume
     * @return the storage pool
     * @throws SanModelException the san model exception
     */
    @Override
    public StoragePool selectStoragePoolForSnapshot(long minSize, String preferredVolPoolId) throws SanModelException {
        log.trivia(String.format("looking for snapshot storage pool. minsize=%d, preferred pool=%s", minSize, preferredVolPoolId));

        StoragePool poolToUse = null;

        List<StoragePool> pools = volMgmtSvc().getPools();
        List<DiskDrive> drives = hwSvc().getDrives();

        // Collects the volume group ids of hot spare drives that report a volume group. A pool
        // whose id is in this set is treated as degraded, because pool ids and drive volume group
        // ids are compared directly.
        Set<String> volGroupsWorkingOnHotSpare = new HashSet<String>();
        for (DiskDrive d : drives) {
            String vg = d.getVolGroupId();

            if (d.isHotSpare()) {
                if (vg != null) {
                    volGroupsWorkingOnHotSpare.add(vg);
                }
            }
        }

        for (StoragePool p : pools) {

            String adjective = (p.getId().equals(preferredVolPoolId)) ? "Preferred" : "Alternate";
            String spDescr = adjective + " StoragePool " + p.getName();

            // A pool is skipped when it relies on a hot spare or when its state is anything other
            // than complete, even if it has room.
            boolean degraded =
                volGroupsWorkingOnHotSpare.contains(p.getId()) || !(p.getState() == VolumeGroupState.complete);

            if (degraded) {
                log.info(String.format("%s skipped because it is degraded.", spDescr));
            } else if (!isPoolBigEnough(minSize, p)) {
                log.info(String.format("%s skipped because it doesn't have sufficient space.", spDescr));
            } else if (p.getId().equals(preferredVolPoolId)) {//found pref and ok
                log.info(String.format("%s selected.", spDescr));
                poolToUse = p;
                break;
            } else if (poolToUse == null) {//found a possible
                log.info(String.format("%s tentatively selected.", spDescr));
                poolToUse = p;
            } else {
                //Skip since we don't need more possibles
                log.info(String.format("%s skipped.", spDescr));
            }

        }

        return poolToUse;
    }

    /**
     * Find out if a pool is "big enough" for a volume, trying to factor in dddp minsize/stride constraints
     *
     * @param minSize the min size
     * @param p       the pool
     * @return true if pool is big enough
     * @throws SanModelException the san model exception
     */
    @Override
    public boolean isPoolBigEnough(long minSize, StoragePool p) throws SanModelException {

        //the size minimums and rounding is a factor on DDDP systems

        List<FreeExtent> freeExtents = volMgmtSvc().getFreeExtents(p);

        boolean foundOne = false;

        // The pool qualifies only if one single free extent is at least the required size. The
        // free space is not added up across extents, so two 3 GiB extents do not satisfy a 5 GiB
        // request. An empty extent list gives false.
        for (FreeExtent ext : freeExtents) {
            long poolMinSizeReq = minSize;

            // On a dynamic disk pool the requirement is raised to the next 4 GiB multiple. A 5 GiB
            // request therefore needs an 8 GiB extent there, but only 5 GiB elsewhere.
            if (p.isDynamicDiskPool()) {
                poolMinSizeReq = get4GiBBoundary(minSize);
            }

            if (ext.getSize() >= poolMinSizeReq) {
                foundOne = true;
                break;
            }

        }

        return foundOne;
    }

    /**
     * Get the next 4GiB boundary
     *
     * @param n a number of bytes
     * @return the passed number rounded up to the next 4GiB boundary
     */
    private long get4GiBBoundary(long n) {
        final long KiB = 1024L;
        final long GiB = KiB * KiB * KiB;
        final long GiB4 = 4 * GiB;
        // Rounds n up to a multiple of 4 GiB (4,294,967,296 bytes). For example, 1 byte becomes 4
        // GiB, exactly 4 GiB stays 4 GiB, and 4 GiB + 1 becomes 8 GiB. An input of 0 gives 0. The
        // sum n + GiB4 - 1 must stay below Long.MAX_VALUE; above that it wraps to a negative
        // value.
        return ((n + GiB4 - 1) / GiB4) * GiB4;
    }

    @Override
    public List<HostGroup> getHostGroups() throws SanModelException {

        List<HostGroup> hostGroups = new ArrayList<HostGroup>();
        hostGroups = hostMgmtSvc().getHostGroups();

        log.trivia("HostGroups:");
        for (HostGroup group : hostGroups) {
            StringBuilder sb = new StringBuilder();
            sb.append(group.getId()).append(" ").append(group.getName());
            log.trivia(sb.toString());
        }
        return hostGroups;
    }

    @Override
    public List<Host> getHosts() throws SanModelException {

        List<Host> hosts = new ArrayList<Host>();
        hosts = hostMgmtSvc().getHosts();
        log.trivia("Hosts:");
        for (Host host : hosts) {
            log.trivia(host.getId() + " " + host.getName());
        }
        return hosts;
    }

    @Override
    public Snapshot makeSnapshot(Volume base, String snapName, String repoName,
        long percent, StoragePool pool) throws SanModelException {

        copySvc().createSnapshot(base, snapName, repoName, percent, pool);

        // The new snapshot is found again by exact name among the base volume's snapshots. The
        // method returns null, with only a log line, when it is not found.
        List<Snapshot> snaps = copySvc().getSnapshots(base);
        Snapshot ret = null;
        for (Snapshot snap : snaps) {
            if (snap.getName().equals(snapName)) {
                ret = snap;
                break;
            }
        }

        // Callers must check for null. The creation call succeeded, but the result could not be
        // found.
        if (ret == null) {
            log.error("snap not found after creation!!!!!!");
        }

        return ret;

    }
    
    @Override
    public PitView makePitView(String pitId, int threshold, String label, 
            PitViewMode viewMode, int repositoryPercentage, MappableObject volume,
            StoragePool repoPool) throws SanModelException {
        copySvc2().addPitView(pitId, threshold, label, viewMode, repositoryPercentage, volume, repoPool);
        List<PitView> pitViews = getPitViews(volume);
        PitView ret = null;  
        for (PitView pitView: pitViews) {
            // The view is matched by exact name against the label it was created with.
            if (pitView.getName().equals(label)) {
                ret = pitView;
                break;
            }
        }
        if (ret == null) {
            log.error("PitView not found after creation!!!!!!");
        }
        return ret;
    }

    @Override
    public Pit makePit(PitGroup pitGroup, Volume base) throws SanModelException {
        // The controller time is read before the PiT is added. Any PiT whose timestamp is at or
        // after that time is taken to be the new one. This relies on both values coming from the
        // same controller clock.
        long currentTime = getControllerTime();
        copySvc2().addPit(pitGroup);

        List<Pit> pits = getPits(base);
        Pit ret = null;
        // The loop does not stop at the first match, so the last qualifying PiT in list order is
        // returned. If getControllerTime failed and returned 0, every PiT qualifies.
        for (Pit pit : pits) {
            if (pit.getTimeStamp() >= currentTime) {
                ret = pit;
            }
        }
        if (ret == null) {
            log.error("snap not found after creation!!!!!!");
        }
        return ret;
    }  
    @Override
    public PitGroup makePitGroup(Volume base, String pitGroupName, int percent, 
            int warnThreshold,int autoDeleteLimit, PitFullPolicy fullPolicy, StoragePool pool)
        throws SanModelException {

        copySvc2().addPitGroup(base, pitGroupName, percent, warnThreshold, autoDeleteLimit, fullPolicy, pool); 

        List<PitGroup> pitGroups = getPitGroups(base);
        PitGroup ret = null;
        for (PitGroup pitGroup : pitGroups) {
            // The group is matched by exact name against the name it was created with.
            if (pitGroup.getName().equals(pitGroupName)) {
                ret = pitGroup;
                break;
            }
        }

        if (ret == null) {
            log.error("pit group not found after creation!!!!!!");
        }

        return ret;
    }

    @Override
    public Notification deleteSnapshot(Snapshot snap) {
        try {

            copySvc().deleteSnapshot(snap);
            return null;
        } catch (SanModelException e) {
            
            String msg = "Exception while deleting Snapshot " + snap.getName();
            Notification notification = new Notification(e);
            log.error(msg);
            // Unlike resync failures, failed deletes are marked retryable.
            notification.setRetryable();
            return notification;
        }
    }
    @Override
    public Notification deletePitView(PitView pitView) {
        try {
            copySvc2().deletePitView(pitView);
        } catch (SanModelException e) {
            log.error("Exception while deleting PitView "
                + pitView.getName());
            Notification notification = new Notification(e);
            // Failed PiT view deletes are marked retryable, like snapshot deletes.
            notification.setRetryable();
            return notification;
        }
        return null;
    }
    
    @Override
    public Notification deletePitGroup(String pitGroupName, String volName) {
        try {
            List<PitGroup> pitGroups = getPitGroups();
            PitGroup pitGroup = null;
            for (PitGroup pg : pitGroups) {
                // Looks up the group by name, ignoring case, among all PiT groups on the array.
                // The volume name is only used in the notification.
                if(pg.getName().equalsIgnoreCase(pitGroupName)) {
                    pitGroup=pg;
                    break;
                }
            }
            if(pitGroup != null) {
                copySvc2().deletePitGroup(pitGroup);
                return null;
            }
            else {
                // A missing group returns a notification that is not marked retryable. Device
                // errors return one that is.
                Notification notification = new Notification(
                    NotificationType.NO_PIT_GROUP_FOUND);
                notification.addArgument(ArgumentType.PitGroupName, pitGroupName);
                notification.addArgument(ArgumentType.VolumeName, volName);
                return notification;
            }
        } catch (SanModelException e) {
            log.error("SME while attempting to delete PiT Group "
                + pitGroupName);
            Notification notification = new Notification(e);
            notification.setRetryable();
            return notification;
        }
    }
    
    @Override
    public void addLunMapping(ManagedObject mo, int lun, MappableObject v) throws SanModelException {
        // Any ManagedObject that is not a Host is cast to HostGroup. Any other type throws
        // ClassCastException.
        if (mo instanceof Host) {
            addHostLunMapping((Host) mo, lun, v);
        } else {
            addHostGroupLunMapping((HostGroup) mo, lun, v);
        }
    }

    /**
     * Adds a lun mapping between host and volume
     *
     * @param host the host
     * @param lun the logical unit number
     * @param volume the volume
     * @throws SanModelException the san model exception
     */
    private void addHostLunMapping(Host host, int lun, MappableObject volume) throws SanModelException {
        log.trivia("addHostLunMapping(" + host.getName() + "," + lun + "," + volume.getName() + ")");
        lunMgmtSvc().addLunMapping(host, volume, lun);
    }

    /**
     * Adds a lun mapping between hostgroup and volume
     *
     * @param hostGroup the host group
     * @param lun the logical unit number
     * @param volume the volume
     * @throws SanModelException the san model exception
     */
    private void addHostGroupLunMapping(HostGroup hostGroup, int lun, MappableObject volume)
        throws SanModelException {
        log.trivia("addHostGroupLunMapping(" + hostGroup.getName() + "," + lun + "," + volume.getName() + ")");
        lunMgmtSvc().addLunMapping(hostGroup, volume, lun);
    }

    @Override
    public List<Snapshot> getSnapshots() throws SanModelException {
        List<Volume> vols = volMgmtSvc().getVolumes();
        List<Snapshot> ret = new ArrayList<Snapshot>();
        for (Volume v : vols) {
            // Makes one device request per volume.
            List<Snapshot> snaps = copySvc().getSnapshots(v);
            ret.addAll(snaps);
        }
        return ret;
    }
    @Override
    public List<PitView> getPitViews() throws SanModelException{
        return copySvc2().getPitViews();
    }

    @Override
    public List<PitGroup> getPitGroups() throws SanModelException{
        return copySvc2().getPitGroups();
    }

    @Override
    public List<Pit> getPits() throws SanModelException{
        return copySvc2().getPits();
    }  
    @Override
    public void makeRvmPair(Volume source, Volume target, RemoteArrayData rad,
        int priority, int copyType, boolean autoResync) throws SanModelException {
        String srcID = source.getId().replace(":", "");//dynamic obj id has colons in them, so we'll pull them out

        // Both the source id and the target WWN have their colons removed, so "a:b:c" becomes
        // "abc". The copy service is then cast to LegacyCopyServiceService, which throws
        // ClassCastException for any other implementation.
        String tgtWWN = target.getWwn().replace(":", "");
        log.trivia(String.format(MVM_FMT,
            source.getName(), srcID, target.getName(), tgtWWN, radString(rad), priority, copyType, autoResync));

       ((LegacyCopyServiceService)copySvc()).createRemoteVolumeMirror(srcID, tgtWWN, rad, copyType, priority, autoResync);

    }

    @Override
    public void makeAsyncMirrorGroup(String amgLabel, String secondaryArrayWwn,
            int recoveryWarnThresholdMinutes, int repoUtilizationWarnThreshold,
            int syncWarnThresholdMinutes, int syncIntervalMinutes, boolean isFibre, String iqn) 
        throws SanModelException{
        copySvc2().createAsyncMirrorGroup(getRemoteDataInfo(), amgLabel, secondaryArrayWwn, recoveryWarnThresholdMinutes, repoUtilizationWarnThreshold, syncWarnThresholdMinutes,syncIntervalMinutes, isFibre, iqn);
    }
    
    @Override
    public void addAsyncMirrorGroupMember(AsyncMirrorGroup amg, StoragePool sp1,
            Volume vol1, StoragePool sp2, Volume vol2, long capacity,
            boolean isCapacitySpecified)  throws SanModelException{
        copySvc2().addAsyncMirrorGroupMember(amg, sp1, vol1, sp2, vol2, getRemoteDataInfo(), capacity, isCapacitySpecified);      
    }

    @Override
    public void removeAmg(AsyncMirrorGroup amg) throws SanModelException {
        copySvc2().deleteAsyncMirrorGroup(amg, false);      
    }

    @Override
    public void removeAmgMember(AmgMember amgMember)  throws SanModelException{
        copySvc2().removeAsyncMirrorGroupMemberForce(amgMember, false, true); 
        
    }

    @Override
    public void removeMirror(RemoteMirrorPair rvmPair)
        throws SanModelException {
        copySvc().removeRemoteVolumeMirror(rvmPair.getBase(), rvmPair.getTarget());
    }

    @Override
    public void reverseMirror(RemoteMirrorPair rvmPair)
        throws SanModelException {
        // The current target becomes the new source and the base becomes the new target.
        Volume newSrc = rvmPair.getTarget();
        Volume newTgt = rvmPair.getBase();
        reverseMirror(newSrc, newTgt);
    }


    @Override
    public void reverseMirror(Volume newSrc, Volume newTgt) throws SanModelException {
        copySvc().changeRemoteVolumeMirrorRole(newSrc, newTgt, 0);//TODO put in constant
    }

    @Override
    public void reverseAmg(AsyncMirrorGroup amg) throws SanModelException {
        // The one-argument form always passes false for both flags.
        copySvc2().changeAsyncMirrorGroupRole(amg, false,false);         
    }
    @Override
    public void reverseAmg(AsyncMirrorGroup amg, boolean force) throws SanModelException {
        copySvc2().changeAsyncMirrorGroupRole(amg, force, true);         
    }
    
    @Override
    public String radString(RemoteArrayData rad) {
        // the password is masked, this string ends up in the logs
        return String.format(RAD_FMT,
            rad.getCfgGen(), "****", rad.getWwn(), rad.getRemoteNodeWwn());
    }

    @Override
    public RemoteArrayData getRemoteDataInfo() throws SanModelException {
        return copySvc().getRemoteArrayData();
    }

    @Override
    public Map<String, Host> getPortToHostMap() throws SanModelException {
        Map<String, Host> map = new TreeMap<String, Host>();
        List<Host> hosts = getHosts();
        //dump all the ports of interest
        log.trivia("Host Fibre and iSCSI ports found:");
        for (Host host : hosts) {
            List<HbaPort> ports = host.getPorts();
            for (HbaPort port : ports) {
                String typeString = port.getTypeString();

                // Only Fibre and iSCSI ports are mapped, and the type names are compared
                // case-sensitively. iSCSI addresses are trimmed before use as keys. A port address
                // listed under two hosts maps to the later host.
                if (typeString.equals("Fibre")) {
                   log.trivia(String.format(port.getAddressId()+ " "+ host.getName()));
                    map.put(port.getAddressId(), host);
                }

                if (typeString.equals("iSCSI")) {
                   log.trivia(String.format(port.getAddressId()+ " "+ host.getName()));
                    map.put(port.getAddressId().trim(), host);
                }
            }
        }
        return map;
    }
    
    
    @Override
    public boolean isIscsiArray() throws SanModelException {
        List<HbaPort> ports = hwSvc().getStoragePorts();
        
        boolean isIscsi = false;
        
        for (HbaPort port : ports) {
            String typeString = port.getTypeString();
            // One iSCSI storage port is enough to treat the whole array as iSCSI.
            if (typeString.equals("iSCSI")) { 
                isIscsi = true;
                break;
            }
        }
        
        return isIscsi;
    }

    @Override
    public Map<AsyncMirrorGroup, List<AmgMember>> getAmgsAndMembers(String peerwwn) 
        throws SanModelException {
        Collection<String> devices = new ArrayList<String>();
        // The peer WWN is the only entry in the device list.
        devices.add(peerwwn);
        return copySvc2().getAmgsAndMembers(devices, getRemoteDataInfo());     
    }



    @Override
    public List<String> getUnconfiguredHbaAddrs() throws SanModelException {
        List<String> cachedUnconfiguredHbaAddrs = new ArrayList<String>();
        List<HbaPort> ports = hostMgmtSvc().getUnconfiguredHostPorts();
        for(HbaPort port : ports){
            cachedUnconfiguredHbaAddrs.add(port.getAddressId());
        }
        return cachedUnconfiguredHbaAddrs;
    }


    @Override
    public String toString() {
        // Falls back to Object.toString when no connection parameters were given.
        if (cnxParams == null) {
            return super.toString();
        }
        return "SDA[" + cnxParams.toString() + "]";
    }


    protected void pause(long millis) {
        try {
            log.trivia(String.format("pausing %d millis", millis));
            Thread.sleep(millis);
        } catch (InterruptedException ie) {
            log.info("Interrupted while paused.");
            // Restores the interrupt flag so code further up can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public ArrayMetaData getMetaData() {
        return storageDevice.getInfo();
    }

    @Override
    public long getControllerTime() {
        try {
            return hwSvc().getAnyControllerTime();
        } catch (SanModelException e) {
            log.error("retreiving controller time", e);
            // Returns 0 on failure. makePit treats 0 as "accept any PiT".
            return 0;
        }
    }
    @Override
    public List<Pit> getPits(MappableObject volume) 
        throws SanModelException {
        return copySvc2().getPits(volume, true);
    }
    
    @Override
    public List<PitView> getPitViews(MappableObject volume) 
        throws SanModelException {
        return copySvc2().getPitViews(volume, true);  
    }
    
    @Override
    public List<PitGroup> getPitGroups(MappableObject volume) 
        throws SanModelException {
        return copySvc2().getPitGroups(volume, true);
    }

    @Override
    public List<Pit> getAllPits() throws SanModelException {
        return copySvc2().getPits();
    }

    @Override
    public List<PitView> getAllPitViews() throws SanModelException {
        return copySvc2().getPitViews();   
    }

    @Override
    public List<PitGroup> getAllPitGroups() throws SanModelException {
        return copySvc2().getPitGroups();
    }
    
    @Override
    public void deleteLunMapping(LunMapping mapping) throws SanModelException {
        lunMgmtSvc().deleteLunMapping(mapping);
    }
    
    BasicDeviceService basicSvc(){
        return this.storageDevice.getService(BasicDeviceService.class);
    }

    /*
     * Utility methods for fetching the various device services by type
     */
    private HardwareManagementService hwSvc() {
        // Every helper of this kind asks the device for the service on each call. Nothing is
        // cached here.
        return this.storageDevice.getService(HardwareManagementService.class);
    }

    private CopyServicesService copySvc() {
        return this.storageDevice.getService(CopyServicesService.class);
    }
    
    private CopyServicesService2 copySvc2() {
        return this.storageDevice.getService(CopyServicesService2.class);
    }

    private HostManagementService hostMgmtSvc() {
        return this.storageDevice.getService(HostManagementService.class);
    }

    private LunManagementService lunMgmtSvc() {
        return this.storageDevice.getService(LunManagementService.class);
    }

    private VolumeManagmentService volMgmtSvc() {
        return this.storageDevice.getService(VolumeManagmentService.class);
    }

    @Override
    public StorageDevice getStorageDevice() {
        return storageDevice;
    }
}

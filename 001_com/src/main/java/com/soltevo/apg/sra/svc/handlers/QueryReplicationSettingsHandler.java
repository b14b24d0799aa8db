/*
 * Answers the replication-settings query for the consistency groups and source devices named in
 * the request. go() copies the array and peer ids into inherited fields, opens array access, then
 * handles each requested group and device separately with up to four attempts. The inherited
 * perResultNSink holds the notifications for one item: it is cleared before each attempt, filled
 * by the two query helpers, and read afterwards to decide whether to retry and whether to replace
 * the settings with the first error. The helpers find the item on the array, check its mirror
 * state, build ReplicationProperties, persist them and copy the settings into the per-item result.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.ByteUtils;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.MirrorStatus;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Volume;
import com.loem.devicemgtimpl.protocolhelpers.symbol.SymbolHelperFunctions;
import com.soltevo.apg.sra.svc.device.CnxSpecType;
import com.soltevo.apg.sra.svc.device.MirrorWriteMode;
import com.soltevo.apg.sra.svc.device.RvmInfo;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.sra.util.Util;
import com.vmware.srm.v2.request.ConsistencyGroup;
import com.vmware.srm.v2.request.ConsistencyGroups;
import com.vmware.srm.v2.request.QueryReplicationSettingsParameters;
import com.vmware.srm.v2.request.SourceDevice;
import com.vmware.srm.v2.request.SourceDevices;
import com.vmware.srm.v2.response.ReplicationSettings;
import com.vmware.srm.v2.response.ReplicationSettingsById;

import zaltevo.versioned.symbol.AsyncMirrorSyncActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class QueryReplicationSettingsHandler extends RequestHandler {
    
    /**
     * Gather replication settings for all requested volumes and store them in the response.
     * 
     * @throws SanModelException
     */
    @Override
    public void go() throws SanModelException {
        // A null result ends the request with the response untouched.
        QueryReplicationSettingsParameters params = getParams(QueryReplicationSettingsParameters.class);
        
        if (params == null)   // trouble with params
            return;
        
        // These inherited fields are read by setupArrayAccess, by both helpers and by the
        // persistence calls, so they must be assigned before array access is set up.
        arrayWWN = params.getArrayId();
        peerWWN = params.getPeerArrayId();

        if (!setupArrayAccess())             // trouble accessing array
            return;
        
        // Missing container elements become empty lists, so the checks below need no null tests.
        ConsistencyGroups cgs = params.getConsistencyGroups();
        List<ConsistencyGroup> requestedConsistencyGroups = new ArrayList<ConsistencyGroup>();
        if (cgs != null) {
            requestedConsistencyGroups.addAll(cgs.getConsistencyGroup());
        }
        
        SourceDevices sourceDevices = params.getSourceDevices();
        List<SourceDevice> requestedSourceDevices = new ArrayList<SourceDevice>();
        if (sourceDevices != null) {
            requestedSourceDevices.addAll(sourceDevices.getSourceDevice());
        }
        
        // The whole request is rejected only when both lists are empty. The notification goes to
        // nSink, the request-wide sink, and no ReplicationSettings is set on the response.
        if ( (requestedSourceDevices.size() == 0) && (requestedConsistencyGroups.size() == 0) ) {
            // command contains neither consistency groups nor source devices elements
            Notification n = new Notification(NotificationType.COMMAND_ELEMENTS);
            n.addArgument(ArgumentType.ElementName, ConsistencyGroups.class.getSimpleName());
            n.addArgument(ArgumentType.ElementName2, SourceDevices.class.getSimpleName());
            nSink.add(n);
            return;
        }
        
        // Volumes are fetched once and shared by every device lookup below; retries reuse this
        // same list.
        List<Volume> volumes = arraySda.getVolumes();
        ReplicationSettings replicationSettings = new ReplicationSettings();
        // The settings object is attached before it is filled, so the per-group and per-device
        // entries added below end up in the response.
        response.setReplicationSettings(replicationSettings);
        
        int count = 0;
        if (requestedConsistencyGroups.size() > 0) {
            replicationSettings.setConsistencyGroups(new ReplicationSettings.ConsistencyGroups());
            List<ReplicationSettingsById> respConsistencyGroups = replicationSettings.getConsistencyGroups().getConsistencyGroup();
          
            for (ConsistencyGroup requestedConsistencyGroup: requestedConsistencyGroups) {
                
                ReplicationSettingsById repSettings = null;
                
                // count runs from 0 to 3, so each group gets at most four attempts. A fresh
                // ReplicationSettingsById and a cleared perResultNSink on each pass mean only the
                // last attempt's result and notifications survive. The loop stops as soon as an
                // attempt leaves no retryable failure.
                for (count = 0; count <= 3; count++) {
                    perResultNSink.clear();
                    String requestedId = requestedConsistencyGroup.getId();
                    repSettings = new ReplicationSettingsById();
                    repSettings.setId(requestedId);
                    queryReplicationSettingsForAGroup(volumes, requestedId, repSettings, requestedConsistencyGroup);
                    
                    if (!perResultNSink.hasRetryableFailure())    
                        break;
                }
                // An error in the final attempt drops any settings and records only the first
                // error. Warnings alone, such as an unexpected mirror state, leave the settings in
                // place.
                if (perResultNSink.hasError()) {              
                    repSettings.setReplicationSettings(null);
                    repSettings.setError(perResultNSink.getFirstError().getEntity());
                }
                // Every requested group yields one entry, successful or not, in request order.
                respConsistencyGroups.add(repSettings);
            }
        }
        if (requestedSourceDevices.size() > 0) {
            replicationSettings.setSourceDevices(new ReplicationSettings.SourceDevices());
            List<ReplicationSettingsById> respSourceDevices = replicationSettings.getSourceDevices().getSourceDevice();
            
            for (SourceDevice requestedSourceDevice: requestedSourceDevices) {
                
                ReplicationSettingsById repSettings = null;
                
                // Same four-attempt pattern as for groups, using the device helper.
                for (count = 0; count <= 3; count++) {
                    
                    perResultNSink.clear();
                    String requestedId = requestedSourceDevice.getId();
                    repSettings = new ReplicationSettingsById();
                    repSettings.setId(requestedId);
                    queryReplicationSettingsForADevice( volumes, requestedId, repSettings, requestedSourceDevice);
                    
                    if (!perResultNSink.hasRetryableFailure())
                        break;
                }
                // As for groups, only an error (not a warning) replaces the settings with the
                // first error's entity.
                if (perResultNSink.hasError()) {
                    repSettings.setReplicationSettings(null);
                    repSettings.setError(perResultNSink.getFirstError().getEntity());
                }
                // Each requested device yields exactly one entry, in request order.
                respSourceDevices.add(repSettings);
            }
        }
    }
    
    /**
     * Query for replication settings for a given group with id 'requestedId'.
     * 
     * @param volumes
     *            List of volumes
     * @param requestedId
     *            Requested Id
     * @param repSettings
     *            ReplicationSettingsById
     * @param requestedCg
     *            requestedCG
     */
    private void queryReplicationSettingsForAGroup ( List<Volume> volumes, String requestedId, 
            ReplicationSettingsById repSettings, ConsistencyGroup requestedCg) {
        
        /** Group WWN*/
        String amgWwn = requestedCg.getId();
        
        /** Vetting for AMG ID*/
        if (!vetAmgId(amgWwn)) 
        {
            // A rejected id ends the attempt here, and repSettings keeps no settings.
            return;
        }
        
        // rvmInfoMap is an inherited lookup keyed by the group WWN taken from the request.
        RvmInfo rvmInfo = rvmInfoMap.get(amgWwn);
        ReplicationProperties repProps = null;
        AsyncMirrorGroup amg = null;
        if (rvmInfo != null){
            amg = rvmInfo.getAmg();
        }
  
        // A missing entry and an entry without an AsyncMirrorGroup both count as not found.
        // Returning here also guarantees that amg is non-null for the rest of the method,
        // including the error branch at the end.
        if (rvmInfo == null || amg == null) {
            Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_NOT_FOUND);
            n.addArgument(ArgumentType.ConsistencyGroupId, amgWwn);
            n.addArgument(ArgumentType.ArrayName, arrayName);
            perResultNSink.add(n);
            
            log.error("Consistency Group with Id "+amgWwn+" not found on an Array "+arrayName);
            return;
        }
        
        try {
            
            // The group's raw sync activity is wrapped and mapped to the shared MirrorStatus enum
            // so that it can be compared with normal.
            AsyncMirrorSyncActivity amgState = new AsyncMirrorSyncActivity( rvmInfo.getAmg().getSyncActivity() );
            
            MirrorStatus amgStatus = SymbolHelperFunctions.convertAmgSyncStatus(amgState);
            
            // A state other than normal is only a warning: processing continues and settings can
            // still be returned.
            if ( amgStatus != MirrorStatus.normal ) {
                
                Notification warning;
                // the group is not in sync, which is unexpected
                warning = new Notification(NotificationType.UNEXPECTED_CONSISTENCY_GROUP_MIRROR_STATE);
                warning.addArgument(ArgumentType.MirrorState, amgStatus.getStatusString());
                warning.addArgument(ArgumentType.ArrayName, arrayName);
                warning.addArgument(ArgumentType.ConsistencyGroupName, amg.getName());
                perResultNSink.add(warning);
            }
            
            // Members are read from the array. A null or empty list ends the attempt with an
            // error, because the properties are built from the members.
            List<AmgMember> amgMembers = arraySda.getAmgMembers( amg);
            
            if ((amgMembers == null) || (amgMembers.size() == 0)) {
                
                Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_MEMBERS_NOT_FOUND);
                n.addArgument(ArgumentType.ConsistencyGroupId, amgWwn);
                n.addArgument(ArgumentType.ArrayName, arrayName);
                perResultNSink.add(n);
                
                log.error("No Members found for Consistency Group " + amgWwn + "  on an Array " + arrayName);
                return;
            }
            
            // The peer connection is opened lazily, only once a group reaches this point. Because
            // peerSda is an inherited field, later groups and retries reuse it.
            if (peerSda == null) {
              setupArrayAccess(CnxSpecType.PeerArray);
            }
            
            // Rechecked because the result of the setup call is not tested. Without a peer
            // connection the group cannot be confirmed, and the attempt ends with an error.
            if (peerSda == null) {
                
                Notification err = new Notification(NotificationType.CANNOT_CONFIRM_CONSISTENCY_GROUP);
                err.addArgument(ArgumentType.ConsistencyGroupName, rvmInfo.getAmgName());
                err.addArgument(ArgumentType.ArrayId, arrayWWN);
                err.addArgument(ArgumentType.PeerId, peerWWN);
                perResultNSink.add(err);
                
                String msg="  Cannot confirm Consistency Group "
                           +rvmInfo.getAmgName()
                           +" with source volume "
                           +" on an Array "+arrayWWN
                           +" on an Peer Array "+peerWWN
                           +" , because Peer Array cannot reachable.";
                
                log.error(msg);
                return;
            }
            
            log.trivia("Connected to the peerSda "+peerSda.getName());
            
            // The members, group name, group WWN rendered as a string and the group's local role
            // feed the aRVM properties. The builder reports problems through perResultNSink, so an
            // error there ends the attempt before anything is persisted.
            repProps = createArvmReplicationProps(arrayWWN, peerWWN, amgMembers, 
                                                  amg.getName(), ByteUtils.getWwnString(amg.getWwn()),amg.getLocalRole());
            if (perResultNSink.hasError())
                return;
        }
        catch (SanModelException e) {
            // A model exception from any array query above becomes a notification built from the
            // exception, and the attempt ends without settings.
            Notification n = new Notification(e);
            perResultNSink.add(n);
            
            log.error(" Exception while retrieving members of Consistency Group: " + amgWwn + "  on an Array: " + arrayName);
            return;
        }
        
        // Checking whether we are able to persist the replication settings.
        if (repProps != null && repProps.isValid()) {
            // Only valid properties are persisted, keyed by array WWN and group WWN with type
            // aRVM, before the settings are copied into repSettings. Null or invalid properties
            // give CREATE_REPLICATION_SETTINGS_ARVM_ERROR instead.
            repProps.persistsReplicationProperties(arrayWWN, amgWwn, ReplicationType.aRVM);
            repSettings.setReplicationSettings(repProps.getReplicationSettings());
        }
        else { 
            
            Notification error = new Notification(NotificationType.CREATE_REPLICATION_SETTINGS_ARVM_ERROR);
            error.addArgument(ArgumentType.ArrayName, arrayName);
            error.addArgument(ArgumentType.ConsistencyGroupName, amg.getName());
            perResultNSink.add(error);
        }
    }
    
    /**
     * Query for replication settings for a given device with id 'requestedId'.
     * 
     * @param volumes
     *            List of volumes
     * @param requestedId
     *            Requested Id
     * @param repSettings
     *            ReplicationSettingsById
     * @param requestedSourceDevice
     *            requested Source Devices
     */
    private void queryReplicationSettingsForADevice ( List<Volume> volumes, String requestedId, ReplicationSettingsById repSettings, 
           SourceDevice requestedSourceDevice) {
        
        Volume volume = null;
        RemoteMirrorPair pair = null;
        
        // Linear, case-insensitive WWN match against the volumes fetched once in go(); the first
        // match wins.
        for (Volume v: volumes) {
            if (v.getWwn().equalsIgnoreCase(requestedId)) {
                volume = v;
                break;
            }
        }
        
        if (volume != null) {
            // A pair is looked up only for an existing volume, and the volume must be the source
            // of that pair.
            pair = findPairWithThisVolumeAsSource( requestedId);
        } 
        
        // A missing volume and a volume that is not the source of any pair both fall to the else
        // branch and are reported as VOLUME_NOT_FOUND.
        if (volume != null && pair != null) {
            
            String vName = volume.getName();
            MirrorStatus mirrorStatus = volume.getMirrorStatus();
            String mStatusString = mirrorStatus.toString();
            
            // synching and suspended are only logged, normal is silent, and any other state adds
            // an UNEXPECTED_RVM_STATE warning. None of these cases stops the query.
            switch (mirrorStatus) {
            
                case synching:
                case suspended: {
                    String msg = String.format("%s State for Volume %s on Array %s",mStatusString,vName,arrayName );
                    log.info(msg);
                    // In this case we would ignore the notification.
                    break;
                }
                
                case normal:
                    break;
                
                default: {
                    Notification warning = new Notification(NotificationType.UNEXPECTED_RVM_STATE);
                    warning.addArgument(ArgumentType.MirrorState, mStatusString);
                    warning.addArgument(ArgumentType.ArrayName, arrayName);
                    warning.addArgument(ArgumentType.VolumeName, vName);
                    perResultNSink.add(warning);
                    break;
                }
            }
                
            // forNumber gives null for write modes that MirrorWriteMode does not cover. That ends
            // the attempt with an error before any properties are built.
            MirrorWriteMode writeMode = MirrorWriteMode.forNumber(pair.getWriteMode());
            if (writeMode == null) {
                
                Notification error = new Notification(NotificationType.UNSUPPORTED_MIRROR_WRITE_MODE);
                error.addArgument(ArgumentType.ArrayName, arrayName);
                error.addArgument(ArgumentType.VolumeName, vName);
                perResultNSink.add(error);
                return;
            }
            
            Volume target = pair.getTarget();
            Volume base = pair.getBase();
            // Properties are built from the pair's base and target volumes together with both
            // array ids. Errors raised by the builder end the attempt before persisting.
            ReplicationProperties repProps = createRvmReplicationProps( arrayWWN, base, peerWWN, target, pair);
            if (perResultNSink.hasError())
                return;
            
            // Checking whether we are able to persist the replication settings.
            if (repProps != null && repProps.isValid()) {
                // Legacy pairs are persisted keyed by the base volume's WWN rather than by the
                // requested id.
                repProps.persistsReplicationProperties(arrayWWN, base.getWwn(), ReplicationType.Legacy);
                repSettings.setReplicationSettings(repProps.getReplicationSettings());
            }
            else { 
                
                Notification error = new Notification(NotificationType.CREATE_REPLICATION_SETTINGS_ERROR);
                error.addArgument(ArgumentType.ArrayName, arrayName);
                error.addArgument(ArgumentType.VolumeName, vName);
                perResultNSink.add(error);
            }
        }
        else {
            Notification error = new Notification(NotificationType.VOLUME_NOT_FOUND);
            error.addArgument(ArgumentType.ArrayName, arrayName);
            error.addArgument(ArgumentType.VolumeId, requestedId);
            perResultNSink.add(error);
        }
    }
    
    // Round-trips a map through the Util string conversion and prints the result.
    public static void main(String [] args)
    {
        // Both maps are TreeMaps, so keys are ordered, "test" before "test2", in the printed
        // strings and in the comparisons below.
        Map<String, List<String>> mapp = new TreeMap<String, List<String>>();
        Map<String, List<String>> map = new TreeMap<String, List<String>>();
        List<String> test = new ArrayList<String>();
        test.add("sdfdfvbd");
        test.add("sdfdsvsdvwegwe4gerg");
        // The same list instance is stored under both keys.
        mapp.put("test2", test);
        mapp.put("test", test);
        
        String inp = Util.stringMapToString(mapp);
        System.out.println("==Map =>" + inp);
        map = Util.stringToStringMap(inp);
        System.out.println("==unmAP=====>"+Util.stringMapToString(map));
        
        // The first line compares entries with equals, the second compares the toString forms.
        // Both print true only if the conversion keeps every key and list element.
        System.out.println("mapp to map "+mapp.equals(map));
        System.out.println("mapp to map "+mapp.toString().equals(map.toString()));
    }
    
}

/*
 * Carries out a failover request by making replicated volumes on the local array writable and
 * mapping them to host initiators, first for whole consistency groups and then for single devices.
 * go() reads the request and builds a map from access-group id to initiator ids, then hands each
 * target to a per-item routine that runs up to three times while its result sink reports a
 * retryable failure. Each routine reverses or breaks the mirror relationship, unmaps the old copy
 * on the peer array when it can reach it, maps and verifies the local volume, and records the
 * promotion in the database. The amgReversed and forceRoleChange flags carry state from one member
 * of a group to the next.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.ByteUtils;
import com.loem.devicemgt.exceptions.CodeType;
import com.loem.devicemgt.exceptions.MsgInfo;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.LunMapping;
import com.loem.devicemgt.model.MirrorStatus;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Volume;
import com.loem.devicemgt.model.VolumeStatus;
import com.loem.devicemgt.model.VolumeType;
import com.loem.devicemgtimpl.protocolhelpers.symbol.SymbolHelperFunctions;
import com.soltevo.apg.sra.svc.device.ArvmSnapId;
import com.soltevo.apg.sra.svc.device.CnxSpecType;
import com.soltevo.apg.sra.svc.device.RvmInfo;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationSink;
import com.soltevo.apg.sra.svc.notif.NotificationSinkImpl;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.sra.util.Util;
import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;
import com.vmware.srm.v2.request.AccessGroup;
import com.vmware.srm.v2.request.AccessGroups;
import com.vmware.srm.v2.request.FailoverParameters;
import com.vmware.srm.v2.request.Initiator;
import com.vmware.srm.v2.request.TargetDeviceToFailover;
import com.vmware.srm.v2.request.TargetDeviceToFailoverBase;
import com.vmware.srm.v2.request.TargetGroupToFailover;
import com.vmware.srm.v2.response.DeviceState;
import com.vmware.srm.v2.response.FailoverResults;
import com.vmware.srm.v2.response.Identity;
import com.vmware.srm.v2.response.RecoveryPoint;
import com.vmware.srm.v2.response.TargetGroups;
import com.vmware.srm.v2.response.Warnings;

import zaltevo.versioned.symbol.AsyncMirrorSyncActivity;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-request state lives in inherited fields such as nSink, perResultNSink, arraySda, peerSda and
 * sradb. perResultNSink is cleared before each attempt on a target, so only that target's
 * notifications end up in its result, while nSink collects request-wide notifications.
 */
public class FailoverHandler extends MappingHandler
{
        /**
         * Holds the simple class name, "FailoverHandler".
         */
        public static final String      MODULE_NAME     = FailoverHandler.class.getSimpleName();

        // Indicates whether the mirror group has been reversed
        private boolean amgReversed = false;
        /**
         * Set when a group member is removed instead of the group being reversed, because the peer
         * array could not be reached. While it is set, later members skip the attempt to reconnect
         * to the peer. Once the group also counts as reversed, a member found as source is removed
         * as well. It is reset together with amgReversed before each group.
         */
        private boolean forceRoleChange = false;
        
        /**
         * Passes CONDITIONAL to the base handler. Code in this class checks peerSda for null
         * before each use, and the group paths try to connect to the peer themselves.
         */
        public FailoverHandler() {
                super(PeerArrayRequirement.CONDITIONAL);
        }

        @Override
        public void go() throws SanModelException {
                // When no parameters come back, nothing is added to the response here.
                FailoverParameters params = getParams(FailoverParameters.class);
                if (params == null) 
                        return;
                
                FailoverParameters.TargetGroups tg = params.getTargetGroups();
                // Both lists start empty and are filled only when their element is present, so a
                // request may name groups, devices or both.
                List<TargetGroupToFailover> listOfTargetGroups = new ArrayList();  
                if (tg!=null) 
                        listOfTargetGroups.addAll(tg.getTargetGroup());
                
                FailoverParameters.TargetDevices td = params.getTargetDevices();
                List<TargetDeviceToFailover> listOfDevices = new ArrayList();
                if (td != null) 
                        listOfDevices.addAll(td.getTargetDevice());
                
                // With neither groups nor devices there is nothing to fail over. One notification
                // naming both elements is raised, and no array is contacted.
                if (listOfTargetGroups.size() == 0 && listOfDevices.size() == 0) {
                        Notification n = new Notification(NotificationType.COMMAND_ELEMENTS);
                        n.addArgument(ArgumentType.ElementName, TargetGroups.class.getSimpleName());
                        n.addArgument(ArgumentType.ElementName2, FailoverParameters.TargetDevices.class.getSimpleName());
                        nSink.add(n);
                        return;                 
                }
                                
                // Assigned before setupArrayAccess is called. A false return from that call ends
                // the request before any result is built.
                arrayWWN = params.getArrayId();
                if (!setupArrayAccess())
                        return;
                arrayName = arraySda.getName();
                
                // A missing or empty AccessGroups element puts an error on the request-wide sink,
                // and the check below then ends the request before any failover result exists.
                Map<String, List<String>> accessGroupMap = createAccessGroupMap(params);
                if (nSink.hasError()) 
                        return;
                
                // start constructing failover response   
                FailoverResults resultsEntity = new FailoverResults();
                // The results object is attached to the response before any work starts. The group
                // and device results are set on it as each list finishes.
                response.setFailoverResults(resultsEntity);
                
                // First failover any consistency group requested.
                if (listOfTargetGroups.size() > 0) 
                        resultsEntity.setTargetGroups(failoverTargetedGroups(listOfTargetGroups, accessGroupMap));
                
                // Standalone devices are handled only after every group, using the same
                // access-group map.
                if (listOfDevices.size() > 0)
                        resultsEntity.setTargetDevices(failoverTargetedDevices(listOfDevices, accessGroupMap));
        }

        /**
         * Builds a map from access-group id to initiator port ids. Example: groups ag1 {p1,p2} and
         * ag2 {p3} give {ag1:[p1,p2], ag2:[p3]}. A repeated group id replaces the earlier entry,
         * and a group with no initiators maps to an empty list. When the element is missing or
         * empty, an error goes to nSink and an empty map is returned.
         */
        private Map<String, List<String>> createAccessGroupMap(FailoverParameters params) {
                // Figure out the list of initiator ids 
                Map<String, List<String>> accessGroupMap = new HashMap<> ();
                AccessGroups accessGroups = params.getAccessGroups();
                if (accessGroups == null || accessGroups.getAccessGroup().size() == 0) {
                        Notification err = new Notification(NotificationType.COMMAND_ELEMENT_ERROR);
                        err.addArgument(ArgumentType.ElementName, "AccessGroups");
                        nSink.add(err);
                }
                else {
                        log.info("Mapping initiator port id groups:");
                        for (AccessGroup accGrp : accessGroups.getAccessGroup()) {
                                String accessGroupId = accGrp.getId();
                                List<String> portIds = new ArrayList<>();
                                for (Initiator i : accGrp.getInitiator()) 
                                        portIds.add(i.getId());
                                accessGroupMap.put(accessGroupId, portIds);
                                log.trivia(accessGroupId + " -> " + portIds);
                        }
                }
                return accessGroupMap;
        }
        
        private FailoverResults.TargetDevices failoverTargetedDevices(List<TargetDeviceToFailover> listOfDevices, 
                        Map<String, List<String>> accessGroupMap) 
                        throws SanModelException {
                
                // Holds one result per requested device, in request order, whether that device's
                // failover succeeded or not.
                FailoverResults.TargetDevices targetedDevicesEntity = new FailoverResults.TargetDevices();
                List<FailoverResults.TargetDevices.TargetDevice> deviceResults = targetedDevicesEntity.getTargetDevice();
                for (TargetDeviceToFailover devToFailover : listOfDevices) {
                        FailoverResults.TargetDevices.TargetDevice deviceResult = null;
                        // Up to three attempts. Each attempt clears perResultNSink and starts from
                        // a new result object, so nothing from a failed attempt leaks into the
                        // next. The loop stops as soon as an attempt leaves no retryable failure.
                        // After the third attempt the last result is kept regardless; the loop
                        // always runs at least once, so deviceResult is never null below.
                        for (int count = 1; count <= 3; count++) {
                                perResultNSink.clear();
                                deviceResult = new FailoverResults.TargetDevices.TargetDevice();
                                failoverTargetedDevice(deviceResult, devToFailover, accessGroupMap);
                                if (!perResultNSink.hasRetryableFailure()) 
                                        break;
                        }
                        
                        // An error outranks warnings. Only the first error is reported, and
                        // warnings are attached only when there is no error.
                        if (perResultNSink.hasError()) 
                                deviceResult.setError(perResultNSink.getFirstError().getEntity());
                        else if (perResultNSink.hasWarnings()) {
                                Warnings w = new Warnings();
                                for (Notification n : perResultNSink.getWarnings())
                                        w.getWarning().add(n.getEntity());
                                deviceResult.setWarnings(w);
                        }
                        deviceResults.add(deviceResult);
                }
                return targetedDevicesEntity;
        }

        private FailoverResults.TargetGroups failoverTargetedGroups(List<TargetGroupToFailover> listOfTargetGroups,
                        Map<String, List<String>> accessGroupMap) {
                
                FailoverResults.TargetGroups targetGroupsEntity = new FailoverResults.TargetGroups();
                List<FailoverResults.TargetGroups.TargetGroup> groupResults = targetGroupsEntity.getTargetGroup();
                
                // Fail over each requested consistency group
                for (TargetGroupToFailover tg : listOfTargetGroups) {
                        FailoverResults.TargetGroups.TargetGroup groupResult = null;
                        // each group is reversed, or its roles forced, on its own
                        amgReversed = false;
                        forceRoleChange = false;
                        // Follows the same three-attempt rule as devices. The flags were reset per
                        // group but are not reset per attempt, so a retry of the same group still
                        // sees amgReversed and forceRoleChange as the previous attempt left them.
                        for (int count = 1; count <= 3; count++) {
                                perResultNSink.clear();
                                groupResult = new FailoverResults.TargetGroups.TargetGroup();
                                failoverConsistencyGroup(groupResult, tg, accessGroupMap);
                                if (!perResultNSink.hasRetryableFailure()) 
                                        break;
                        }
                        
                        // On error the result is cut down to its key and its error: the id, state,
                        // recovery point and member results set by failoverConsistencyGroup are
                        // cleared. doFailoverConsistencyGroups copies every member error into
                        // perResultNSink, so a single failed member marks the whole group as
                        // failed here.
                        if (perResultNSink.hasError()) {
                                groupResult.setError(perResultNSink.getFirstError().getEntity());
                                groupResult.setId(null);
                                groupResult.setState(null);
                                groupResult.setRecoveryPoint(null);
                                groupResult.setTargetDevices(null);
                        }
                        else if (perResultNSink.hasWarnings()) {
                                Warnings w = new Warnings();
                                for (Notification n : perResultNSink.getWarnings())
                                        w.getWarning().add(n.getEntity());
                                groupResult.setWarnings(w);
                        }
                        groupResults.add(groupResult);
                }
                return targetGroupsEntity;
        }
        
        /**
         * The key is set first, so even a rejected id is echoed back. A false return from vetAmgId
         * ends the work. A group missing from rvmInfoMap, or one without an AsyncMirrorGroup, is
         * reported as not found. Otherwise a recovery point built from the group's last recovery
         * time is added, an unhealthy sync state becomes a warning, and the members are processed.
         */
        private void failoverConsistencyGroup(FailoverResults.TargetGroups.TargetGroup resultTg, 
                        TargetGroupToFailover tg, Map<String, List<String>> accessGroupMap) {
                String amgWwn = tg.getKey();
                resultTg.setKey(amgWwn);
                if (!vetAmgId(amgWwn))
                        return;
                                        
                RvmInfo rvmInfo = rvmInfoMap.get(amgWwn);
                AsyncMirrorGroup amg = null;
                if (rvmInfo != null)
                        amg = rvmInfo.getAmg();
                
                if (rvmInfo == null || amg == null) {
                        Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_NOT_FOUND);
                        n.addArgument(ArgumentType.ConsistencyGroupId, amgWwn);
                        n.addArgument(ArgumentType.ArrayName, arrayName);
                        perResultNSink.add(n);
                        log.error("Consistency Group with Id " + amgWwn + " not found on an Array " + arrayName);
                        return;
                }
                
                
                long amgLastRecoveryPtInMillis = getAmglastRecoveryPtInMillis(rvmInfo.getLastRecoveryPt());
                // The recovery point's id and name both come from the snapshot id built from this
                // millisecond time. Its time field is the same instant, converted to a calendar.
                ArvmSnapId snapId = new ArvmSnapId(amgLastRecoveryPtInMillis);
                
                RecoveryPoint rpEntity;
                rpEntity = new RecoveryPoint();
                resultTg.setRecoveryPoint(rpEntity);
                rpEntity.setId(snapId.toString());
                rpEntity.setName(snapId.toString());
                GregorianCalendar snapCal = new GregorianCalendar();
                snapCal.setTimeInMillis(amgLastRecoveryPtInMillis);
                rpEntity.setTime(new XMLGregorianCalendarImpl(snapCal));
                
                AsyncMirrorSyncActivity amgState = new AsyncMirrorSyncActivity(rvmInfo.getAmg().getSyncActivity());
                MirrorStatus amgStatus = SymbolHelperFunctions.convertAmgSyncStatus(amgState);
                // A sync state other than normal only adds a warning; the failover still goes
                // ahead.
                if (amgStatus != MirrorStatus.normal) {
                        Notification warning = new Notification(NotificationType.UNEXPECTED_CONSISTENCY_SYNC_STATE);
                        warning.addArgument(ArgumentType.ArrayName, arrayName);
                        warning.addArgument(ArgumentType.ConsistencyGroupName, amg.getName());
                        warning.addArgument(ArgumentType.SyncState, amgStatus.getStatusString());
                        perResultNSink.add(warning);
                }
                
                // The id and READ_WRITE state are set before the members are processed. If any
                // member later ends in error, failoverTargetedGroups clears them again.
                resultTg.setId(amgWwn);
                resultTg.setState(DeviceState.READ_WRITE);
                try {
                        doFailoverConsistencyGroups(resultTg, tg, accessGroupMap, amgWwn, rvmInfo, amg);
                } catch (SanModelException e) {
                        // A SanModelException from reading or processing the members ends the
                        // group with that exception as its notification.
                        Notification n = new Notification(e);
                        perResultNSink.add(n);
                        log.error(" Exception while retrieving members of Consistency Group: "+ amgWwn +"  on an Array: " +arrayName);
                        return;
                }
        }

        private void doFailoverConsistencyGroups(FailoverResults.TargetGroups.TargetGroup resultTg, 
                        TargetGroupToFailover tg, Map<String, List<String>> accessGroupMap, String amgWwn, RvmInfo rvmInfo,
                        AsyncMirrorGroup amg) throws SanModelException {
                
                // Reads the group's members from the array. An empty list ends the group with a
                // notification and no per-member results.
                List<AmgMember> amgMembers = arraySda.getAmgMembers(amg);
                TargetDeviceToFailover tds;
                if (amgMembers.size() == 0) {
                        Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_MEMBERS_NOT_FOUND);
                        n.addArgument(ArgumentType.ConsistencyGroupId, amgWwn);
                        n.addArgument(ArgumentType.ArrayName, arrayName);
                        perResultNSink.add(n);
                        log.error("No Members found for Consistency Group " + amgWwn + " on an Array " + arrayName);
                        return;
                }
                        
                List<TargetDeviceToFailoverBase> tdList = tg.getTargetDevices().getTargetDevice();
                
                // A count mismatch only adds a notification, and the listed devices are still
                // processed. Example: three members on the array but two listed devices give the
                // notification plus two member results.
                if (tdList.size() != amgMembers.size()) {
                        Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_TARGET_DEVICES_NOT_MATCHING);
                        n.addArgument(ArgumentType.ArrayName, arrayName);
                        n.addArgument(ArgumentType.ConsistencyGroupName, amg.getName());
                        perResultNSink.add(n);
                        log.warning("target devices list given for Consistency Group " + amgWwn + " is not matching to its members list");
                }
                
                FailoverResults.TargetGroups.TargetGroup.TargetDevices resultTds = new FailoverResults.TargetGroups.TargetGroup.TargetDevices();
                resultTg.setTargetDevices(resultTds);
                // Try to save database entry by storing all consistency group members in a string
                List<String> memStr = new ArrayList<String>();
                // the group's result reports the group's notifications and those of every member
                List<Notification> groupNotifications = perResultNSink.getWarnings();
                // Set by any member whose last attempt ends in error. It blocks the group-level
                // database record below.
                boolean memberFailed = false;
                for (TargetDeviceToFailoverBase td : tdList) {
                        FailoverResults.TargetGroups.TargetGroup.TargetDevices.TargetDevice resultCgTd = null;
                        int count =1;
                        // Assign all values of td to tds. 
                        tds = new TargetDeviceToFailover();
                        // failoverAmgMember takes the full request type, so only the key and
                        // access groups are copied from the group's entry. The key is also
                        // collected for the group's database record.
                        tds.setAccessGroups(td.getAccessGroups());
                        tds.setKey(td.getKey());
                        memStr.add(td.getKey());
                        // The same three-attempt rule is applied to each member separately.
                        // Clearing the sink here drops the group-level notifications, which is why
                        // they were captured in groupNotifications first.
                        for (; count <= 3; count++) {
                                perResultNSink.clear();
                                resultCgTd = new FailoverResults.TargetGroups.TargetGroup.TargetDevices.TargetDevice();
                                failoverAmgMember(resultCgTd, tds, accessGroupMap, amg);
                                if (!perResultNSink.hasRetryableFailure()) 
                                        break;
                        }
                        // Each member result carries its own first error. All of the member's
                        // errors and warnings are also gathered for the group.
                        if (perResultNSink.hasError()) {
                                resultCgTd.setError(perResultNSink.getFirstError().getEntity());
                                memberFailed = true;
                        }
                        groupNotifications.addAll(perResultNSink.getErrors());
                        groupNotifications.addAll(perResultNSink.getWarnings());
                                               
                        resultTds.getTargetDevice().add(resultCgTd);
                        
                }
                // The group is recorded as promoted, with its member keys joined into one string,
                // only when no member failed. A null join result skips the record.
                if (!memberFailed) {
                        String mem = Util.stringListToString(memStr);
                        if (mem != null)
                            // entry to DB as "True" with the list of consistency group member
                            sradb.setAmgPromoted(arrayWWN, amgWwn, mem, amg.getName(), true);    
                }
                // Leaves the sink holding the group-level warnings plus every member's errors and
                // warnings. failoverTargetedGroups reads these to decide the group's error or
                // warnings.
                perResultNSink.clear();
                perResultNSink.addAll(groupNotifications);
        }
        
        
        /**
         * The key doubles as the result id. After validation and lookup, the mirror pair is
         * reversed or checked, the old copy on the peer is unmapped, and the volume is mapped to
         * its access groups' initiators and confirmed in the LUN table. A READ_WRITE result with a
         * recovery point is then built and recorded. An error in the sink ends the method at the
         * step where it appears, leaving the result without identity or state.
         */
        private void failoverTargetedDevice(FailoverResults.TargetDevices.TargetDevice result, 
                        TargetDeviceToFailover devToFailover, Map<String, List<String>> accessGroupMap) 
                                        throws SanModelException {

                String tdVolWWN = devToFailover.getKey();
                result.setId(tdVolWWN);
                result.setKey(tdVolWWN);
                if (!vetVolumeId(tdVolWWN))
                        return;
                
                // Get the volume with wwn represented by tdVolWWN and verify it
                Volume vol = arraySda.findVolumeByWwn(tdVolWWN);
                if (vol == null){
                        Notification n = new Notification(NotificationType.VOLUME_NOT_FOUND);
                        n.addArgument(ArgumentType.ArrayName,  arrayName);
                        n.addArgument(ArgumentType.VolumeId,  tdVolWWN);
                        perResultNSink.add(n); 
                        return;
                }       
                String volName = vol.getName();
                VolumeStatus volStatus = vol.getStatus();
                MirrorStatus mirStatus = vol.getMirrorStatus();
                VolumeType volType = vol.getVolumeType();
                log.trivia(String.format("Volume %s ID %s Status %s  Mir Status %s  Vol Type %s ", volName, vol.getId(), volStatus.name(),
                                mirStatus.name(), volType.name()));
                GregorianCalendar breaktime = null;
                // The recovery point's time is this moment, taken before the mirror is touched.
                // Its id is the volume WWN and its name is the volume name.
                breaktime = new GregorianCalendar();
                
                Volume volToUnmap = null;
                // Returns the volume on the other array to unmap, or null. It may also add
                // warnings or errors to perResultNSink, which are checked next.
                volToUnmap = handleRvmMirroring(tdVolWWN, volName);
                        
                if (perResultNSink.hasError()) 
                        return;
                // unmap target side volume
                if (volToUnmap != null && peerSda != null) {
                        String activity = "unmapping volume " + volToUnmap.getWwn();
                        log.commencement(activity);
                        // an unmapping that fails is a warning: the failover goes on
                        NotificationSink unmapNSink = new NotificationSinkImpl(config);
                        // Errors from unmapping go to a private sink and become a single
                        // UNABLE_TO_UNMAP warning naming the peer array and volume, so they never
                        // stop the mapping below.
                        unmap(unmapNSink, volToUnmap.getWwn(), peerSda);
                        if (unmapNSink.hasError()) {
                                String remoteArrayId = peerSda.getWwn();
                                String remoteVolumeId = volToUnmap.getWwn();
                                Notification warning = new Notification(NotificationType.UNABLE_TO_UNMAP);
                                warning.addArgument(ArgumentType.ArrayId, remoteArrayId);
                                warning.addArgument(ArgumentType.VolumeId,  remoteVolumeId);
                                perResultNSink.add(warning);
                        }
                        log.completion(activity);
                }

                // Collects the initiator ids for every access group the device names. An unknown
                // group id adds a notification, and if the sink then holds an error the device
                // stops before any mapping.
                List<String> initiatorIds = listInitiatorIds(devToFailover, accessGroupMap);
                if (perResultNSink.hasError())
                        return;
                
                String activity = "Mapping and promoting device "+tdVolWWN;
                log.commencement(activity);

                // Now go ahead and map to the ports.
                mapToPorts(perResultNSink, tdVolWWN, initiatorIds);
                if (perResultNSink.hasError()) {
                        log.completionWithErrors(activity);
                        return;
                }
                // "confirm" that the volume now appears in the
                // mapping table.
                verifyMappingSuccessful(vol, volName);
                
                if (perResultNSink.hasError()) {
                        log.completionWithErrors(activity);
                        return;
                }

                // construct a success result
                Identity identity = new Identity();
                identity.setWwn(tdVolWWN);
                result.setIdentity(identity);
                RecoveryPoint rp = new RecoveryPoint();
                result.setRecoveryPoint(rp);
                rp.setId(tdVolWWN);
                rp.setName(volName);
                rp.setTime(new XMLGregorianCalendarImpl(breaktime));
                // The database is written only on full success; every earlier return leaves it
                // untouched.
                result.setState(DeviceState.READ_WRITE);
                // entry to DB as "True"
                sradb.setPromoted(arrayWWN, tdVolWWN, true);
                
                log.completion(activity);  
        }

        /**
         * Decides by the volume's role in a remote mirror pair. As the pair's target, the pair is
         * reversed and its base volume becomes the one to unmap. As the source, the volume is
         * already primary: VOLUME_ALREADY_PROMOTED is noted and, if the peer is connected, the
         * peer volume with the same WWN is returned for unmapping. A volume in no pair gets
         * STANDALONE_VOLUME and nothing to unmap.
         */
        private Volume handleRvmMirroring(String tdVolWWN, String volName)
                        throws SanModelException {
                RemoteMirrorPair rvmPair = null;
                Volume volToUnmap = null;
                // if the target volume is already the destination of remote mirror
                // then reverse the mirror
                if ((rvmPair = arraySda.findRmPairWithThisVolumeAsTarget(tdVolWWN)) != null) {
                        String activity = "Reversing mirror pair " + rvmPair.getId();
                        log.commencement(activity);
                        volToUnmap = reverseIfTarget(volName, rvmPair, activity);
                        if (perResultNSink.hasError()) {
                                log.completionWithErrors(activity);
                                return null;
                        }
                        log.completion(activity);
                } 
                // check whether it is source volume or not                 
                else if ((rvmPair = arraySda.findRmPairWithThisVolumeAsSource(tdVolWWN)) != null) { 
                        // volume is source, we need to unmap from target array
                        if (peerSda != null)        // peer array may become unavailable
                                volToUnmap = peerSda.findVolumeByWwn(tdVolWWN);
                        log.warning("Volume "+tdVolWWN+ " already promoted as primary ");
                        Notification n = new Notification(NotificationType.VOLUME_ALREADY_PROMOTED);
                        n.addArgument(ArgumentType.ArrayName, arrayName);
                        n.addArgument(ArgumentType.VolumeName,  volName);
                        perResultNSink.add(n);
                } 
                else {
                        // standalone volume
                        log.warning("Volume "+tdVolWWN+ " is a standalone volume. ");
                        Notification n = new Notification(NotificationType.STANDALONE_VOLUME);
                        n.addArgument(ArgumentType.VolumeName, volName);
                        n.addArgument(ArgumentType.ArrayName, arrayName);
                        perResultNSink.add(n);
                }           
                return volToUnmap;
        }

        
        /**
         * Synchronizing on the storage device object keeps other code that locks the same object
         * from interleaving with the reversal. An unexpected pair status is reported before
         * reversing. If the sink already holds an error, nothing is reversed and null is returned.
         */
        private Volume reverseIfTarget(String volName, RemoteMirrorPair rvmPair, String activity) {
                Volume volToUnmap = null;
                // Protect against other activities
                synchronized (arraySda.getStorageDevice()) {
                        if (rvmPair.getStatus() != MirrorStatus.normal) {
                                Notification n = new Notification(NotificationType.UNEXPECTED_RVM_STATE);
                                n.addArgument(ArgumentType.MirrorState, rvmPair.getStatus().getStatusString());
                                n.addArgument(ArgumentType.ArrayName, arrayName);
                                n.addArgument(ArgumentType.VolumeName, volName);
                                perResultNSink.add(n);
                        }
                        
                        // get the source volume (target array) for unmapping
                        volToUnmap = rvmPair.getBase();
                        if (perResultNSink.hasError()) 
                                return null;
                        
                        // If the reversal throws, the pair is broken instead. The result reports
                        // the notification type returned by breakMirrorAfterCommunicationLost,
                        // together with the volume name.
                        try {
                                arraySda.reverseMirror(rvmPair);
                        } catch (SanModelException sme) {
                                String msg = String.format(" SanModelException while reversing the mirror pair with source volume "
                                                + " %s and target volume %s", rvmPair.getBase().getName(), 
                                                        rvmPair.getTarget().getName());
                                log.warning(msg);
                                Notification w = new Notification(sme);
                                log.warning(w.asMessage(config));
                                NotificationType nt = breakMirrorAfterCommunicationLost(rvmPair, perResultNSink);
                                Notification n = new Notification(nt);
                                n.addArgument(ArgumentType.VolumeName, volName);
                                perResultNSink.add(n);
                        }
                        // Returning null on error means the caller unmaps nothing on the peer.
                        if (perResultNSink.hasError()){
                                return null;
                        }
                } 
                return volToUnmap;
        }  
        
        
        /**
         * Follows the same steps as failoverTargetedDevice, but the mirror step works on the
         * group's members. The success result carries no recovery point, because the group result
         * holds it. Success records the volume as promoted and also as a promoted member of the
         * group, keyed by the group's WWN in string form.
         */
        private void failoverAmgMember(FailoverResults.TargetGroups.TargetGroup.TargetDevices.TargetDevice resultCgTd, 
                        TargetDeviceToFailover devToFailover, Map<String, List<String>> accessGroupMap, AsyncMirrorGroup amg) 
                                        throws SanModelException {

                String tdVolWWN = devToFailover.getKey();
                resultCgTd.setId(tdVolWWN);
                resultCgTd.setKey(tdVolWWN);
                if (!vetVolumeId(tdVolWWN))
                        return;
                
                // Get the volume with wwn represented by tdVolWWN and verify it
                Volume vol = arraySda.findVolumeByWwn(tdVolWWN);
                if (vol == null){
                        Notification n = new Notification(NotificationType.VOLUME_NOT_FOUND);
                        n.addArgument(ArgumentType.ArrayName,  arrayName);
                        n.addArgument(ArgumentType.VolumeId,  tdVolWWN);
                        perResultNSink.add(n); 
                        return;
                }       
                String volName = vol.getName();
                VolumeStatus volStatus = vol.getStatus();
                MirrorStatus mirStatus = vol.getMirrorStatus();
                VolumeType volType = vol.getVolumeType();
                log.trivia(String.format("Volume %s ID %s Status %s  Mir Status %s  Vol Type %s ", volName, vol.getId(), 
                                volStatus.name(), mirStatus.name(), volType.name()));
                               
                Volume volToUnmap = null;
                // Returns the peer-side volume to unmap, or null, and may add notifications that
                // the check below reads.
                volToUnmap = handleAmgMirorring(amg, tdVolWWN, volName);
                
                if (perResultNSink.hasError()) 
                        return;
                // unmap target side volume
                if (volToUnmap != null && peerSda != null) {
                        String activity = "unmapping volume " + volToUnmap.getWwn();
                        log.commencement(activity);
                        // an unmapping that fails is a warning: the failover goes on
                        NotificationSink unmapNSink = new NotificationSinkImpl(config);
                        unmap(unmapNSink, volToUnmap.getWwn(), peerSda);
                        if (unmapNSink.hasError()) {
                                String remoteArrayId = peerSda.getWwn();
                                String remoteVolumeId = volToUnmap.getWwn();
                                Notification warning = new Notification(NotificationType.UNABLE_TO_UNMAP);
                                warning.addArgument(ArgumentType.ArrayId, remoteArrayId);
                                warning.addArgument(ArgumentType.VolumeId,  remoteVolumeId);
                                perResultNSink.add(warning);
                        }
                        log.completion(activity);
                }

                List<String> initiatorIds = listInitiatorIds(devToFailover, accessGroupMap);
                if (perResultNSink.hasError())
                        return;
                
                String activity = "Mapping and promoting device "+tdVolWWN;
                log.commencement(activity);

                // Now go ahead and map to the ports.
                mapToPorts(perResultNSink, tdVolWWN, initiatorIds);
                if (perResultNSink.hasError()) {
                        log.completionWithErrors(activity);
                        return;
                }
                // "confirm" that the volume now appears in the
                // mapping table.
                verifyMappingSuccessful(vol, volName);
                
                if (perResultNSink.hasError()) {
                        log.completionWithErrors(activity);
                        return;
                }

                // construct a success result
                Identity identity = new Identity();
                identity.setWwn(tdVolWWN);
                resultCgTd.setIdentity(identity);
                resultCgTd.setState(DeviceState.READ_WRITE);
                // entry to DB of every consistency group member as "True"
                sradb.setPromoted(arrayWWN, tdVolWWN, true);                
                sradb.setAmgMemberPromoted(arrayWWN, tdVolWWN, ByteUtils.getWwnString(amg.getWwn()), true);
                log.completion(activity);  
                
        }

        /**
         * Works through three cases by the volume's role in the group. As target, the group is
         * reversed or the member is removed. As source, the peer copy is looked up and the member
         * may be removed. Otherwise STANDALONE_VOLUME is noted and nothing is unmapped. Any error
         * in the sink after the first two cases turns the return value into null.
         */
        private Volume handleAmgMirorring(AsyncMirrorGroup amg, String tdVolWWN, String volName)
                        throws SanModelException {
                AmgMember amgMem;
                Volume volToUnmap = null;
                // if the target volume is already the destination of Consistency group
                // then reverse the AmgMember
                if ((amgMem = arraySda.getAmgMemberWithVolumeAsTarget(tdVolWWN, amg)) != null) {
                        String activity = "Reversing mirror pair " + amgMem.getId();
                        log.commencement(activity);
                        volToUnmap = reverseIfTargetInAmgMember(amg, volName, amgMem, volToUnmap);
                        if (perResultNSink.hasError()) {
                                log.completionWithErrors(activity);
                                return null;
                        }
                        log.completion(activity);
                } 
                // check whether it is source volume or not                 
                else if ((amgMem = arraySda.getAmgMemberWithVolumeAsSource(tdVolWWN, amg)) != null) { 
                        String activity = "Verifying existing consitency group member  " + amgMem.getId();
                        log.commencement(activity);
                        volToUnmap = verifyIfSourceinAmgMember(amg, tdVolWWN, volName, amgMem);
                        if (perResultNSink.hasError()) {
                                log.completionWithErrors(activity);
                                return null;
                        }
                        log.completion(activity);
                } 
                else {                  
                        // standalone volume
                        log.warning("Volume "+tdVolWWN+ " is a standalone volume. ");
                        Notification n = new Notification(NotificationType.STANDALONE_VOLUME);
                        n.addArgument(ArgumentType.VolumeName, volName);
                        n.addArgument(ArgumentType.ArrayName, arrayName);
                        perResultNSink.add(n);
                }           
                return volToUnmap;
        }
        
        /**
         * Polls the LUN mapping table for an entry with the volume's id. It makes up to three
         * reads, and each miss is followed by a two-second sleep, so a volume that never appears
         * costs three reads and about six seconds. A match returns at once. An interrupted sleep
         * adds LUN_MAPPING_RETREIVAL_INTERRUPTED and stops.
         */
        private void verifyMappingSuccessful(Volume vol, String volName)
                throws SanModelException {
                boolean found;
                int retry = 3;
                while (retry > 0) {
                    found = false;
                    List<LunMapping> lunMappings = arraySda.getLunMappings();
                    for (LunMapping lunMap : lunMappings) 
                        if (lunMap.getVolumeId().equals(vol.getId())) {
                            found = true;
                            break;
                        }
                    if (found)
                        // mapping is as expected, we are done
                        return;
                    retry--;
                    log.info(" lun mapping for volume " + vol.getName() + " not found. Retry left " + retry);
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        Notification n = new Notification(NotificationType.LUN_MAPPING_RETREIVAL_INTERRUPTED);
                        n.addArgument(ArgumentType.ArrayName, arrayName);
                        n.addArgument(ArgumentType.VolumeName,  volName);
                        perResultNSink.add(n); 
                        return;                     
                    }
                }
        }

        /**
         * Concatenates initiator ids in the order of the device's access groups, keeping
         * duplicates. Example: with map {ag1:[p1,p2], ag2:[p3]} and a device naming ag1 and ag9,
         * the result is [p1,p2], plus a notification naming
         * "TargetDevice\AccessGroups\AccessGroup:ag9". A device that names no groups yields an
         * empty list.
         */
        private List<String> listInitiatorIds(TargetDeviceToFailover devToFailover, Map<String, List<String>> accessGroupMap) {
                // Figure out the list of initiator ids 
                List<String> initiatorIds = new ArrayList<>();
                List<TargetDeviceToFailoverBase.AccessGroups.AccessGroup> accGrps = 
                                devToFailover.getAccessGroups().getAccessGroup();
                for (TargetDeviceToFailoverBase.AccessGroups.AccessGroup accGrp : accGrps) {
                        String accGrpId = accGrp.getId();
                        if (accessGroupMap.containsKey(accGrpId)) 
                                initiatorIds.addAll(accessGroupMap.get(accGrpId));
                        else {
                                // unrecognized access group id
                                Notification e = new Notification(NotificationType.COMMAND_ELEMENT_ERROR);
                                e.addArgument(ArgumentType.ElementName, "TargetDevice\\AccessGroups\\AccessGroup:" + accGrpId);
                                perResultNSink.add(e);
                        }
                }
                return initiatorIds;
        }
       
        // Handles a volume that is already the source of its AmgMember: looks up the
        // peer-side volume to unmap and, if the AMG was already reversed with a forced
        // role change, removes the AmgMember.
        private Volume verifyIfSourceinAmgMember(AsyncMirrorGroup amg, String tdVolWWN, String volName, AmgMember amgMem) 
                throws SanModelException {
            Volume volToUnmap = null;
            // Makes one attempt to reach the peer array if it is not yet connected.
            if (peerSda == null)
                setupArrayAccess(CnxSpecType.PeerArray);
            if (peerSda != null) {
                log.trivia("Connected to the peerSda " + peerSda.getName());
                Map<String, Volume> volMap = peerSda.getVolumeAndNames();
                if (!volMap.isEmpty()) {
                    // Picks whichever member name is not the local volume's name. Example: a
                    // member with local "A" and remote "B" and volName "A" looks up "B" on the
                    // peer; volName "B" looks up "A".
                    if (volName.equals(amgMem.getLocalVolumeName()))
                        volToUnmap = volMap.get(amgMem.getRemoteVolumeName());
                    else
                        volToUnmap = volMap.get(amgMem.getLocalVolumeName());
                    if (volToUnmap != null)
                        log.trivia(" remote volume wwn " + volToUnmap.getWwn());
                    else 
                        log.trivia(" target volume " + amgMem.getRemoteVolumeName() + " not found on peer array " 
                                        + peerSda.getName());
                }
                else 
                        log.trivia(" Volume map retrieved from peerSda is null");
                // With no reversal yet in this group, the volume was already primary and this is
                // reported. After a reversal the role is expected, and when forceRoleChange is
                // also set the member is removed from the group.
                if (!amgReversed) {
                    log.warning("Volume " + tdVolWWN + " already promoted as primary ");
                    Notification n = new Notification(NotificationType.VOLUME_ALREADY_PROMOTED);
                    n.addArgument(ArgumentType.ArrayName, arrayName);
                    n.addArgument(ArgumentType.VolumeName, volName);
                    perResultNSink.add(n);
                } else {
                    log.info("AMG is already reversed.");
                    if (forceRoleChange) {
                        log.info("AMG is forceRoleChange therefore removing its members with volumes " 
                                        + amgMem.getLocalVolumeName() + " and " + amgMem.getRemoteVolumeName());
                        arraySda.removeAmgMember(amgMem);
                    }
                }                
                return volToUnmap;
            }
            // The peer is still unreachable. The warning goes to the request-wide nSink rather
            // than to the member's sink, and null is returned, so nothing is unmapped.
            String msg = "  Cannot confirm Consistency Group {ConsistencyGroupName} " +
                    "with source volume " + amgMem.getLocalVolumeName() + " on an Array " +
                    arrayWWN + " and target volume " + amgMem.getRemoteVolumeName() +
                    " on an Peer Array " + peerWWN + " , because Peer Array cannot reachable.";
            Notification warning = new Notification(NotificationType.CANNOT_CONFIRM_CONSISTENCY_GROUP_MEMBERS);
            warning.addArgument(ArgumentType.ConsistencyGroupName, amg.getName());
            warning.addArgument(ArgumentType.ArrayId, arrayWWN);
            warning.addArgument(ArgumentType.VolumeName, amgMem.getLocalVolumeName());
            warning.addArgument(ArgumentType.PeerId, peerWWN);
            warning.addArgument(ArgumentType.TargetName, amgMem.getRemoteVolumeName());
            nSink.add(warning);
            log.warning(msg);
            
            return volToUnmap;
        }

        /**
         * Holds the storage-device lock throughout. It warns on an unhealthy group sync state,
         * tries to reach the peer unless a forced role change is already in effect, and looks up
         * the peer copy to unmap. With the peer reachable, the whole group is reversed. Without
         * it, forceRoleChange is set and only this member is removed. Success sets amgReversed,
         * which changes how later members found as source are handled.
         */
        private Volume reverseIfTargetInAmgMember(AsyncMirrorGroup amg, String volName, AmgMember amgMem, Volume volToUnmap) 
                        throws SanModelException {
                // Protect against other activities
                synchronized (arraySda.getStorageDevice()) {
			
			AsyncMirrorSyncActivity amgState = new AsyncMirrorSyncActivity(amg.getSyncActivity());
			MirrorStatus amgStatus = SymbolHelperFunctions.convertAmgSyncStatus(amgState);
			if (amgStatus != MirrorStatus.normal) {
				Notification warning = new Notification(NotificationType.UNEXPECTED_CONSISTENCY_SYNC_STATE);
				warning.addArgument(ArgumentType.ArrayName, arrayName);
				warning.addArgument(ArgumentType.ConsistencyGroupName, amg.getName());
				warning.addArgument(ArgumentType.SyncState, amgStatus.getStatusString());
				perResultNSink.add(warning);
			}  
                        // get connected to peerSda if not connected before                       
                        log.info("Value of forceRoleChange is " +forceRoleChange);
                        if (peerSda == null && !forceRoleChange) {
    			    log.warning("SInce peerSda is null and forceRoleChange is false, trying to acquire peer connection");
			    setupArrayAccess(CnxSpecType.PeerArray);
                        }
			if (peerSda != null) {
			    log.trivia("Connected to the peerSda " + peerSda.getName());
			    Map<String, Volume> volMap = peerSda.getVolumeAndNames();
			    if (!volMap.isEmpty()) {
				// Uses the same name choice as verifyIfSourceinAmgMember: the peer copy is
				// whichever member name differs from volName.
				if (volName.equals(amgMem.getLocalVolumeName()))
			            volToUnmap = volMap.get(amgMem.getRemoteVolumeName());
				else
				    volToUnmap = volMap.get(amgMem.getLocalVolumeName());
			        if (volToUnmap != null)
			                log.trivia(" remote volume wwn " + volToUnmap.getWwn());
			        else 
			                log.trivia(" target volume " + amgMem.getRemoteVolumeName() + " not found on peer array " 
			                                + peerSda.getName());
				}
			        else 
			                log.trivia(" Volume map retrieved from peerSda is null");  		
			} else {
                            	// With the peer unreachable, a warning is added only to the
                            	// request-wide sink, and the member continues down the forced path
                            	// below.
                            	String msg = "  Cannot confirm Consistency Group {ConsistencyGroupName} " +
                                                     "with source volume " + amgMem.getLocalVolumeName() + " on an Array " +
                                                     arrayWWN + " and target volume " + amgMem.getRemoteVolumeName() +
                                                     " on an Peer Array " + peerWWN + " , because Peer Array cannot reachable.";
                                Notification warning = new Notification(NotificationType.CANNOT_CONFIRM_CONSISTENCY_GROUP_MEMBERS);
                                warning.addArgument(ArgumentType.ConsistencyGroupName, amg.getName());
                                warning.addArgument(ArgumentType.ArrayId, arrayWWN);
                                warning.addArgument(ArgumentType.VolumeName, amgMem.getLocalVolumeName());
                                warning.addArgument(ArgumentType.PeerId, peerWWN);
                                warning.addArgument(ArgumentType.TargetName,  amgMem.getRemoteVolumeName());  
                                nSink.add(warning);
                                log.warning(msg);
                        }
                        if (perResultNSink.hasError()){
                                return null;
                        }
                        try {
                                // With no peer connection at this point, forceRoleChange is set,
                                // so later members skip the reconnect attempt above.
                                if (peerSda == null) {
                                                forceRoleChange = true;
                                                arraySda.removeAmgMember(amgMem);
                                }
        			else
					arraySda.reverseAmg(amg);
                                // Not reached when either call throws, so a failed reversal or
                                // removal leaves amgReversed as it was.
                                amgReversed = true;
                        } catch (SanModelException sme) {
				MsgInfo msgInfo = sme.getMsgInfo();
				CodeType codeType = msgInfo.getCodeType();
				long code = msgInfo.getCode();
				// Any failure clears the volume to unmap. A failure other than the logged code
				// breaks the member out of the group and reports the resulting notification type
				// with the volume name.
				volToUnmap = null;
				// 734: RETCODE_ARVM_ONLY_SECONDARY_MEMBER_REMOVED
				if (codeType.equals(CodeType.SymbolRetCode) && code == 734L) 
					log.warning(" SanModelException while removing AmgMember " + 
                                                                "(RETCODE_ARVM_ONLY_SECONDARY_MEMBER_REMOVED). Message : " + sme.getMessage());
				else {
                                        String msg = String.format(" SanModelException while reversing the asynchronous mirror group with source " +
                                                        "volume  %s and target volume %s",amgMem.getLocalVolumeName(), amgMem.getRemoteVolumeName());
                                                log.warning(msg);
                                                Notification w = new Notification(sme);
                                                log.warning(w.asMessage(config));
                                                NotificationType nt = breakMirrorGroupAfterCommunicationLost(amgMem, perResultNSink);
                                                Notification n = new Notification(nt);
                                                n.addArgument(ArgumentType.VolumeName, volName);
                                                perResultNSink.add(n);  
				}
                        }                     
                        if (perResultNSink.hasError()){
                          return null;
                        }
                    } 
                return volToUnmap;
                
        }
        
        // This function is used to break the remote mirror relationship between
        // source and target volumes.
        private NotificationType breakMirrorAfterCommunicationLost(RemoteMirrorPair rvmPair, NotificationSink nS) {
                // Starts as MIRROR_BROKEN. A SymbolRetCode of 167 from removeMirror yields
                // MIRROR_BROKEN_COMM; any other failure adds an EXCEPTION_WARNING to nS while
                // MIRROR_BROKEN is still returned. Callers already hold the same lock, and Java
                // monitors are reentrant, so the nested synchronized block does not block.
                NotificationType nt;
                // Protect against other activities
                synchronized (arraySda.getStorageDevice()) {
                        nt = NotificationType.MIRROR_BROKEN;
                        try {
                            arraySda.removeMirror(rvmPair);
                        } catch (SanModelException e) {
				MsgInfo msgInfo = e.getMsgInfo();
				CodeType codeType = msgInfo.getCodeType();
				long code = msgInfo.getCode();
				if (codeType.equals(CodeType.SymbolRetCode) && code == 167) 
					nt = NotificationType.MIRROR_BROKEN_COMM;
				else {
                                    nS.add(new Notification(e, NotificationType.EXCEPTION_WARNING));
				}                           
			}
                }
                return nt;
                
        }
        
        // This function is used to break the association between AMG and its AMG Member.
        private NotificationType breakMirrorGroupAfterCommunicationLost(AmgMember amgMem, NotificationSink nS) {
                // Always returns MIRROR_BROKEN. A failed member removal only adds an
                // EXCEPTION_WARNING notification to nS.
                NotificationType nt;
                // Protect against other activities
                synchronized (arraySda.getStorageDevice()) {
                        nt = NotificationType.MIRROR_BROKEN;
                        try {
                            arraySda.removeAmgMember(amgMem);
                        } catch (SanModelException e) {
                                nS.add(new Notification(e, NotificationType.EXCEPTION_WARNING));                          
			}
                }
                return nt;
                
        }
}

/*
 * Builds the discovery reply that lists the replicated devices of the local array and its peer. It
 * first indexes the local array's snapshots and point-in-time views by name, then walks rvmInfoMap
 * one entry at a time. Mirror-group entries become ConsistencyGroup elements for locally primary
 * members and TargetGroup elements for secondary members; other entries become standalone
 * SourceDevice or TargetDevice elements, or are reported as promoted volumes. Along the way it
 * clears promoted flags in sradb and persists ReplicationProperties, falling back to stored
 * properties when the peer array cannot be reached. Only non-empty collections are attached to the
 * reply.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.ByteUtils;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.MirrorStatus;
import com.loem.devicemgt.model.PitView;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Snapshot;
import com.loem.devicemgt.model.Volume;
import com.loem.devicemgt.model.VolumeType;
import com.soltevo.apg.sra.svc.device.ArvmSnapId;
import com.soltevo.apg.sra.svc.device.CnxSpecType;
import com.soltevo.apg.sra.svc.device.RvmInfo;
import com.soltevo.apg.sra.svc.io.SnapInfo;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.sra.util.Util;
import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;
import com.vmware.srm.v2.request.DiscoverDevicesParameters;
import com.vmware.srm.v2.response.ConsistencyGroup;
import com.vmware.srm.v2.response.ConsistencyGroups;
import com.vmware.srm.v2.response.DeviceSnapshot;
import com.vmware.srm.v2.response.DeviceState;
import com.vmware.srm.v2.response.GroupSnapshot;
import com.vmware.srm.v2.response.Identity;
import com.vmware.srm.v2.response.RecoveryPoint;
import com.vmware.srm.v2.response.ReplicatedDevices;
import com.vmware.srm.v2.response.SourceDevice;
import com.vmware.srm.v2.response.SourceDevices;
import com.vmware.srm.v2.response.TargetDevice;
import com.vmware.srm.v2.response.TargetDevices;
import com.vmware.srm.v2.response.TargetGroup;
import com.vmware.srm.v2.response.TargetGroups;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request handler whose work happens in go(); it relies on state it does not declare (arrayWWN,
 * peerWWN, arraySda, peerSda, rvmInfoMap, sradb, response, the two notification sinks and log),
 * which must be in place through setupArrayAccess() before the walk starts.
 */
public class DiscoverDevicesHandler extends RequestHandler {

    public DiscoverDevicesHandler() {
        // Passes the conditional peer requirement to the base handler; go() copes with peerSda
        // being null and tries to connect to the peer again on demand while processing primary
        // group members.
        super(PeerArrayRequirement.CONDITIONAL);
    }

    @Override
    public void go() throws SanModelException {
        // A null result ends the request before any array access, leaving the response without a
        // ReplicatedDevices element.
        DiscoverDevicesParameters params = getParams(DiscoverDevicesParameters.class);
        if (params == null)
            return;
        // Kept in fields so that notifications, sradb keys, persisted properties and the two
        // stored-property helpers below all use this request's array pair.
        arrayWWN = params.getArrayId();
        peerWWN = params.getPeerArrayId();

        // If access setup fails the method returns here, so the response gets no ReplicatedDevices
        // element at all.
        if (!setupArrayAccess())
            return;

        // Attached to the response before it is filled; the four collections below are set on this
        // same object only at the end, and only if they are non-empty.
        ReplicatedDevices repDevs = new ReplicatedDevices();
        response.setReplicatedDevices(repDevs);
        // Request-wide accumulators: groups from every map entry go into cgs and tgs, standalone
        // devices into srcDevs and tgtDevs.
        ConsistencyGroups cgs = new ConsistencyGroups();
        TargetGroups tgs = new TargetGroups();

        SourceDevices srcDevs = new SourceDevices();
        TargetDevices tgtDevs = new TargetDevices();

        // Keeps only snapshots whose names start with SNAP_PFX and do not end with REPO_SUFFIX,
        // keyed by name so that a mirror target can later be matched through createSnapName(name,
        // wwn); if two snapshots share a name, the later one in the list wins.
        List<Snapshot> snaps = arraySda.getSnapshots();
        Map<String, Snapshot> snapMap = new HashMap<String, Snapshot>();
        for (Snapshot snap : snaps) {
            String snapName = snap.getName();
            if (snapName.startsWith(SNAP_PFX) && !snapName.endsWith(REPO_SUFFIX)) {
                snapMap.put(snapName, snap);
            }
        }

        // Stays empty when point-in-time views are unsupported, so every later pitMap lookup
        // misses and no view-based snapshot element is produced; names ending with GROUP_SUFFIX
        // are left out.
        Map<String, PitView> pitMap = new HashMap<String, PitView>();
        if (arraySda.isPitSupported()) {
            List<PitView> pitViews = arraySda.getPitViews();
            for (PitView pitView : pitViews) {
                String pitViewName = pitView.getName();
                if (pitViewName.startsWith(SNAP_PFX) && !pitViewName.endsWith(GROUP_SUFFIX)) {
                    pitMap.put(pitViewName, pitView);
                }
            }
        }

        // Each key is either a mirror group's id or a single volume's wwn; the key itself, not the
        // object's own wwn, becomes the group id, target group key and device key below.
        for (String wwn : rvmInfoMap.keySet()) {
            RvmInfo rvmInfo = rvmInfoMap.get(wwn);

            if (rvmInfo.isAmg()) {

                // A null remote array wwn on the group is treated as an unreachable peer; the
                // group is then reported only if the stored properties name peerWWN as its other
                // array.
                if (rvmInfo.getAmg().getRemoteArrayWwn() == null) {
                    log.info(" couldn't reach peer array " + peerWWN);
                    log.info(" retrieving remoteArray wwn from stored AMG ");
                    // peer couldn't be connected; look up the peer of the group
                    // in the stored replication properties

                    String remArrayWwn = getAmgMemRemoteArrayWwnFromStore(wwn);
                    // With no stored record the group cannot be matched to this peer, so a warning
                    // is raised for the whole request and the group is skipped.
                    if (remArrayWwn == null) {
                        log.warning("Couldn't retrieve AMG information from stored replication data");
                        Notification warning = new Notification(
                                NotificationType.CANNOT_CONFIRM_CONSISTENCY_GROUP_WARNING);
                        warning.addArgument(ArgumentType.ConsistencyGroupName, rvmInfo.getAmgName());
                        warning.addArgument(ArgumentType.ArrayId, arrayWWN);
                        warning.addArgument(ArgumentType.PeerId, peerWWN);
                        nSink.add(warning);
                        continue;
                    }

                    // A group whose stored partner is some other array belongs to a different pair
                    // and is skipped without a notification.
                    if (!remArrayWwn.equals(peerWWN))
                        continue;
                }

                // cg gathers the members that are primary here and tg the members that are
                // secondary here; each is added to the reply only if it ends up holding at least
                // one device.
                ConsistencyGroup cg = new ConsistencyGroup();
                TargetGroup tg = new TargetGroup();

                SourceDevices cgSrcDevs = new SourceDevices();
                TargetDevices cgTgtDevs = new TargetDevices();

                // process Async mirror group and its Members
                List<AmgMember> amgMems = rvmInfo.getAmgMembers();

                log.trivia("discovering AsyncMirrorGroupMembers of AsyncMirrorGroup :  " + rvmInfo.getAmgName());

                // Groups with no members are skipped before anything is set on cg or tg, so they
                // add nothing to the reply and persist no properties.
                if (amgMems == null || amgMems.size() <= 0)
                    continue;

                // The group's own wwn keys the persisted properties, while cg and the target group
                // use the map key wwn.
                String amgWwn = ByteUtils.getWwnString(rvmInfo.getAmg().getWwn());

                cg.setId(wwn);
                cg.setName(rvmInfo.getAmgName());

                ConsistencyGroup.TargetGroup targetGroup = new ConsistencyGroup.TargetGroup();
                cg.setTargetGroup(targetGroup);
                targetGroup.setKey(wwn);

                // Collects one entry per secondary member that has a matching point-in-time view;
                // it is attached to tg only when at least one such entry exists.
                GroupSnapshot grpSnapElement = new GroupSnapshot();
                RecoveryPoint rpEntity = new RecoveryPoint();
                grpSnapElement.setRecoveryPoint(rpEntity);

                GroupSnapshot.TargetDevices resultTds = new GroupSnapshot.TargetDevices();
                grpSnapElement.setTargetDevices(resultTds);

                String amgName = rvmInfo.getAmg().getName();

                // the local and the peer array: the settings name the base after the group's local role
                ReplicationProperties repProps = createArvmReplicationProps(arrayWWN, peerWWN, amgMems,
                        amgName, amgWwn, rvmInfo.getAmg().getLocalRole());

                // Each member is handled by its local role: primary members become source devices
                // under cg, all others become target devices under tg.
                for (AmgMember amgMem : amgMems) {

                    if (amgMem.getIsPrimary()) {
                        // if local wwn is primary
                        Volume volume = arraySda
                                .findVolumeByWwn(ByteUtils.getWwnString(amgMem.getLocalVolumeWwn()));

                        log.trivia(" AsyncMirrorGroupMembers local volume wwn :  " + amgMem.getLocalVolumeWwn());

                        SourceDevice srcDev = new SourceDevice();
                        String vName = amgMem.getLocalVolumeName();
                        srcDev.setName(vName);
                        // Only normal and synching count as expected; any other state raises
                        // UNEXPECTED_RVM_STATE for this result, but the device is still reported.
                        MirrorStatus mirrorStatus = volume.getMirrorStatus();
                        String mStatusString = mirrorStatus.toString();
                        switch (mirrorStatus) {
                            case normal:
                            case synching:
                                break;
                            default:
                                Notification warning = new Notification(NotificationType.UNEXPECTED_RVM_STATE);
                                warning.addArgument(ArgumentType.MirrorState, mStatusString);
                                warning.addArgument(ArgumentType.ArrayName, arrayName);
                                warning.addArgument(ArgumentType.VolumeName, vName);
                                perResultNSink.add(warning);
                        }

                        // The group is marked read-write as soon as any primary member is seen,
                        // even if that member is later left out for lack of a target.
                        cg.setState(DeviceState.READ_WRITE);
                        srcDev.setState(DeviceState.READ_WRITE);
                        srcDev.setId(volume.getWwn());

                        Identity identity = new Identity();
                        identity.setWwn(volume.getWwn());
                        srcDev.setIdentity(identity);

                        log.trivia(" remote volume wwn is null. connecting to peerSda.");

                        // One reconnect attempt per primary member while peerSda is null; once a
                        // connection succeeds, later members reuse it, and while it keeps failing
                        // each member falls back to stored properties.
                        if (peerSda == null)
                            setupArrayAccess(CnxSpecType.PeerArray);

                        if (peerSda != null) {

                            log.trivia("Connected to the peerSda " + peerSda.getName());

                            // volumes of the peer array by name
                            Map<String, Volume> volMap = peerSda.getVolumeAndNames();

                            // The peer volume is found by the member's remote volume name; if the
                            // map is empty or the name is missing, the source device is only
                            // logged and left out of cg.
                            if (!volMap.isEmpty()) {
                                Volume v = volMap.get(amgMem.getRemoteVolumeName());
                                if (v != null) {
                                    log.trivia(" remote volume wwn " + v.getWwn());
                                    SourceDevice.TargetDevice tgtDev = new SourceDevice.TargetDevice();
                                    srcDev.setTargetDevice(tgtDev);
                                    tgtDev.setKey(v.getWwn());

                                    // A source device is added only once its target key is known;
                                    // the promoted flags for both the volume and the group key are
                                    // cleared at the same point.
                                    cgSrcDevs.getSourceDevice().add(srcDev);
                                    sradb.setPromoted(arrayWWN, volume.getWwn(), false);
                                    sradb.setPromoted(arrayWWN, wwn, false);
                                } else {
                                    log.trivia(" target volume " + amgMem.getRemoteVolumeName()
                                            + " not found on peer array " + peerSda.getName());
                                }
                            } else {
                                log.trivia(" Volume map retrieved from peerSda is null");
                            }

                        } else {
                            // couldn't connect to peerSda; fetch the peer volume
                            // wwn of this AMG member from the stored replication
                            // properties, otherwise warn
                            String volWwn = getAmgMemRemoteVolWwnFromStore(wwn,
                                    ByteUtils.getWwnString(amgMem.getLocalVolumeWwn()));
                            // The target wwn comes from the parallel primary and secondary lists
                            // in the stored properties; null means neither the local nor the peer
                            // record lists this volume.
                            if (volWwn != null) {
                                SourceDevice.TargetDevice tgtDev = new SourceDevice.TargetDevice();
                                srcDev.setTargetDevice(tgtDev);
                                tgtDev.setKey(volWwn);

                                cgSrcDevs.getSourceDevice().add(srcDev);
                                sradb.setPromoted(arrayWWN, volume.getWwn(), false);
                                sradb.setPromoted(arrayWWN, wwn, false);

                            } else {

                                // Used only for the log line; the notification below carries the
                                // same details as typed arguments.
                                String msg = "  Cannot confirm Consistency Group {ConsistencyGroupName} with source volume "
                                        + amgMem.getLocalVolumeName()
                                        + " on an Array "
                                        + arrayWWN
                                        + " and target volume "
                                        + amgMem.getRemoteVolumeName()
                                        + " on an Peer Array " + peerWWN
                                        + " , because Peer Array cannot reachable.";

                                Notification warning = new Notification(
                                        NotificationType.CANNOT_CONFIRM_CONSISTENCY_GROUP_MEMBERS);
                                warning.addArgument(ArgumentType.ConsistencyGroupName, rvmInfo.getAmgName());
                                warning.addArgument(ArgumentType.ArrayId, arrayWWN);
                                warning.addArgument(ArgumentType.VolumeName, amgMem.getLocalVolumeName());
                                warning.addArgument(ArgumentType.PeerId, peerWWN);
                                warning.addArgument(ArgumentType.TargetName, amgMem.getRemoteVolumeName());

                                nSink.add(warning);
                                log.warning(msg);
                            }
                        }

                    } else {
                        // local wwn is secondary

                        // fetch info of target group
                        tg.setKey(wwn);
                        // Set on every secondary member with the same values, so the target
                        // group's key and name hold whether there is one member or many.
                        tg.setName(rvmInfo.getAmgName());

                        Volume volume = arraySda
                                .findVolumeByWwn(ByteUtils.getWwnString(amgMem.getLocalVolumeWwn()));

                        TargetDevice tgtDev = new TargetDevice();

                        tgtDev.setKey(volume.getWwn());
                        tgtDev.setName(volume.getName());

                        // The view name is built from the local volume's name and wwn; a member
                        // without a matching view still appears as a target device but adds
                        // nothing to the group snapshot.
                        String pitName = createSnapName(volume.getName(), volume.getWwn());
                        if (pitMap.containsKey(pitName)) {

                            GroupSnapshot.TargetDevices.TargetDevice resultCgTd = new GroupSnapshot.TargetDevices.TargetDevice();
                            resultCgTd.setKey(volume.getWwn());

                            PitView pitView = pitMap.get(pitName);

                            com.vmware.srm.v2.response.Snapshot snapElement = new com.vmware.srm.v2.response.Snapshot();
                            resultCgTd.setSnapshot(snapElement);

                            String pitWWN = pitView.getWwn();
                            snapElement.setId(pitWWN);
                            Identity id = new Identity();
                            snapElement.setIdentity(id);
                            id.setWwn(pitWWN);

                            resultTds.getTargetDevice().add(resultCgTd);
                        }

                        // Added whether or not a view matched, and its promoted flags are cleared
                        // just as for the group key.
                        cgTgtDevs.getTargetDevice().add(tgtDev);
                        sradb.setPromoted(arrayWWN, volume.getWwn(), false);
                        sradb.setPromoted(arrayWWN, wwn, false);
                    }

                }

                // check if snapshot info is available
                if (grpSnapElement.getTargetDevices().getTargetDevice().size() > 0) {

                    // The group snapshot id is the stored ArvmSnapId when sradb has one; otherwise
                    // SNAP_DB_INCONSISTENT is raised and a fresh ArvmSnapId is built from the
                    // group's last recovery point in milliseconds.
                    long amgLastReoveryPtInMillis = getAmglastRecoveryPtInMillis(rvmInfo.getLastRecoveryPt());

                    // These starting values are overwritten in both branches below, so the id
                    // string and time always come from snapIdInfo.
                    ArvmSnapId snapIdInfo = null;
                    long snapIdTime = 0;
                    String snapIdString = "";
                    snapIdInfo = sradb.retreiveSnapIdInfo(perResultNSink, arrayWWN, wwn);
                    if (snapIdInfo == null) {
                        // not available; derive it from the last recovery point
                        Notification n = new Notification(NotificationType.SNAP_DB_INCONSISTENT);
                        n.addArgument(ArgumentType.SnapName, rvmInfo.getAmgName());
                        n.addArgument(ArgumentType.ArrayName, arrayName);
                        n.addArgument(ArgumentType.VolumeName, rvmInfo.getAmgName());
                        perResultNSink.add(n);

                        snapIdInfo = new ArvmSnapId(amgLastReoveryPtInMillis);

                        snapIdTime = snapIdInfo.getTime();
                        snapIdString = snapIdInfo.toString();
                    } else {
                        snapIdTime = snapIdInfo.getTime();
                        snapIdString = snapIdInfo.toString();
                    }

                    // The same id string serves as the group snapshot id and as the recovery
                    // point's id and name.
                    grpSnapElement.setId(snapIdString);
                    rpEntity.setId(snapIdString);
                    rpEntity.setName(snapIdString);

                    // The calendar takes the default time zone and is set from epoch milliseconds,
                    // then wrapped as an XML calendar for the response; for example a snapIdTime
                    // of 90000 yields a point 90 seconds after the epoch.
                    GregorianCalendar snapCal = new GregorianCalendar();
                    snapCal.setTimeInMillis(snapIdTime);
                    rpEntity.setTime(new XMLGregorianCalendarImpl(snapCal));

                    tg.setSnapshot(grpSnapElement);
                }

                // Persisted under the group's own wwn as aRVM after all members are handled,
                // whether or not cg or tg is added to the reply; a null repProps stores nothing.
                if (repProps != null) {
                    repProps.persistsReplicationProperties(arrayWWN, amgWwn, ReplicationType.aRVM);
                    log.verbose("repProps persisted ");
                }

                // Device lists are attached first so the size checks below see them; a group with
                // no usable devices on a side is dropped from that side.
                cg.setSourceDevices(cgSrcDevs);
                tg.setTargetDevices(cgTgtDevs);

                if (cg.getSourceDevices().getSourceDevice().size() > 0)
                    cgs.getConsistencyGroup().add(cg);
                if (tg.getTargetDevices().getTargetDevice().size() > 0)
                    tgs.getTargetGroup().add(tg);

            } else {

                // process normal Replication
                Volume volume = rvmInfo.getVolume();
                // A mismatch is only logged; processing continues with the volume returned by the
                // entry.
                if (!volume.getWwn().equals(wwn))
                    log.error("volume retreived from rvmInfoMap does not match !");

                VolumeType volumeType = volume.getVolumeType();
                RemoteMirrorPair pair = rvmInfo.getPair();

                // With no mirror pair the volume is only reported through promoted records: if
                // sradb has it as a promoted group member, the stored members are rebuilt into a
                // read-write TargetGroup keyed by that group id.
                if (pair == null) {
                    String amgStr = sradb.isAmgMemberPromoted(nSink, arrayWWN, volume.getWwn());
                    if (amgStr != null) {
                        // Maps a group name to its member wwn list in string form, which
                        // Util.stringToStringList turns into a list of wwns.
                        Map<String, String> memStr = sradb.retrieveAmgPromoted(nSink, arrayWWN, amgStr);

                        if (memStr != null) {

                            for (String amg : memStr.keySet()) {
                                if (amg != null) {

                                    List<String> memList = Util.stringToStringList(memStr.get(amg));

                                    TargetGroup tg = new TargetGroup();
                                    TargetDevices cgTgtDevs = new TargetDevices();

                                    tg.setKey(amgStr);
                                    tg.setName(amg);
                                    tg.setId(amgStr);
                                    tg.setState(DeviceState.READ_WRITE);

                                    // Each stored member wwn is looked up on the local array; each
                                    // pass rewrites the promoted records with false for the
                                    // current volume, its key and the group, so repeating them per
                                    // member writes the same values.
                                    for (String mem : memList) {

                                        Volume tmpVol = arraySda.findVolumeByWwn(mem);
                                        TargetDevice tgtDev = new TargetDevice();
                                        tgtDev.setKey(tmpVol.getWwn());
                                        tgtDev.setName(tmpVol.getName());
                                        Identity ident = new Identity();
                                        ident.setWwn(tmpVol.getWwn());
                                        tgtDev.setIdentity(ident);
                                        tgtDev.setId(tmpVol.getWwn());
                                        tgtDev.setState(DeviceState.READ_WRITE);
                                        cgTgtDevs.getTargetDevice().add(tgtDev);

                                        sradb.setAmgMemberPromoted(arrayWWN, volume.getWwn(), amgStr, false);
                                        sradb.setPromoted(arrayWWN, wwn, false);
                                        sradb.setAmgPromoted(arrayWWN, amgStr, memStr.get(amg), amg, false);
                                    }

                                    tg.setTargetDevices(cgTgtDevs);
                                    if (tg.getTargetDevices().getTargetDevice().size() > 0)
                                        tgs.getTargetGroup().add(tg);
                                }
                            }
                        }

                    }
                    // Checked separately from the group case, so a volume flagged as promoted also
                    // appears as a standalone read-write target keyed by its wwn.
                    if (sradb.isPromoted(nSink, arrayWWN, volume.getWwn())) {

                        TargetDevice tgtDev = new TargetDevice();
                        tgtDev.setKey(wwn);
                        tgtDev.setId(wwn);
                        tgtDev.setName(volume.getName());
                        Identity identity = new Identity();
                        identity.setWwn(wwn);
                        tgtDev.setIdentity(identity);
                        tgtDevs.getTargetDevice().add(tgtDev);
                        log.trivia(String.format("adding %s as a promoted volume", volume.getName()));
                    }

                    // Unpaired volumes never reach the property creation below, so nothing is
                    // persisted for them.
                    continue;
                }

                // The pair's base array name is compared with the local array name to decide which
                // wwn is base and which is target; for example, when the local array is the base,
                // baseArrayWwn is arrayWWN and targetArrayWwn is peerWWN, otherwise the two swap.
                boolean isSource = pair.getBaseArray().equals(arraySda.getName());

                String baseArrayWwn = isSource ? arrayWWN : peerWWN;
                String targetArrayWwn = isSource ? peerWWN : arrayWWN;

                Volume baseVolume = pair.getBase();
                Volume tgtVolume = pair.getTarget();

                ReplicationProperties repProps = createRvmReplicationProps(baseArrayWwn, baseVolume,
                        targetArrayWwn, tgtVolume, pair);

                // The volume type picks the role; types other than mirror source or mirror target
                // are logged and skipped, but their properties are still persisted below.
                if (volumeType.equals(VolumeType.mirrorSourceVolume)) {

                    if (!baseVolume.getWwn().equals(volume.getWwn()))
                        log.error("volume type inconsistency on source");

                    SourceDevice srcDev = new SourceDevice();
                    String vName = volume.getName();
                    srcDev.setName(vName);
                    MirrorStatus mirrorStatus = volume.getMirrorStatus();
                    String mStatusString = mirrorStatus.toString();
                    switch (mirrorStatus) {
                        case normal:
                        case synching:
                            break;
                        default:
                            Notification warning = new Notification(NotificationType.UNEXPECTED_RVM_STATE);
                            warning.addArgument(ArgumentType.MirrorState, mStatusString);
                            warning.addArgument(ArgumentType.ArrayName, arrayName);
                            warning.addArgument(ArgumentType.VolumeName, vName);
                            perResultNSink.add(warning);
                    }

                    srcDev.setState(DeviceState.READ_WRITE);
                    srcDev.setId(wwn);

                    Identity identity = new Identity();
                    identity.setWwn(volume.getWwn());
                    srcDev.setIdentity(identity);

                    // The target key is taken straight from the pair, so no peer connection is
                    // needed for unpaired-group source volumes.
                    SourceDevice.TargetDevice tgtDev = new SourceDevice.TargetDevice();
                    srcDev.setTargetDevice(tgtDev);
                    tgtDev.setKey(tgtVolume.getWwn());
                    srcDevs.getSourceDevice().add(srcDev);

                    sradb.setPromoted(arrayWWN, wwn, false);

                } else if (volumeType.equals(VolumeType.mirrorTargetVolume)) {

                    if (!tgtVolume.getWwn().equals(volume.getWwn()))
                        log.error("volume type inconsistency on target");

                    // The same name is tried in both snapMap and pitMap; if both match, the view
                    // element is set second and replaces the snapshot element on tgtDev.
                    TargetDevice tgtDev = new TargetDevice();
                    tgtDev.setKey(wwn);

                    String snapName = createSnapName(rvmInfo.getVolume().getName(), rvmInfo.getVolume()
                            .getWwn());

                    if (snapMap.containsKey(snapName)) {
                        Snapshot snap = snapMap.get(snapName);
                        com.vmware.srm.v2.response.DeviceSnapshot snapElement = new com.vmware.srm.v2.response.DeviceSnapshot();
                        tgtDev.setSnapshot(snapElement);
                        String snapWWN = snap.getWwn();
                        snapElement.setId(snapWWN);
                        Identity id = new Identity();
                        snapElement.setIdentity(id);
                        id.setWwn(snapWWN);
                        RecoveryPoint rpEntity = new RecoveryPoint();
                        snapElement.setRecoveryPoint(rpEntity);
                        rpEntity.setId(snapWWN);

                        long snapTime = 0;

                        // The recovery time is the stored time only when the stored record's name
                        // equals snapName; a missing record also raises SNAP_DB_INCONSISTENT, and
                        // both other cases use the snapshot's creation time.
                        SnapInfo snapInfo = sradb.retreiveSnapInfo(perResultNSink, arrayWWN, wwn);
                        if (snapInfo == null) {
                            Notification n = new Notification(NotificationType.SNAP_DB_INCONSISTENT);
                            n.addArgument(ArgumentType.SnapName, snapName);
                            n.addArgument(ArgumentType.ArrayName, arrayName);
                            n.addArgument(ArgumentType.VolumeName, volume.getName());
                            perResultNSink.add(n);
                            snapTime = snap.getCreateTime().getTime();

                        } else if (snapInfo.getName().equals(snapName)) {
                            snapTime = snapInfo.getTime();
                        } else {
                            snapTime = snap.getCreateTime().getTime();
                        }

                        GregorianCalendar snapCal = new GregorianCalendar();
                        snapCal.setTimeInMillis(snapTime);
                        rpEntity.setTime(new XMLGregorianCalendarImpl(snapCal));
                        rpEntity.setName(snapName);
                    }

                    if (pitMap.containsKey(snapName)) {
                        PitView pitView = pitMap.get(snapName);
                        com.vmware.srm.v2.response.DeviceSnapshot snapElement = new com.vmware.srm.v2.response.DeviceSnapshot();
                        tgtDev.setSnapshot(snapElement);
                        String pitWWN = pitView.getWwn();
                        snapElement.setId(pitWWN);
                        Identity id = new Identity();
                        snapElement.setIdentity(id);
                        id.setWwn(pitWWN);
                        RecoveryPoint rpEntity = new RecoveryPoint();
                        snapElement.setRecoveryPoint(rpEntity);
                        rpEntity.setId(pitWWN);

                        long snapTime = 0;
                        // Same selection as for snapshots, except the fallback time is the view's
                        // timestamp.
                        SnapInfo snapInfo = sradb.retreiveSnapInfo(perResultNSink, arrayWWN, wwn);
                        if (snapInfo == null) {
                            Notification n = new Notification(NotificationType.SNAP_DB_INCONSISTENT);
                            n.addArgument(ArgumentType.SnapName, snapName);
                            n.addArgument(ArgumentType.ArrayName, arrayName);
                            n.addArgument(ArgumentType.VolumeName, volume.getName());
                            perResultNSink.add(n);
                            // The timestamp is multiplied by 1000 because the calendar is set from
                            // milliseconds; for example 90 becomes 90000.
                            snapTime = (pitView.getTimeStamp()) * 1000L; // seconds to milliseconds

                        } else if (snapInfo.getName().equals(snapName)) {
                            snapTime = snapInfo.getTime();
                        } else {
                            snapTime = (pitView.getTimeStamp()) * 1000L;
                        }

                        GregorianCalendar snapCal = new GregorianCalendar();
                        snapCal.setTimeInMillis(snapTime);
                        rpEntity.setTime(new XMLGregorianCalendarImpl(snapCal));
                        rpEntity.setName(snapName);
                    }

                    // The target device is reported even when neither a snapshot nor a view
                    // matched.
                    tgtDevs.getTargetDevice().add(tgtDev);

                    sradb.setPromoted(arrayWWN, wwn, false);

                } else {
                    log.warning(String.format("volume %s of type %s ignored", volume.getName(), volumeType));
                }

                // Persisted under the volume's wwn as Legacy for source, target and ignored types
                // alike; a null repProps stores nothing.
                if (repProps != null) {
                    repProps.persistsReplicationProperties(arrayWWN, volume.getWwn(), ReplicationType.Legacy);
                    log.verbose("repProps persisted ");
                }
            }
        }

        // True as soon as any one of the four collections is non-empty; only non-empty collections
        // are set on repDevs.
        boolean somethingFound = false;

        if (cgs.getConsistencyGroup().size() > 0) {
            repDevs.setConsistencyGroups(cgs);
            somethingFound = true;
        }
        if (tgs.getTargetGroup().size() > 0) {
            repDevs.setTargetGroups(tgs);
            somethingFound = true;
        }

        if (srcDevs.getSourceDevice().size() > 0) {
            repDevs.setSourceDevices(srcDevs);
            somethingFound = true;
        }
        if (tgtDevs.getTargetDevice().size() > 0) {
            repDevs.setTargetDevices(tgtDevs);
            somethingFound = true;
        }
        if (!somethingFound) {
            Notification warning = new Notification(NotificationType.NO_VOLUMES_FOUND);
            warning.addArgument(ArgumentType.ArrayId, arrayWWN);
            warning.addArgument(ArgumentType.PeerId, peerWWN);
            nSink.add(warning);
            // Used only for the log; the notification carries the two array ids.
            String msg = String.format("No volumes found for array pair %s, %s", arrayName, peerWWN);
            log.warning(msg);
        }

    }

    /**
     * Reads the stored aRVM record for this group under the local array and under the peer, using
     * the local one whenever it exists. It returns whichever of BaseArray or TargetArray is not
     * arrayWWN, and null when neither record exists or the chosen record does not name arrayWWN.
     */
    private String getAmgMemRemoteArrayWwnFromStore(String wwn) {
        String remArrayWwn = null;
        log.warning(" cannot reach peer array " + peerWWN
                + " retrieving peer array AMG info from stored replication details");

        ReplicationProperties repPropsFromStoreLocal = new ReplicationProperties(ReplicationType.aRVM)
                .retrieveReplicationProperties(arrayWWN, wwn, ReplicationType.aRVM);

        // Both records are fetched up front, but the peer-side one is consulted only when the
        // local record is null.
        ReplicationProperties repPropsFromStoreRem = new ReplicationProperties(ReplicationType.aRVM)
                .retrieveReplicationProperties(peerWWN, wwn, ReplicationType.aRVM);

        // For example, a record with BaseArray equal to arrayWWN and TargetArray equal to X yields
        // X; with the roles reversed it yields the base array.
        if (repPropsFromStoreLocal != null) {
            String baseArray = repPropsFromStoreLocal.getProperty(ReplicationPropertyKey.BaseArray);
            String targetArray = repPropsFromStoreLocal.getProperty(ReplicationPropertyKey.TargetArray);
            if (baseArray.equals(arrayWWN)) {
                return targetArray;
            } else if (targetArray.equals(arrayWWN)) {
                return baseArray;
            }
        } else if (repPropsFromStoreRem != null) {
            String baseArray = repPropsFromStoreRem.getProperty(ReplicationPropertyKey.BaseArray);
            String targetArray = repPropsFromStoreRem.getProperty(ReplicationPropertyKey.TargetArray);
            if (baseArray.equals(arrayWWN)) {
                return targetArray;
            } else if (targetArray.equals(arrayWWN)) {
                return baseArray;
            }
        }
        // Every match returns directly, so reaching this point always returns null.
        return remArrayWwn;
    }

    /**
     * Returns the partner of a local volume within this group from the stored aRVM record,
     * preferring the local-array record over the peer's. The PrimaryVolumes and SecondaryVolumes
     * lists are parallel, so a wwn found at an index in one list maps to the entry at the same
     * index in the other; null means neither record lists the volume.
     */
    private String getAmgMemRemoteVolWwnFromStore(String wwn, String locVolWwn) {
        String remVolWwn = null;
        log.warning(" cannot reach peer array " + peerWWN
                + " retrieving peer array AMG info from stored replication details");

        ReplicationProperties repPropsFromStoreLocal = new ReplicationProperties(ReplicationType.aRVM)
                .retrieveReplicationProperties(arrayWWN, wwn, ReplicationType.aRVM);

        ReplicationProperties repPropsFromStoreRem = new ReplicationProperties(ReplicationType.aRVM)
                .retrieveReplicationProperties(peerWWN, wwn, ReplicationType.aRVM);

        if (repPropsFromStoreLocal != null) {

            String primaryVolumesListStr = repPropsFromStoreLocal
                    .getProperty(ReplicationPropertyKey.PrimaryVolumes);
            String secondaryVolumesListStr = repPropsFromStoreLocal
                    .getProperty(ReplicationPropertyKey.SecondaryVolumes);

            List<String> primaryVolumesList = Util.stringToStringList(primaryVolumesListStr);
            List<String> secondaryVolumesList = Util.stringToStringList(secondaryVolumesListStr);

            // For example, with primaries A, B and secondaries C, D, the local wwn B is at index 1
            // and yields D.
            int indexOf = primaryVolumesList.indexOf(locVolWwn);
            if (indexOf >= 0) {
                remVolWwn = secondaryVolumesList.get(indexOf);
                return remVolWwn;
            }

            // Checked only when the wwn is not a primary; for example, local wwn C is at index 0
            // of the secondaries and yields A.
            int i = secondaryVolumesList.indexOf(locVolWwn);
            if (i >= 0) {
                remVolWwn = primaryVolumesList.get(i);
                return remVolWwn;
            }

        } else if (repPropsFromStoreRem != null) {

            String primaryVolumesListStr = repPropsFromStoreRem
                    .getProperty(ReplicationPropertyKey.PrimaryVolumes);
            String secondaryVolumesListStr = repPropsFromStoreRem
                    .getProperty(ReplicationPropertyKey.SecondaryVolumes);

            List<String> primaryVolumesList = Util.stringToStringList(primaryVolumesListStr);
            List<String> secondaryVolumesList = Util.stringToStringList(secondaryVolumesListStr);

            // Same parallel-list lookup, applied to the peer's record when no local record was
            // stored.
            int indexOf = primaryVolumesList.indexOf(locVolWwn);
            if (indexOf >= 0) {
                remVolWwn = secondaryVolumesList.get(indexOf);
                return remVolWwn;
            }

            int i = secondaryVolumesList.indexOf(locVolWwn);
            if (i >= 0) {
                remVolWwn = primaryVolumesList.get(i);
                return remVolWwn;
            }

        }
        // Every match returns directly, so reaching this point always returns null.
        return remVolWwn;
    }
}

/*
 * Handles a test-failover-stop request by removing the temporary snapshot, or the pit group and
 * pit view, that was made for each requested target volume. The request can name consistency
 * groups (keyed by AMG WWN) and single target devices (keyed by volume WWN). go() reads all
 * snapshots once, and all pit groups and pit views when PIT is supported, into maps keyed by name.
 * Both stopFailover overloads pass these maps to doStopFailover. Outcomes are gathered in the
 * shared perResultNSink, which is cleared before each attempt and then read to build one status
 * entry per item.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.ByteUtils;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.PitGroup;
import com.loem.devicemgt.model.PitView;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Snapshot;
import com.loem.devicemgt.model.Volume;
import com.soltevo.apg.sra.svc.device.RvmInfo;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.vmware.srm.v2.request.TargetDevice;
import com.vmware.srm.v2.request.TargetDevices;
import com.vmware.srm.v2.request.TargetGroup;
import com.vmware.srm.v2.request.TargetGroups;
import com.vmware.srm.v2.request.TestFailoverStopParameters;
import com.vmware.srm.v2.response.Success;
import com.vmware.srm.v2.response.TargetDeviceStatus;
import com.vmware.srm.v2.response.TargetDeviceStatusResults;
import com.vmware.srm.v2.response.TargetGroupStatus;
import com.vmware.srm.v2.response.Warnings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the testFailoverStop API for Netapp array.
 */

public class TestFailoverStopHandler extends RequestHandler 
{
    @Override
    public void go() throws SanModelException
    {
        TestFailoverStopParameters params = getParams(TestFailoverStopParameters.class);
        // A null parameter object ends the request without attaching any result element to the
        // response.
        if (params == null) 
        {
            return;
        }

        // Copy the requested groups and devices into lists.
        TargetGroups targetGroups = params.getTargetGroups();
        // Copying into new lists lets a missing TargetGroups or TargetDevices element count as an
        // empty list rather than null, so the size checks below work in both cases.
        List<TargetGroup> listOfTargetGroups = new ArrayList<TargetGroup>();
        if (targetGroups != null)
        {
            listOfTargetGroups.addAll(targetGroups.getTargetGroup());
        }

        TargetDevices targetDevices = params.getTargetDevices();
        List<TargetDevice> listOfDevices = new ArrayList<TargetDevice>();
        if (targetDevices != null)
        {
            listOfDevices.addAll(targetDevices.getTargetDevice());
        }

        // A request that names neither groups nor devices is rejected before any array access,
        // with one COMMAND_ELEMENTS error that names both element types.
        if ((listOfTargetGroups.size() == 0) && (listOfDevices.size() == 0))
        {
            Notification n = new Notification(
                    NotificationType.COMMAND_ELEMENTS);
            n.addArgument(ArgumentType.ElementName,
                    TargetGroups.class.getSimpleName());
            n.addArgument(ArgumentType.ElementName2,
                    TargetDeviceStatusResults.TargetDevices.class.getSimpleName());
            nSink.add(n);
            return;
        }

        // setup access to array
        arrayWWN = params.getArrayId();
        // arraySda is only usable after setupArrayAccess succeeds; when it returns false the
        // method ends and no results are built.
        if (!setupArrayAccess())
        {
            return;
        }
        arrayName = arraySda.getName();

        Map<String, Snapshot> snapsByName = new HashMap<String, Snapshot>();
        // Snapshots are fetched once per request and indexed by name, so each item's lookup in
        // doStopFailover is a map lookup. If two snapshots share a name, HashMap.put keeps the one
        // that appears later in the list.
        List<Snapshot> snaps = arraySda.getSnapshots();
        for (Snapshot snap : snaps)
        {
            String name = snap.getName();
            snapsByName.put(name, snap);
        }
        
        // In case of array supporting snapshot using pit/pit view feature
        Map<String, PitGroup> pitGroupByName = new HashMap<String, PitGroup>();
        Map<String, PitView> pitViewByName = new HashMap<String, PitView>();
        
        // When PIT is not supported both PIT maps stay empty, so doStopFailover can then only find
        // and delete plain snapshots.
        if(arraySda.isPitSupported())
        {
            List<PitGroup> pitGroups = arraySda.getAllPitGroups();
            for (PitGroup pitGroup : pitGroups)
            {
                String name = pitGroup.getName();
                pitGroupByName.put(name, pitGroup);
            }
            
            List<PitView> pitViews = arraySda.getPitViews();
            for (PitView pitView : pitViews)
            {
                String name = pitView.getName();
                pitViewByName.put(name, pitView);
            }
                    
        }

        TargetDeviceStatusResults resultElement = new TargetDeviceStatusResults();
        // The result element is attached before any item is processed. The group and device lists
        // inside it are created only when the request contains that kind of item.
        response.setTestFailoverStopResults(resultElement);

        // if there are any TargetGroups elements
        if (listOfTargetGroups.size() > 0)
        {
            resultElement.setTargetGroups(new TargetDeviceStatusResults.TargetGroups());
            List<TargetGroupStatus> resultsTg = resultElement.getTargetGroups().getTargetGroup();
            for (TargetGroup tg : listOfTargetGroups)
            {
                TargetGroupStatus result = null;
                // Each attempt clears the sink and builds a new status object, so only the last
                // attempt's notifications and result are kept. The loop ends as soon as an attempt
                // has no retryable failure; after the third attempt the last result is used even
                // if it is still retryable.
                for (int count = 1; count <= 3; count++)
                {
                    perResultNSink.clear();
                    result = new TargetGroupStatus();
                    stopFailover(result, tg, snapsByName, pitViewByName, pitGroupByName);
                    if (!perResultNSink.hasRetryableFailure())
                    {
                        break;
                    }
                }
                // Only the first error is reported. On success the warnings that stopFailover put
                // on the result are replaced below by a list holding just the first warning.
                if (perResultNSink.hasError())
                {
                    result.setError(perResultNSink.getErrors().get(0).getEntity());
                }
                else
                {
                    result.setSuccess(new Success());
                    // The loop adds the first warning and then breaks, so each status carries at
                    // most one warning. With warnings A and B, only A reaches the response.
                    boolean firstWarning = true;
                    if (perResultNSink.hasWarnings())
                    {
                        Warnings w = new Warnings();
                        for (Notification n : perResultNSink.getWarnings())
                        {
                            if (firstWarning)
                            {
                                w.getWarning().add(n.getEntity());
                                firstWarning = false;
                                break; // Only the first warning is reported.
                            }
                        }
                        result.setWarnings(w);
                    }
                }
                resultsTg.add(result);
            }
        }

        // Devices go through the same three-attempt retry and first-error or first-warning
        // reporting as groups.
        if (listOfDevices.size() > 0)
        {
            resultElement.setTargetDevices(new TargetDeviceStatusResults.TargetDevices());
            List<TargetDeviceStatus> results = resultElement.getTargetDevices().getTargetDevice();
            for (TargetDevice td : listOfDevices)
            {
                TargetDeviceStatus result = null;
                for (int count = 1; count <= 3; count++)
                {
                    perResultNSink.clear();
                    result = new TargetDeviceStatus();
                    stopFailover(result, td, snapsByName, pitViewByName, pitGroupByName);
                    if (!perResultNSink.hasRetryableFailure())
                    {
                        break;
                    }
                }
                if (perResultNSink.hasError())
                {
                    result.setError(perResultNSink.getErrors().get(0).getEntity());
                }
                else
                {
                    result.setSuccess(new Success());
                    boolean firstWarning = true;
                    if (perResultNSink.hasWarnings())
                    {
                        Warnings w = new Warnings();
                        for (Notification n : perResultNSink.getWarnings())
                        {
                            if (firstWarning)
                            {
                                w.getWarning().add(n.getEntity());
                                firstWarning = false;
                                break; // Only the first warning is reported.
                            }
                        }
                        result.setWarnings(w);
                    }
                }
                results.add(result);
            }
        }
    }

    /**
     * Vets the AMG key, resolves its AsyncMirrorGroup through rvmInfoMap, and then cleans up the
     * local volume of each member in list order. It stops at the first member that records an
     * error, so the members after it are not processed in that attempt.
     */
    private void stopFailover(TargetGroupStatus resultTg, TargetGroup tg, 
            Map<String, Snapshot> snapsByName, Map<String, PitView> pitViewByName, Map<String, PitGroup> pitGroupByName)
    {
        String amgWwn = tg.getKey();
        resultTg.setKey(amgWwn);

        // When vetAmgId rejects the key, the method returns with only the key set on the result.
        if (!vetAmgId(amgWwn))
        {
            return;
        }
        
        RvmInfo rvmInfo = rvmInfoMap.get(amgWwn);
        AsyncMirrorGroup amg = null;
        if (rvmInfo != null)
        {
            amg = rvmInfo.getAmg();
        }

        // A missing RvmInfo and an RvmInfo without an AMG both give the same
        // CONSISTENCY_GROUP_NOT_FOUND error.
        if ((rvmInfo == null) || (amg == null))
        {
            Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_NOT_FOUND);
            n.addArgument(ArgumentType.ConsistencyGroupId, amgWwn);
            n.addArgument(ArgumentType.ArrayName, arrayName);
            perResultNSink.add(n);
            return;
        }

        try
        {
            List<AmgMember> amgMembers = arraySda.getAmgMembers(amg);
            // A null or empty member list is reported as an error, not treated as a success with
            // nothing to do.
            if (amgMembers == null || amgMembers.size() == 0)
            {
                Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_MEMBERS_NOT_FOUND);
                n.addArgument(ArgumentType.ConsistencyGroupId, amgWwn);
                n.addArgument(ArgumentType.ArrayName, arrayName);
                perResultNSink.add(n);
                return;
            }

            for (AmgMember amgMember : amgMembers)
            {
                // The member's local volume WWN is given as bytes. It is turned into the string
                // form that findVolumeByWwn and the log messages use.
                String volWwn = ByteUtils.getWwnString(amgMember.getLocalVolumeWwn());
                String activity = "Temporary Snapshot Copy of " + volWwn +
                        " is being destroyed for testFailoverStop request.";
                log.commencement(activity);
                Volume vol = arraySda.findVolumeByWwn(volWwn);
                doStopFailover(vol, activity, snapsByName, pitViewByName, pitGroupByName);
                // The sink was cleared only at the start of the attempt, so this check sees errors
                // from this member onward. Warnings such as NO_SNAP do not stop the loop.
                if (perResultNSink.hasError())
                {
                    return;
                }
                log.completion(activity);
            }
            boolean firstWarning = true;
            resultTg.setSuccess(new Success());
            // All warnings gathered so far are copied onto the status. go() later replaces them
            // with only the first.
            for (Notification warning : perResultNSink.getWarnings())
            {
                if (firstWarning)
                {
                    resultTg.setWarnings(new Warnings());
                    firstWarning = false;
                }
                resultTg.getWarnings().getWarning().add(warning.getEntity());
            }
        }
        catch (SanModelException e)
        {
            // A SanModelException from listing members or from a volume lookup becomes an error
            // notification. That error makes go() report an error for the group.
            Notification n = new Notification(e);
            perResultNSink.add(n);
            log.error(" Exception while retrieving members of Consistency Group: " + amgWwn +
                    "  on an Array: " + arrayName);
            return;
        }
    }

    /**
     * Vets the volume key, adds a warning if the volume is not an async mirror target, looks up
     * the volume and hands it to doStopFailover.
     */
    private void stopFailover(TargetDeviceStatus result, TargetDevice td, 
            Map<String, Snapshot> snapsByName, Map<String, PitView> pitViewByName, Map<String, PitGroup> pitGroupByName)
    {
        String tdVolWWN = td.getKey();
        result.setKey(tdVolWWN);
        
        if (!vetVolumeId(tdVolWWN))
        {
            return;
        }
        String volumeName = null;
        String activity = "Temporary Snapshot Copy of " + tdVolWWN +
                " is being destroyed for testFailoverStop request.";
        log.commencement(activity);
        try
        {
            // Give a WARNING if this Volume was NOT Async Mirror Target. However, 
            // continue with clean up nevertheless
            RemoteMirrorPair rvmPair = findPairWithThisVolumeAsTarget(tdVolWWN);
            if (rvmPair == null)
            {
                Notification err = new Notification(NotificationType.NOT_TARGET_VOLUME_WARNING);
                err.addArgument(ArgumentType.ArrayName, arrayName);
                err.addArgument(ArgumentType.VolumeId, tdVolWWN);
                perResultNSink.add(err);
            }

            Volume vol = arraySda.findVolumeByWwn(tdVolWWN);
            doStopFailover(vol, activity, snapsByName, pitViewByName, pitGroupByName);
        }
        catch (SanModelException e)
        {
            // A SanModelException from the pair or volume lookup is recorded as an error. The
            // activity is logged as completed with errors.
            Notification n = new Notification(e);
            perResultNSink.add(n);
            String name = volumeName == null ? tdVolWWN : volumeName;
            String context = String.format("start failover of array %s volume %s",
                    arrayName, name);
            log.error(context);
            log.completionWithErrors(activity);
            return;
        }
        // doStopFailover reports its own failures and its NO_SNAP warning through the sink and
        // returns normally, so this line runs in those cases too.
        log.completion(activity);
    }

    /**
     * Deletes the test snapshot of the volume, or its pit group and pit view. If none of them
     * is found, a warning is recorded.
     * 
     * @param vol
     * @param activity
     * @param snapsByName 
     * @param pitViewByName 
     * @param pitGroupByName 
     */
    private void doStopFailover(Volume vol, String activity, Map<String, Snapshot> snapsByName, Map<String, PitView> pitViewByName, Map<String, PitGroup> pitGroupByName)
    {
        // Tries to delete the plain snapshot first. If none exists, it deletes the pit group and
        // pit view instead. Names come from createSnapName, the same scheme vetVolumeForSnapshot
        // uses, and the pit group name adds GROUP_SUFFIX.
        Notification err;

        // Find the snapshot name for this volume                 
        String snapName = createSnapName(vol.getName(), vol.getWwn());
        boolean found = false;
        // A plain snapshot takes priority: when one with this name exists, the pit group and pit
        // view are not looked at.
        if (snapsByName.containsKey(snapName))
        {
            // Deletions lock on the storage device object, so they run one at a time with any
            // other code that locks the same object.
            synchronized(arraySda.getStorageDevice())
            {
                // deleteSnapshot returns a Notification on failure and null on success. Any
                // returned notification becomes this item's error.
                err = arraySda.deleteSnapshot(snapsByName.get(snapName));
                found = true;
                if (err != null)
                {
                    perResultNSink.add(err);
                    log.completionWithErrors(activity);
                    return;
                }
            log.info(String.format("Deleted Snapshot %s", snapName));
            }
        }else{
            synchronized(arraySda.getStorageDevice())
            {
                
                // Next check for pit groups
                String pitGroupName = snapName + GROUP_SUFFIX;
                // The pit group is looked up by the suffixed name, and the pit view further down
                // by the bare snapshot name.
                PitGroup pitGroup = pitGroupByName.get(pitGroupName);
                
                if (pitGroup != null)
                {
                    log.info(" BEFORE DELETING PITGROUP ==>  Pit group getUnusableRepoCapcacity : " + pitGroup.getUnusableRepoCapcacity()+ 
                            ". PitGroup getTotalRepositoryCapacity : " + pitGroup.getTotalRepositoryCapacity() +
                            ". Pit Group status :" + pitGroup.getStatus().name());

                    // The pit group is deleted by its name together with the volume name, not by
                    // passing the PitGroup object.
                    err = arraySda.deletePitGroup(pitGroupName, vol.getName());
                    found = true;
                    if (err != null)
                    {
                        perResultNSink.add(err);
                        log.completionWithErrors(activity);
                        return;
                    }
                    log.info(String.format("Deleted Pit Group %s", pitGroupName));
                }
            
                // The pit view is checked whether or not a pit group was found, so both can be
                // deleted in one call. If deleting the pit group fails, the pit view is not
                // attempted.
                PitView pitView = pitViewByName.get(snapName);              
                if (pitView != null){
                    log.info(" BEFORE DELETING PIT VIEW ==> Pit view total repository capacity :" 
                            + pitView.getTotalRepositoryCapacity() + ". Pit view status :" 
                            + pitView.getStatus().name()
                            );
                    err = arraySda.deletePitView(pitView);
                    found = true;
                    if (err != null)
                    {
                        perResultNSink.add(err);
                        log.completionWithErrors(activity);
                        return;
                    }
                    log.info(String.format("Deleted Snapshot %s", snapName));
                }
            }
        }

        // Finding nothing to delete is only a warning, so go() still reports success for the item,
        // with NO_SNAP as its warning.
        if (!found)
        {
            Notification warn = new Notification(NotificationType.NO_SNAP);
            warn.addArgument(ArgumentType.SnapName, snapName);
            warn.addArgument(ArgumentType.ArrayName, arrayName);
            warn.addArgument(ArgumentType.VolumeName, vol.getName());
            perResultNSink.add(warn);
            log.completionWithErrors(activity);
            return;
        }
    }
}

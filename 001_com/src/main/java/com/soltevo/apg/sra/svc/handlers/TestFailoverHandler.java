package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.MirrorStatus;
import com.loem.devicemgt.model.PitGroup;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Snapshot;
import com.loem.devicemgt.model.StoragePool;
import com.loem.devicemgt.model.Volume;
import com.loem.devicemgt.model.VolumeStatus;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;

import java.util.Iterator;
import java.util.List;

/**
 * Is used as base handler for test failover requests.
 * 
 * Provides common structure and methods for setting up for test failover.
 */
public abstract class TestFailoverHandler extends MappingHandler
{
    /**
     * Class simple name, usable as a module label.
     */
    public static final String MODULE_NAME = TestFailoverHandler.class.getSimpleName();
    
    protected StoragePool pool;           // storage pool to support the snapshot
    /**
     * Snapshot reserve as a percentage of the volume's total size; 20 means 20 percent.
     */
    protected double snapshotPercent;
    protected Volume vol;
    private String volName;
    protected  String snapName;
    protected String pitGroupName;
    protected String volWwn;
    protected String amgWwn;
    protected AsyncMirrorGroup amg;       // for AMG Target Volume
    protected boolean isDDP;
    protected PitGroup pitGroup;
    protected boolean isPitSupported = false;
    protected boolean isPriorPitGroupExists = false;
    protected boolean isPriorSnapshotExists = false;    // if a Snap exists from a prior run
	protected Snapshot priorSnapshot = null;            // if prior run left behind snapshot
	protected String volPoolId = null;
    /**
     * Bytes the snapshot reserve needs, derived from the volume size and snapshotPercent.
     */
    protected long needed;
    
    /**
     * Construct this handler without requiring a peer array.
     */
    public TestFailoverHandler()  
    {
        super (PeerArrayRequirement.NO);
    }
    
    
	/**
	 * For a TestFailover volume, verify that it is a valid target volume, and a snapshot can be taken from it. 
	 * If a snapshot or pit group from a prior run exists with the standard name, record it. 
	 * 
	 * @param isAmgMember - indicate if it is a AMG member.
	 * @return - Notification 
	 */
	protected Notification vetVolumeForSnapshot(boolean isAmgMember) 
	{
	    // Clears the per-volume results so a handler that vets several volumes never carries a
	    // prior volume's group or snapshot into the next one.
	    isPriorPitGroupExists = false;
	    isPriorSnapshotExists = false;
	    priorSnapshot = null;
	    pitGroup = null; 
		log.trivia("vetting snapshot capacity for volume " + volWwn);
		if (isAmgMember)
		{
            try
            {
                AmgMember amgMem = arraySda.getAmgMemberWithVolumeAsTarget(volWwn, amg);
                // Null means the volume is not a target member of this AMG, which is reported as
                // an error.
                if (amgMem == null)
                {
                    Notification err = new Notification(NotificationType.NOT_TARGET_VOLUME_ERROR);
                    err.addArgument(ArgumentType.ArrayName, arrayName);
                    err.addArgument(ArgumentType.VolumeId, volWwn);
                    perResultNSink.add(err);
                    return err;
                }
                vol = arraySda.findVolumeByWwn(volWwn);
                volName = vol.getName();
                // The WWN is read back from the volume, so the snapshot name derived later uses
                // the array's own form of it.
                volWwn = vol.getWwn();
            }
            catch(SanModelException e)
            {
                Notification err = new Notification(e);
                perResultNSink.add(err);
                return err;
            }
		}
		else
		{
		    // Verify the volume is a valid Async Target and find the volume by its WWN.
		    RemoteMirrorPair rvmPair = findPairWithThisVolumeAsTarget(volWwn);
		    if (rvmPair == null)
		    {
		        Notification err = new Notification(NotificationType.NOT_TARGET_VOLUME_ERROR);
		        err.addArgument(ArgumentType.ArrayName, arrayName);
		        err.addArgument(ArgumentType.VolumeId, volWwn);
		        perResultNSink.add(err);
		        return err;
		    }
		    vol = rvmPair.getTarget();
	        volName = vol.getName();  // just in case WWN needs to be converted to volume name.
	        volWwn = vol.getWwn();
		    MirrorStatus mirrorStatus = rvmPair.getStatus();
		    // A mirror that is not in normal state is only warned about; vetting continues.
		    if (mirrorStatus != MirrorStatus.normal)
		    {
		        Notification warning = new Notification(NotificationType.UNEXPECTED_SYNC_STATE);
		        warning.addArgument(ArgumentType.ArrayName, arrayName);
		        warning.addArgument(ArgumentType.VolumeName, volName);
		        warning.addArgument(ArgumentType.SyncState, mirrorStatus.getStatusString());
		        perResultNSink.add(warning);
		    }
		
		}
		// The product is computed in double and the fraction is dropped; a 10,000,000,000-byte
		// volume at 20 percent needs 2,000,000,000 bytes.
		needed = Double.valueOf(vol.getTotalSizeInBytes() * snapshotPercent / 100.0).longValue();
    	volPoolId = vol.getStoragePoolId();
    	try
		{
        	// The DDP answer decides below whether pit groups are searched instead of plain
        	// snapshots.
        	isDDP = arraySda.isDDP(volPoolId);
		}
        catch (SanModelException e2)
        {
        	String msg = "Attempting to find if StoragePool "+ volPoolId + " is Dynamic Disk Pool ";    	
        	log.error(msg);
        	return new Notification(e2);
        }	
    	try
		{
			pool = arraySda.selectStoragePoolForSnapshot(needed, volPoolId);
		}
        catch (SanModelException e2)
        {
        	String msg = "Attempting to find StoragePool "+ volPoolId + " for snapshot ";    	
        	log.error(msg);
        	return new Notification(e2);
        }
		
		// Null means no pool can hold the needed bytes for this volume's pool.
		if (pool == null)
		{
			Notification error = new Notification(NotificationType.INSUFFICIENT_FREE_SPACE);
			error.addArgument(ArgumentType.ArrayName, arrayName);
			error.addArgument(ArgumentType.VolumeName, volName);
			error.addArgument(ArgumentType.Needed, Long.toString(needed));
			return error;
		} 


		// any volume problems not prevented by code above are reported as a warning.
		VolumeStatus volStatus = vol.getStatus();
		if (volStatus != VolumeStatus.normal)
		{
	        Notification warning = new Notification(NotificationType.UNEXPECTED_VOLUME_STATUS);
	        warning.addArgument(ArgumentType.ArrayName, arrayName);
	        warning.addArgument(ArgumentType.VolumeName, volName);
	        warning.addArgument(ArgumentType.State, volStatus.name());
	        perResultNSink.add(warning);
		}

    	
        // Find out if the array supports PIT features
        try
        {
            isPitSupported = arraySda.isPitSupported();
        }
        catch (SanModelException e)
        {
            String msg = "Exception while retrieving pit feature supported";
            log.error(msg);
            return new Notification(e);
        }
        
        // If pit is supported or the volume pool is a dynamic disk pool, check for existing pit groups with prior name,
        // else check for existing snapshot with prior name.
        if (isPitSupported || isDDP)
        {
            // The snapshot and pit group names are set before the search, so callers have them
            // even when no prior group exists. TestFailoverStopHandler rebuilds the same names to
            // find what to delete.
            snapName = createSnapName(volName, volWwn);
            pitGroupName = snapName + GROUP_SUFFIX;
            try
            {
                List<PitGroup> pitGroups =  arraySda.getPitGroups(vol);
                for (PitGroup pGrp : pitGroups)
                {
                    // Only the first matching group is taken; its warning is returned straight
                    // away and the later checks are skipped.
                    if (pGrp.getName().equals(pitGroupName))
                    {
                        isPriorPitGroupExists = true;
                        pitGroup = pGrp;
                        Notification warn = new Notification(NotificationType.PRIOR_PIT_GROUP);
                        warn.addArgument(ArgumentType.PitGroupName, pitGroupName);
                        warn.addArgument(ArgumentType.ArrayName, arrayName);
                        warn.addArgument(ArgumentType.VolumeName, volName);   
                        return warn;
                    }                                    
                }

            }
            catch (SanModelException e)
            {
                String msg = "Attempting to retrieve Pit Groups on array " + arrayName;
                log.error(msg);
                return new Notification(e);
            } 
        }
        else{
        List<Snapshot> snaps;
        try
        {
            snaps = arraySda.getSnapshots();
        }
        catch (SanModelException e)
        {
        	String msg = "Attempting to retrieve snapshots on array " + arrayName;
        	log.error(msg);
        	return new Notification(e);
        }

        snapName = createSnapName(volName, volWwn);
        for (Snapshot s: snaps)
        {
            // There is no break, so if several snapshots share the name, the last one listed is
            // kept.
            if (s.getName().equals(snapName))
            {
            	isPriorSnapshotExists = true;
            	priorSnapshot = s;
            }
        }
        }
        // Null means the volume passed vetting.
        return null;
	}

	
	/**
	 * Default implementation; reports no problem.
	 * 
	 * @return
	 */
	protected Notification vetAmgForSnapshot()
	{
		// Subclasses override this when an AMG needs its own checks.
		return null;
	}
}

package com.soltevo.apg.sra.svc.device;

import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Volume;
import com.soltevo.apg.sra.util.Util;

import java.util.ArrayList;
import java.util.List;

/** RvmInfo holds all relevant information required to construct a remote volume mirro.
 *  The test to see if data is persistable is used to collect sufficient data.
 *  The following fields are not required:
 *  	- volume
 *  	- amgMem
 *  	- amg
 *  	- pair
 *
 */
public class RvmInfo {
	/**
	 * These four fields are optional and are not checked by isPersistable.
	 */
	private Volume 		volume     = null;
	private RemoteMirrorPair pair      = null;
	private AmgMember       amgMem    = null;
	private AsyncMirrorGroup     		amg = null;
	private String          amgName   = null;
	private int             percentComplete;
	/**
	 * Leaves out the volume, pair, group fields, recovery point and percentComplete.
	 */
	private static final String TSFMT =
				"RvmInfo[src=%b,wMode=%s,aResync=%b,priority=%d,raWWN=%s,rvWWN=%s, iids=%s]";
	private boolean source 	   = false;
	/**
	 * Can only be turned on, through setAmgBoolean; nothing clears it.
	 */
	private boolean isARVM	   = false;
	private String  remArrayWWN = null;
	private String  remVolWWN   = null;
	private int     priority    = 0;
	private boolean autoResync  = false;
	private MirrorWriteMode writeMode = null;
	private List<AmgMember> amgMems;
	private long lastRecoveryPt;

	// These track whether the required data has been set
	private boolean sourceSet             = false;
	/**
	 * These flags tell an explicit false or 0 apart from the field defaults, since only the
	 * setters raise them.
	 */
	private boolean prioritySet           = false;
	private boolean autoResyncSet         = false;

	// This is necessary to recreate the RMVM pair for a volume on this side,
	// but not other side.
	private List<String>initiatorIds = new ArrayList<String>();
	/** Return true if we have the required data
	*/
	public boolean isPersistable()
	{
		// The booleans and priority count once their setters have been called. The WWNs and write
		// mode count while non-null, so setting one back to null makes the object not persistable
		// again.
		return sourceSet && prioritySet && autoResyncSet
				&& (remArrayWWN != null) && (remVolWWN != null) && (writeMode != null);
	}
	/**
	 * @return Is this a source?
	 */
	public boolean isSource() {
		return source;
	}

	/** Set the source flag to value, which asserts true.
	 * @param source to set
	 */
	public void setSource(boolean source) {
		sourceSet = true;
		this.source = source;
	}

	public boolean isAmg() {
		return isARVM;
	}
	public void setAmgBoolean() {
		isARVM = true;
	}
	/**
	 * @return Remote Array WWN
	 */
	public String getRemArrayWWN() {
		return remArrayWWN;
	}
	/**
	 * @param remArrayWWN set remote array WWN
	 */
	public void setRemArrayWWN(String remArrayWWN) {
		this.remArrayWWN = remArrayWWN;
	}
	/**
	 * @return remote volume WWN
	 */
	public String getRemVolWWN() {
		return remVolWWN;
	}
	/**
	 * @param remVolWWN set remote volume WWN
	 */
	public void setRemVolWWN(String remVolWWN) {
		this.remVolWWN = remVolWWN;
	}
	/**
	 * @return mirror priority
	 */
	public int getPriority() {
		return priority;
	}
	/**
	 * @param priority - mirror priority
	 */
	public void setPriority(int priority) {
		prioritySet = true;
		this.priority = priority;
	}
	/**
	 * @return the last recovery point
	 */
	public long getLastRecoveryPt() {
		return lastRecoveryPt;
	}
	/**
	 * @param lastRecoveryPt the recovery point to set
	 */
	public void setLastRecoveryPt(long lastRecoveryPt) {
		this.lastRecoveryPt = lastRecoveryPt;
	}
	/**
	 * @return is auto resync on?
	 */
	public boolean isAutoResync() {
		return autoResync;
	}
	/**
	 * @param autoResync to set
	 */
	public void setAutoResync(boolean autoResync) {
		autoResyncSet = true;
		this.autoResync = autoResync;
	}
	/**
	 * @return to get write mode
	 */
	public MirrorWriteMode getWriteMode() {
		return writeMode;
	}
	/**
	 * @param mode to set
	 */
	public void setWriteMode(MirrorWriteMode mode) {
		this.writeMode = mode;
	}
	/**
	 * @return volume
	 */
	public Volume getVolume() {
		return volume;
	}
	/** Set volume
	 * @param volume to set
	 */
	public void setVolume(Volume volume) {
		this.volume = volume;
	}
	/** Get AsyncMirrorGroup
	 * @return The Async Mirror Group if volume is part of an AsyncMirrorGroup.
	 */
	public AsyncMirrorGroup getAmg() {
		return amg;
	}
	/** Set The AsyncMirrorGroup for this rvmInfo
	 * @param amg to set
	 */
	public void setAmg(AsyncMirrorGroup amg) {
		this.amg = amg;
	}
	/**
	 * @return the AsyncMirrorGroup name
	 */
	public String getAmgName() {
		return amgName;
	}
	/** Set AsyncMirrorGroup name
	 * @param amgName to set
	 */
	public void setAmgName(String amgName) {
		this.amgName = amgName;
	}
	/** Get RemoteMirrorPair
	 * @return pair to get
	 */
	public RemoteMirrorPair getPair() {
		return pair;
	}
	/** Set RemoteMirrorPair
	 * @param pair to set
	 */
	public void setPair(RemoteMirrorPair pair) {
		this.pair = pair;
	}
	/** Set Async Mirror Group Member
	 * @param amgMem to set
	 */
	public void setAmgMem(AmgMember amgMem) {
		this.amgMem = amgMem;
	}
	/** Get Async Mirror Group Member
	 * @return The AMGM that is associated with this RVMPAIR.
	 */
	public AmgMember getAmgMem() {
		return amgMem;
	}
	/**
	 * @return All of the AsyncMirroGroupMembers of the AsyncMirrorGroup
	 */
	public List<AmgMember> getAmgMembers() {
		return amgMems;
	}
	/**
	 * @param amgMems all of the AsyncMirroGroupMembers of the AsyncMirrorGroup
	 */
	public void setAmgMembers(List<AmgMember> amgMems) {
		this.amgMems = amgMems;
	}
	/**
	 * @return the syncCompletePct to get
	 */
	public int getPercentComplete() {
		return percentComplete;
	}
	/**
	 * @param percentComplete percent complete to set
	 */
	public void setPercentComplete(int percentComplete) {
		this.percentComplete = percentComplete;
	}
	@Override
	public String toString()
	{
		String wmStr = Util.enumNameOrNull(writeMode);
		String aStr  = Util.substituteStringForNull(remArrayWWN);
		String vStr  = Util.substituteStringForNull(remVolWWN);
		String iidstr = initiatorIds.toString();
		return String.format(TSFMT,
				source, wmStr, autoResync, priority, aStr, vStr, iidstr);
	}
	/** Equality test including initiators.
	 * @param o to test
	 * @return true if persistable data is equal.
	 */
	public boolean isPersistanceEqual(RvmInfo o)
	{
		// Dereferences writeMode, remArrayWWN and remVolWWN on this object, so call it only when
		// they are set, as isPersistable requires.
		boolean equal = (source == o.source)
			&& writeMode.equals(o.writeMode)
			&& (priority == o.priority)
			&& (autoResync == o.autoResync)
			&& remArrayWWN.equals(o.remArrayWWN)
			&& remVolWWN.equals(o.remVolWWN);
		// Initiators are compared only for a source; a target is equal on the fields alone.
		if(!equal || !source)
			return equal;
		else // test for equal initiators
		{
			if((initiatorIds == null) || (o.initiatorIds == null))
				return false;
			// Requires equal sizes and every id of o present here; order is ignored, so [a, b]
			// matches [b, a].
			if(initiatorIds.size() != o.initiatorIds.size())
				return false;
			for(int n = 0; n < initiatorIds.size(); ++n)
				if(!initiatorIds.contains(o.initiatorIds.get(n)))
					return false;
			return true;
		}
	}
	/** Add an initiator id.
	 * @param iid initiatorId
	 */
	public void addInitiatorId(String iid)
	{
		// Appends without checking for duplicates.
		initiatorIds.add(iid);
	}
	/**
	 * @return The list of initiators.
	 */
	public List<String> getInitiatorIds()
	{
		// Returns a copy, so caller changes do not reach this object.
		List<String> ret = new ArrayList<String>();
		ret.addAll(initiatorIds);
		return ret;
	}
	/** If this rvmInfo represents a source,
	 *  we need to add the initiators from the array associated with amg.
	 * @param iids initiatorIds
	 */
	public void addAllInitiators(List<String> iids)
	{
		// Appends all ids without removing duplicates.
		initiatorIds.addAll(iids);
	}
}

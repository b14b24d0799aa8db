/*
 * Holds the values for one replication request: the source and target array WWNs, volumes and
 * names, plus priority, auto-sync flag, mirror write mode and a connection settings string.
 * Callers fill it field by field through the setters, then call isComplete to check that every
 * required value was supplied and that the array and volume IDs are well-formed WWNs before using
 * it.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.soltevo.apg.sra.svc.device.MirrorWriteMode;
import com.soltevo.apg.sra.util.Util;

public class ReplicationSettings
{
	private String sourceArray;
	private String sourceVol;
	private String targetArray;
	private String targetVol;
	private int priority;
	private boolean autoSync;
	private MirrorWriteMode writeMode;
	private String cnxSettingsString;
	private String targetName;
	private String sourceName;


	/**
	 * These flags record whether setAutoSync and setPriority were ever called, since a primitive
	 * false or 0 cannot be told apart from a value that was never given.
	 */
	private boolean autoSyncSet = false;
	private boolean prioritySet = false;

	public String getTargetName()
	{
		return targetName;
	}
	public void setTargetName(String targetName)
	{
		this.targetName = targetName;
	}
	public String getSourceName()
	{
		return sourceName;
	}
	public void setSourceName(String sourceName)
	{
		this.sourceName = sourceName;
	}
	public boolean isAutoSync()
	{
		return autoSync;
	}
	public void setAutoSync(boolean autoSync)
	{
		autoSyncSet = true;
		this.autoSync = autoSync;
	}
	public int getPriority()
	{
		return priority;
	}
	public void setPriority(int priority)
	{
		prioritySet = true;
		this.priority = priority;
	}
	public String getSourceArrayWWN()
	{
		return sourceArray;
	}
	public void setSourceArrayWWN(String sourceArray)
	{
		this.sourceArray = sourceArray;
	}
	public String getSourceVol()
	{
		return sourceVol;
	}
	public void setSourceVol(String sourceVol)
	{
		this.sourceVol = sourceVol;
	}
	public String getTargetArrayWWN()
	{
		return targetArray;
	}
	public void setTargetArrayWWN(String targetArray)
	{
		this.targetArray = targetArray;
	}
	public String getTargetVol()
	{
		return targetVol;
	}
	public void setTargetVol(String targetVol)
	{
		this.targetVol = targetVol;
	}
	public MirrorWriteMode getWriteMode()
	{
		return writeMode;
	}
	public void setWriteMode(MirrorWriteMode writeMode)
	{
		this.writeMode = writeMode;
	}

	public void setCnxSettingsString(String value)
	{
		this.cnxSettingsString = value;

	}

	public String getCnxSettingsString()
	{
		return cnxSettingsString;
	}

	/**
	 * Returns true only when both flags are set, every object field except targetVol is non-null,
	 * and both arrays and both volumes pass Util.isWellFormedWWN.
	 */
	public boolean isComplete()
	{
		boolean status = true;
		// Each step short-circuits once status is false, so a null sourceArray stops the chain at
		// 119 and the WWN check on it at 128 never runs.
		status = status && autoSyncSet;

		status = status && cnxSettingsString != null;

		status = status && prioritySet;

		status = status && sourceArray != null;
		status = status && sourceName != null;
		status = status && sourceVol != null;

		status = status && targetArray != null;
		status = status && targetName != null;

		status = status && writeMode != null;

		status = status && Util.isWellFormedWWN(sourceArray);
		status = status && Util.isWellFormedWWN(targetArray);
		status = status && Util.isWellFormedWWN(sourceVol);
		status = status && Util.isWellFormedWWN(targetVol);

		return status;
	}


	@Override
	public String toString()
	{
		// The cnxSettingsString is left out of this text, and priority and autoSync are formatted
		// as %d and %b.
		String fmt =
			"ReplicationSettings[" +
			"sourceArray=%s" +
			", sourceVol=%s" +
			", sourceName=%s" +
			", targetArray=%s" +
			", targetVol=%s" +
			", targetName=%s" +
			", priority=%d" +
			", autoSync=%b" +
			", writeMode=%s" +
			"]";
		return String.format(
			fmt,
			sourceArray,
			sourceVol,
			sourceName,
			targetArray,
			targetVol,
			targetName,
			priority,
			autoSync,
			writeMode);
	}
}

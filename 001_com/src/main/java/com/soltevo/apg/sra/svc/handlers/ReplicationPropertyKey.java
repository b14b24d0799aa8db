package com.soltevo.apg.sra.svc.handlers;

/**
 * Each constant lists one required flag per ReplicationType, in ordinal order. Adding a
 * ReplicationType means adding a flag to every constant, or class initialization fails.
 */
public enum ReplicationPropertyKey
{

	AutoSync(true, false),
	BaseVolID(true, false),
	BaseVolName(true, false),
	Priority(true, false),
	TargetVolumeID(true, false),
	TargetVolumeName(true, false),
	WriteMode(true, false),
	BaseVolumeMappings(true, false),

	/**
	 * These three keys are required for both replication types.
	 */
	Timestamp(true, true),
	BaseArray(true, true),
	TargetArray(true, true),
	AmgLabel(false, true),
	AmgRole(false, true),
	PrimaryStoragePools(false, true),
	PrimaryVolumes(false, true),
	SecondaryStoragePools(false, true),
	SecondaryVolumes(false, true),
	AmgMembersSize(false, true),
	PrimaryMappings(false, true);

	/** Whether the key is required, indexed by ReplicationType ordinal. */
	public final boolean[] required;


	/**
	 * Instantiates a new replication property key.
	 *
	 * @param required the required
	 */
	ReplicationPropertyKey(boolean... required)
	{
		this.required = required;
		if (required.length != ReplicationType.values().length) throw new IllegalArgumentException(
				"improper number of required booleans");
	}
}

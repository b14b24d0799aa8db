package com.soltevo.apg.sra.svc.handlers;

/**
 * The types of replication we understand, as configuration choices.
 */
public enum ReplicationType
{
	/**
	 * Renaming a constant changes what name() returns and what valueOf() accepts.
	 */
	Legacy,
	aRVM
}

/*
 * Catalogues every notification the program can raise as an enum constant that pairs a numeric
 * code with the ordered kinds of argument its message takes and an error-or-warning flag. Each
 * constant's constructor call resolves the flag, either passed explicitly or derived from the
 * code, builds the two message-key strings from the code through NotificationIdType, and
 * precomputes both display strings, so the getters only return stored values. Static lookups map a
 * raw code, or either message key, back to its constant by scanning values() in declaration order.
 * The code range constants are shared by the constructor's range assertion and its flag rule.
 */
package com.soltevo.apg.sra.svc.notif;

import static com.soltevo.apg.sra.svc.notif.ArgumentType.*;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum NotificationType {
	/**
	 * The explicit true matches what the derived flag would give for a code below 2000; the first
	 * three constants all pass the flag directly.
	 */
	COMMAND_NOT_SUPPORTED( 100, true, new ArgumentType[] { Command } ),
	LOCALE_NOT_SUPPORTED( 101, true, new ArgumentType[] { Locale } ),
	/**
	 * Code 500 is below MIN_WARNING, so the derived flag would mark it as an error; passing false
	 * makes isError() return false.
	 */
	PRIOR_SYNC_IN_PROGRESS( 500, false, new ArgumentType[] { SyncId } ),
	
	// -- Miscellaneous errors --
	MSGRESOURCE( 1000, new ArgumentType[] { Resource } ),
	/**
	 * Takes the single-int constructor, which supplies an empty argument array, so getArgTypes()
	 * returns an empty list.
	 */
	INITIALIZATION( 1001 ),
	EXCP_HANDLING_COMMAND( 1002, new ArgumentType[] { ExceptionMsg, Command } ),
	/**
	 * 2000 equals MIN_WARNING, so the test 2000 < 2000 fails, the derived flag is false and
	 * isError() returns false for this constant.
	 */
	MISSING_STRING( 2000, new ArgumentType[] { Locale, StringId } ),
	// -- Connection errors --
	UNKNOWN_CNX_TYPE( 1100, new ArgumentType[] { CnxSpec } ),
	CNX_PARAM_NOT_SUPPORTED( 1101, new ArgumentType[] { CnxSpec, ParamName } ),
	CNX_PARAM_MISSING( 1102, new ArgumentType[] { CnxSpec, ParamName } ),
	UNRECOGNIZED_ADDR_ID( 1103, new ArgumentType[] { AddrId } ),
	INVALID_ARRAY_ID( 1104, new ArgumentType[] { ArrayId } ),
	INVALID_IP_ADDR( 1105, new ArgumentType[] { IpAddr, IpAddr2 } ),
	DUPLICATE_IPS( 1106, new ArgumentType[] { IpAddr } ),
	NO_CONNECTION_PROVIDED( 1107, new ArgumentType[] { ArrayId } ),
	NOT_MANAGEABLE( 1108, new ArgumentType[] { IpAddr, IpAddr2 } ),
	DECRYPTION_ERROR( 1109, new ArgumentType[] { Token } ),
	CNX_SERIALIZATION( 1110, new ArgumentType[] { Value } ),
	INVALID_PASSWORD( 1111, new ArgumentType[] { IpAddr, IpAddr2 } ),
	PASSWORD_FAILURE_LOCKOUT( 1112, new ArgumentType[] { IpAddr, IpAddr2 } ),
	AUTHENTICATION_FAILURE( 1113, new ArgumentType[] { IpAddr, IpAddr2 } ),
	PEER_ID_MISMATCH( 1114, new ArgumentType[] { ArrayName, PeerId, Value } ),
	NO_PEER_CONNECTION_REVERSE( 1115, new ArgumentType[] { PeerId } ),
	NO_PEER_CONNECTION_RESTORE( 1116, new ArgumentType[] { PeerId } ),
	EXCP_ENCRYPTING_PWD( 1117, new ArgumentType[] { ExceptionMsg } ),
	EXCP_RETRIEVE_PARAMS( 1118, new ArgumentType[] { ExceptionMsg } ),
	
	// -- Topology discovery/determination warnings --
	UNEXPECTED_RVM_STATE( 2100, new ArgumentType[] { MirrorState, ArrayName, VolumeName } ),
	NO_VOLUMES_FOUND( 2101, new ArgumentType[] { ArrayId, PeerId } ),
	CANNOT_REACH_ARRAY_WARNING( 2102, new ArgumentType[] { IpAddr, IpAddr2 } ),
	VOLUME_ALREADY_PROMOTED( 2103, new ArgumentType[] { ArrayName, VolumeName } ),
	STANDALONE_VOLUME( 2104, new ArgumentType[] { VolumeName, ArrayName } ),
	CANNOT_CONFIRM_CONSISTENCY_GROUP_MEMBERS( 2105, new ArgumentType[] { ConsistencyGroupName, ArrayId, VolumeName, PeerId, TargetName } ),
	UNEXPECTED_CONSISTENCY_GROUP_MIRROR_STATE( 2106, new ArgumentType[] { MirrorState, ArrayName, ConsistencyGroupName } ),
    COMMAND_ELEMENT_WARNING(2107, new ArgumentType[] { ElementName }),
    CANNOT_CONFIRM_CONSISTENCY_GROUP_WARNING(2108, new ArgumentType[] { ConsistencyGroupName, ArrayId, PeerId } ),
	
	// -- Topology discovery/determination errors --
	INVALID_DEVICE_ID( 1200, new ArgumentType[] { ArrayName, DeviceId } ),
	
	// -- Masking determination warnings --
	REDUNDANT_MAPPING( 2200, new ArgumentType[] { HostName, PortId, VolumeName } ),
	UNCONFIGURED_INITIATOR_PORT( 2201, new ArgumentType[] { PortId, ArrayName } ),
	UNCONNECTED_INITIATOR_PORT( 2202, new ArgumentType[] { PortId } ),
	UNRECOGNIZED_HOST_OR_GROUP_ID( 2203, new ArgumentType[] { HostOrGroupId } ),
	
	// -- CommandSet implementation errors --
	VOLUME_NOT_FOUND( 1300, new ArgumentType[] { ArrayName, VolumeId } ),
	UNSUPPORTED_MIRROR_WRITE_MODE( 1301, new ArgumentType[] { Value, ArrayName, VolumeName } ),
	NOT_IN_MIRROR_PAIR( 1302, new ArgumentType[] { ArrayName, VolumeName, VolumeId } ),
	NOT_SOURCE_VOLUME( 1303, new ArgumentType[] { ArrayName, VolumeName, VolumeId } ),
	RVM_STATUS_MISMATCH( 1305, new ArgumentType[] { ArrayName, VolumeName, BaseStatus, TargetName, TargetStatus } ),
	SYNC_FAILURE( 1306, new ArgumentType[] { ArrayName, VolumeName, Status } ),
	NOT_TARGET_ARRAY( 1307, new ArgumentType[] { ArrayName, VolumeName } ),
	NOT_SOURCE_ARRAY( 1308, new ArgumentType[] { ArrayName, VolumeName } ),
	VOLUME_ID_MISMATCH( 1309, new ArgumentType[] { ArrayName, VolumeId, VolumeId2 } ),
	NOT_TARGET_VOLUME_ERROR( 1310, new ArgumentType[] { ArrayName, VolumeId } ),
	NO_REPLICATION_INFO( 1311, new ArgumentType[] { ArrayName, VolumeId } ),
	EXCP_PARSING_SYNC_ID( 1312, new ArgumentType[] { ExceptionMsg, SyncId } ),
	EXCP_DETECTING_NODE( 1313, new ArgumentType[] { ExceptionMsg, Node, KeyName } ),
	EXCP_RETRIEVE_RVM( 1314, new ArgumentType[] { ExceptionMsg, ArrayKey, VolumeKey } ),
	EXCP_REMOVE_ARRAY_NODE( 1315, new ArgumentType[] { ExceptionMsg, ArrayId } ),
	EXCP_RETRIEVE_VOLUME( 1316, new ArgumentType[] { ExceptionMsg, VolumeId, ArrayName } ),
	EXCP_RETRIEVE_TGT_VOLUME( 1317, new ArgumentType[] { VolumeId, ArrayName, ExceptionMsg } ),
	CONSISTENCY_GROUP_NOT_FOUND( 1318, new ArgumentType[] { ConsistencyGroupId, ArrayName } ),
	CONSISTENCY_GROUP_MEMBERS_NOT_FOUND( 1319, new ArgumentType[] { ConsistencyGroupId, ArrayName } ),
	CONSISTENCY_GROUP_SYNC_FAILURE( 1320, new ArgumentType[] {ArrayName, ConsistencyGroupName, Status } ),
	CANNOT_CONFIRM_CONSISTENCY_GROUP( 1322, new ArgumentType[] {ConsistencyGroupName, ArrayId, PeerId } ),
	VOLUME_NAME_NOT_FOUND( 1323, new ArgumentType[] { ArrayName, VolumeName } ),
	EXCP_RETRIEVE_CONSISTENCY_GROUP( 1324, new ArgumentType[] { ExceptionMsg, ConsistencyGroupId, ArrayName } ),
	CREATE_REPLICATION_SETTINGS_ERROR( 1325, new ArgumentType[] { ArrayName, VolumeName } ),
	CREATE_REPLICATION_SETTINGS_ARVM_ERROR( 1326, new ArgumentType[] { ArrayName, ConsistencyGroupName } ),
	PCT_COMPLETE_INCONSISTENCY( 2300, new ArgumentType[] { ArrayName, VolumeName, TargetName, Value } ),
	PRIOR_SYNC_RESUMED( 2301, new ArgumentType[] { SyncId, ArrayName, VolumeName, TargetName } ),
	SYNC_ID_MISMATCH( 2302, new ArgumentType[] { ArrayName, VolumeName, SyncId, SyncId2 } ),
	NOT_TARGET_VOLUME_WARNING( 2303, new ArgumentType[] { ArrayName, VolumeId } ),
	MIRROR_BROKEN_COMM( 2304, new ArgumentType[] { VolumeName } ),
	MIRROR_BROKEN( 2305, new ArgumentType[] { VolumeName } ),
	SNAP_DB_INCONSISTENT( 2306, new ArgumentType[] { SnapName, ArrayName, VolumeName } ),
	MIRROR_ALREADY_FORMED( 2307, new ArgumentType[] { ArrayName, VolumeName } ),
	CONSISTENCY_GROUP_SYNC_ID_MISMATCH( 2308, new ArgumentType[] { ArrayName, ConsistencyGroupName, SyncId, SyncId2 } ),
	CONSISTENCY_GROUP_PCT_COMPLETE_INCONSISTENCY( 2309, new ArgumentType[] { ArrayName, ConsistencyGroupName, Value } ),
	CONSISTENCY_GROUP_ALREADY_FORMED( 2310, new ArgumentType[] { ArrayName, ConsistencyGroupName } ),
	CONSISTENCY_GROUP_TARGET_DEVICES_NOT_MATCHING(2311, new ArgumentType[] { 
	    ArrayName, ConsistencyGroupName} ),
	
	// -- Provisioning errors --
	INSUFFICIENT_FREE_SPACE( 1400, new ArgumentType[] { ArrayName, VolumeName, Needed, Actual } ),
	NO_FREE_LUN( 1401, new ArgumentType[] { ArrayName, VolumeName } ),
	STORAGE_POOL_NOT_FOUND( 1402, new ArgumentType[] { ArrayName, VolumeName } ),
	NULL_SNAP( 1403, new ArgumentType[] { SnapName, ArrayName, VolumeName } ),
	TARGET_ID_INCONSISTENCY( 1404, new ArgumentType[] { TargetId, SnapName, ArrayName, VolumeName } ),
	DDP_SNAPSHOT_NOT_SUPPORTED( 1406, new ArgumentType[] { ArrayName, VolumeName } ),
	NULL_PIT_GROUP( 1409, new ArgumentType[] { PitGroupName, ArrayName, VolumeName } ),
	NULL_PIT_IMAGE( 1410, new ArgumentType[] { PitGroupName, ArrayName, VolumeName } ),
	NULL_PIT_VIEW( 1411, new ArgumentType[] { PitViewName, ArrayName, VolumeName } ),
	NO_PIT_GROUP_FOUND( 1412, new ArgumentType[] { PitGroupName, VolumeName } ),
	PRIOR_PIT_VIEW( 1414, new ArgumentType[] { PitViewName, ArrayName, VolumeName } ),
	PRIOR_SNAP( 1415, new ArgumentType[] { SnapName, ArrayName, VolumeName } ),
	
	// -- Warnings for operations on the provisioning model --
	UNEXPECTED_VOLUME_STATUS( 2400, new ArgumentType[] { ArrayName, VolumeName, Status } ),
	UNEXPECTED_SYNC_STATE( 2401, new ArgumentType[] { ArrayName, VolumeName, SyncState } ),
	UNEXPECTED_CONSISTENCY_SYNC_STATE( 2402, new ArgumentType[] {ArrayName, ConsistencyGroupName, SyncState } ),
	NO_SNAP( 2403, new ArgumentType[] { SnapName, ArrayName, VolumeName } ),
	UNABLE_TO_UNMAP( 2404, new ArgumentType[] { ArrayId, VolumeId } ),
	LUN_MAPPING_RETREIVAL_INTERRUPTED( 2405, new ArgumentType[] { ArrayName, VolumeName } ),
	PRIOR_PIT_GROUP( 2406, new ArgumentType[] { PitGroupName, ArrayName, VolumeName } ),
	PRIOR_PIT_VIEW_WARNING(2407, new ArgumentType[] { PitViewName, ArrayName, VolumeName } ),
	PRIOR_SNAP_WARNING( 2408, new ArgumentType[] { SnapName, ArrayName, VolumeName } ),
	
	// -- SmException general codes --
	EXCEPTION_ERROR( 1901, new ArgumentType[] { ExceptionMsg } ),
	COMMAND_ELEMENT_ERROR(1902, new ArgumentType[] { ElementName } ),
	FW_STATE_ERROR( 1903, new ArgumentType[] { Command, ArrayName, Activity } ),
	TIMEOUT( 1904, new ArgumentType[] { Context } ),
	PERSISTENCE_ERROR( 1905 ), // no args
	COMMAND_ELEMENTS(1906, new ArgumentType[] { ElementName, ElementName2 } ),
	
	/**
	 * 2901 is not below MIN_WARNING and is not SM_EXCEPTION_CODE, so the derived flag is false.
	 */
	EXCEPTION_WARNING( 2901, new ArgumentType[] { ExceptionMsg } ),
	
	/**
	 * Refers to the static field by its qualified name; it is a compile-time constant, so its
	 * value is usable while the enum constants are still being built. The derived flag is true
	 * because the code equals SM_EXCEPTION_CODE.
	 */
	SM_EXCEPTION( NotificationType.SM_EXCEPTION_CODE )
	;
	
	/**
	 * Lower bound of the constructor assertion; together with MAX_CODE it admits 100 through 2999,
	 * plus SM_EXCEPTION_CODE.
	 */
	public static final int MIN_CODE = 100;
	
	/**
	 * Codes 1000 through 1999 form the error band; when deriving the flag the constructor compares
	 * only against MIN_WARNING and SM_EXCEPTION_CODE, not these bounds.
	 */
	public static final int MIN_ERROR = 1000;
	public static final int MAX_ERROR = 1999;
	
	/**
	 * MIN_WARNING is the cut-off for the derived flag: any code below it, including 100 to 999,
	 * counts as an error unless the constant passes false.
	 */
	public static final int MIN_WARNING = 2000;
	public static final int MAX_WARNING = 2999;
	
	/**
	 * The only code allowed outside MIN_CODE..MAX_CODE, and always treated as an error by the
	 * derived flag.
	 */
	public static final int SM_EXCEPTION_CODE = 9000;
	
	public static final int SYMBOL_MSGTAG_BASE = 3000;
	/**
	 * Upper bound used by the constructor assertion; it equals MAX_WARNING, so no regular code can
	 * go past the warning band.
	 */
	public static final int MAX_CODE = 2999;
	
	/**
	 * Stored as a BigInteger although every listed code fits an int; forCode(BigInteger) converts
	 * back with intValue().
	 */
	final private BigInteger code;
	/**
	 * Read-only view of the argument kinds in the order the message expects them; callers cannot
	 * add, remove or replace entries.
	 */
	final private List<ArgumentType> argTypes;
	/**
	 * Both keys are derived from the code alone, so two constants with the same code would share
	 * keys and forString would return the earlier one.
	 */
	final private String descrID;
	final private String fixHintID;
	final private boolean isError;
	/**
	 * toString and shortString are formatted once per constant, so repeated logging does no
	 * formatting work.
	 */
	final private String toString;
	final private String shortString;
	
	/**
	 * Used by constants without arguments, such as INITIALIZATION and PERSISTENCE_ERROR.
	 */
	NotificationType( int code ) { this( code, new ArgumentType[0] ); }
	NotificationType( int code, ArgumentType... args ) {
		// Derives the flag from the code: for 1002 the test 1002 < 2000 holds, giving an error;
		// for 2101 both tests fail, giving a warning.
		this( code, ( code < MIN_WARNING || code == SM_EXCEPTION_CODE ), args );
	}

	NotificationType( int code, boolean isError, ArgumentType... args ) {
		// The assertion runs only when the JVM has assertions enabled; otherwise no range check
		// happens and a code such as 3000 is accepted.
		assert( ( code >= MIN_CODE && code <= MAX_CODE ) || code == SM_EXCEPTION_CODE ) :
			String.format( "Notification code %d out of range.", code );
		this.code = BigInteger.valueOf( code );
		// Arrays.asList wraps the varargs array without copying, and the unmodifiable wrapper
		// blocks changes through the returned list; each constant builds its own array inline, so
		// no other code holds that array.
		this.argTypes = Collections.unmodifiableList( Arrays.asList( args ) );
		this.isError = isError;
		this.descrID = NotificationIdType.Description.key( code );
		this.fixHintID = NotificationIdType.FixHint.key( code );
		// Zero-pads the code to four digits, so code 100 renders as
		// NotificationType.COMMAND_NOT_SUPPORTED(0100) and the short form as
		// COMMAND_NOT_SUPPORTED(0100). name() is already set by the Enum superclass constructor
		// here.
		this.toString = String.format( "%s.%s(%04d)", NotificationType.class.getSimpleName(), name(), code );
		this.shortString = String.format( "%s(%04d)", name(), code );
		}
	
	public BigInteger getCode() { return this.code; }
	public List<ArgumentType> getArgTypes() { return this.argTypes; }
	public String getDescrID() { return this.descrID; }
	public String getFixHintID() { return this.fixHintID; }
	public boolean isError() { return this.isError; }
	
	/**
	 * Delegates to the int overload through intValue(); a null argument throws
	 * NullPointerException before any lookup.
	 */
	public static NotificationType forCode( BigInteger code ) { return forCode( code.intValue() ); }

	public static NotificationType forCode( int code ) {
		// Linear scan over a fresh copy of values(); the listed codes are distinct, so at most one
		// constant matches. A code with no constant, such as 1304 between 1303 and 1305, yields
		// null, so callers must check the result.
		for ( NotificationType nt : NotificationType.values() )
			if ( nt.getCode().intValue() == code )
				return nt;
		return null;
		}
	
	/**
	 * Matches s against either key of each constant and returns the first hit in declaration
	 * order, or null when none matches, so a caller holding a key need not know whether it is the
	 * description or the fix-hint key.
	 */
	public static NotificationType forString( String s ) {
		for ( NotificationType nt : NotificationType.values() )
			if ( nt.getDescrID().equals( s ) || nt.getFixHintID().equals( s ) )
				return nt;
		return null;
		}

	/**
	 * Returns the precomputed long form that includes the enum class name; toShortString gives the
	 * same text without that prefix.
	 */
	@Override public String toString() { return this.toString; }
	public String toShortString() { return this.shortString; }
	}

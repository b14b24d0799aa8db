// Stand-in for the array-management library (simulated arrays): the arguments a message takes.
package com.loem.devicemgt.exceptions;

public enum ArgumentTag {
	ReasonCode, ExceptionMessage, ArrayName, ObjectName, Lun, Detail
}

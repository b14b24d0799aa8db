// Stand-in for the array-management library (simulated arrays): where the code of a MsgInfo comes from.
package com.loem.devicemgt.exceptions;

public enum CodeType {
	None, SymbolRetCode
}

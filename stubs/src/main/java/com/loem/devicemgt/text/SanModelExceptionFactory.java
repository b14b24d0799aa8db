// Stand-in for the array-management library (simulated arrays): makes the errors the arrays report.
package com.loem.devicemgt.text;

import com.loem.devicemgt.exceptions.MsgInfo;
import com.loem.devicemgt.exceptions.SanModelException;

public class SanModelExceptionFactory {
	public static SanModelException create(MsgInfo msgInfo, Throwable cause) {
		return new SanModelException(msgInfo, cause);
	}
}

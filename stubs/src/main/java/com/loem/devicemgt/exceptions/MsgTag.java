// Stand-in for the array-management library (simulated arrays): the kind of a message and the arguments it takes.
package com.loem.devicemgt.exceptions;

public interface MsgTag {
	ArgumentTag[] getArgs();

	Object getKey();
}

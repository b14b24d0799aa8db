// Stand-in for the array-management library (simulated arrays): a legacy remote volume mirror: a base (primary) volume and its target on another array.
package com.loem.devicemgt.model;

public interface RemoteMirrorPair {
	Volume getBase();

	String getBaseArray();

	MirrorStatus getBaseStatus();

	String getId();

	int getPriority();

	MirrorStatus getStatus();

	Volume getTarget();

	MirrorStatus getTargetStatus();

	int getWriteMode();

	boolean isAutoResync();
}

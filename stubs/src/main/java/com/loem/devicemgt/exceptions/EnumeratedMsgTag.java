// Stand-in for the array-management library (simulated arrays): the messages of the library; their texts are
// in DevLibMsgs.properties. The SRA publishes each as error code 3000 + ordinal, so new ones go at the end.
package com.loem.devicemgt.exceptions;

import java.util.Arrays;

public enum EnumeratedMsgTag implements MsgTag {
	GeneralError(ArgumentTag.Detail),
	ErrorCreatingVolumeGroup(ArgumentTag.ArrayName, ArgumentTag.ExceptionMessage),
	FailedToActivateMirroring(ArgumentTag.ArrayName, ArgumentTag.ReasonCode),
	InvalidPassword(ArgumentTag.ArrayName, ArgumentTag.ReasonCode),
	ObjectNotFound(ArgumentTag.ObjectName),
	NameInUse(ArgumentTag.ObjectName),
	InsufficientSpace(ArgumentTag.ObjectName),
	NotPermitted(ArgumentTag.ObjectName, ArgumentTag.Detail),
	LunInUse(ArgumentTag.Lun, ArgumentTag.ObjectName, ArgumentTag.ReasonCode),
	ManualSyncTooSoon(ArgumentTag.ObjectName, ArgumentTag.ReasonCode),
	MirrorGroupNotSynchronized(ArgumentTag.ObjectName, ArgumentTag.ReasonCode);

	public final ArgumentTag[] args;
	public final boolean hasReasonCode;

	EnumeratedMsgTag(ArgumentTag... args) {
		this.args = args;
		hasReasonCode = Arrays.asList(args).contains(ArgumentTag.ReasonCode);
	}

	@Override
	public ArgumentTag[] getArgs() {
		return args;
	}

	@Override
	public Object getKey() {
		return this;
	}
}

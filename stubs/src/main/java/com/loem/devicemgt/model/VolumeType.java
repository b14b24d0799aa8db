// Stand-in for the array-management library (simulated arrays): what part a volume plays in a legacy remote mirror.
package com.loem.devicemgt.model;

public enum VolumeType {
	standardVolume, mirrorSourceVolume, mirrorTargetVolume
}

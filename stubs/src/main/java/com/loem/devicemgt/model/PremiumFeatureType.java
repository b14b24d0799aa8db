// Stand-in for the array-management library (simulated arrays): a feature an array may have: asynchronous mirroring, point-in-time images.
package com.loem.devicemgt.model;

public enum PremiumFeatureType {
	arvm, pit
}

// Stand-in for the array-management library (simulated arrays): what happens when a PiT group's repository is full.
package com.loem.devicemgt.model;

public enum PitFullPolicy {
	purgepit
}

// Stand-in for the array-management library (simulated arrays): how a PiT view may be accessed.
package com.loem.devicemgt.model;

public enum PitViewMode {
	readwrite
}

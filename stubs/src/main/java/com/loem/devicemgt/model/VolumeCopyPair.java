// Stand-in for the array-management library (simulated arrays): a copy of one volume onto another on the same array.
package com.loem.devicemgt.model;

public interface VolumeCopyPair {
}

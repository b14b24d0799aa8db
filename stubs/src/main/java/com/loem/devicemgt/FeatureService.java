// Stand-in for the array-management library (simulated arrays): a service a StorageDevice offers.
package com.loem.devicemgt;

public interface FeatureService {
}

// Stand-in for the array-management library (simulated arrays): an object with an id on its array.
package com.loem.devicemgt.model;

public interface ManagedObject<T> {
	String getId();
}

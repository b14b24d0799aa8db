// Stand-in for the array-management library (simulated arrays): a family of arrays the library can manage.
package com.loem.devicemgt;

import com.loem.devicemgt.model.ArrayMetaData;

public interface StoragePlatform {
	boolean isDeviceManagedByThisPlatform(ArrayMetaData info);
}

/*
 * Orders LUN mappings by ascending LUN number, taking the sign from their difference.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.model.LunMapping;

import java.util.Comparator;

class LunIdCompare implements Comparator<LunMapping> {
	@Override
	public int compare(LunMapping o1, LunMapping o2) {
		return o1.getLun() -o2.getLun();
	}
}

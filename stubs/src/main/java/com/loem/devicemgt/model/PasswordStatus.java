// Stand-in for the array-management library (simulated arrays): whether a connection's password is the array's.
package com.loem.devicemgt.model;

public enum PasswordStatus {
	valid, fail
}

/*
 * Names two IP address slots, each keyed by its lower-cased name.
 */
package com.soltevo.apg.sra.svc.config;

public enum IpAddrName {
    IP1,
    IP2;

    public final String key;

    private IpAddrName () {
        key = name ().toLowerCase ();
    }

    public String getKey () {
        return key;
    }
}

package com.soltevo.apg.sra.svc.device;

// -- the connection spec types for SRM: array and peer array.
public enum CnxSpecType {
    /**
     * Renaming a constant breaks both resolving SRM ids and reading persisted strings, since each
     * uses valueOf.
     */
    Array,

    PeerArray

}

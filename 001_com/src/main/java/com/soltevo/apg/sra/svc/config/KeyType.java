/*
 * Sorts keys by source: build properties, configuration data or messages.
 */
package com.soltevo.apg.sra.svc.config;

public enum KeyType {
    PROPERTY,
    CONFIG,
    MSG;

    private KeyType () {
    }
}

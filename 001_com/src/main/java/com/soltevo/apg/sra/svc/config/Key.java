/*
 * Lists the lookup keys for properties, configuration and messages, each tagged with a KeyType
 * that decides where its value is read; keys declared without a type count as messages.
 */
package com.soltevo.apg.sra.svc.config;

public enum Key {
    SraName (KeyType.MSG),
    ServiceName (KeyType.MSG),
    ProductName (KeyType.PROPERTY),
    SraVersion (KeyType.PROPERTY),
    VendorName (KeyType.MSG),
    VendorID (KeyType.PROPERTY),
    SraUUID (KeyType.PROPERTY),
    HelpURL (KeyType.MSG),
    Builder (KeyType.PROPERTY),
    BuildTime (KeyType.PROPERTY),
    LogFileRetentionCount (KeyType.CONFIG),
    LogfileName (KeyType.PROPERTY),
    PasswordRequired (KeyType.CONFIG),
    SnapshotBasePct (KeyType.CONFIG),
    RequestPkgName (KeyType.PROPERTY),
    ResponsePkgName (KeyType.PROPERTY),

    ConnectionParamsTitle (),
    ConnectionParamsHint (),
    PeerParamsTitle (),
    PeerParamsHint (),
    IpAddr1 (),
    IpAddr1Hint (),
    IpAddr2 (),
    IpAddr2Hint (),
    Password (),
    PasswordHint (),
    Guid (),
    GuidHint (),

    ServicePort (KeyType.CONFIG),
    ServiceHost (KeyType.CONFIG),
    ListenBacklog (KeyType.CONFIG),

    GenericFixHint (),
    GenericFixHintCoded (),
    ;

    private final KeyType type;
    private final String toString;

    private Key () {
        // Untyped keys default to MSG, so getString looks them up by their enum name in the
        // messages bundle.
        this (KeyType.MSG);
    }

    private Key (KeyType type) {
        this.type = type;
        // Built once so that toString yields the type and name joined by a dot, for example
        // PROPERTY.SraVersion or MSG.IpAddr1.
        toString = type + "." + name ();
    }

    public KeyType getType () {
        return type;
    }

    @Override
    public String toString () {
        return toString;
    }
}

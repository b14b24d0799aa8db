/*
 * Declares storage operations for SRA state, keyed by SRA id and usually also by group id. The
 * state covers sync times, promotion flags, snapshot and point-in-time info, snapshot ids, and
 * AMG-level sync, system and progress times. Every read takes a NotificationSink, as do the two
 * snapshot-info writes and clearArrayData. The other setters and clear methods do not.
 */
package com.soltevo.apg.sra.svc.io;

import com.soltevo.apg.sra.svc.device.ArvmSnapId;
import com.soltevo.apg.sra.svc.notif.NotificationSink;

import java.util.Map;

public interface SraDb
{
    void   persistSyncTime(String sraId, String grpId,  long syncTime);
    long   retreiveSyncTime(String sraId, String grpId, NotificationSink n);
    void   clearSyncTime(String sraId, String grpId);

    void persistAmgSyncTime(String sraId, long syncTime, long sysTime);
    long    retreiveAmgSyncTime(String sraId, NotificationSink n);
    void    clearAmgSyncTime(String sraId);

    void    setPromoted(String sraId, String grpId, boolean promoted);
    boolean isPromoted(NotificationSink n, String sraId, String grpId);

    void    persistSnapInfo(NotificationSink n, SnapInfo snapInfo, String sraId, String grpId);
    SnapInfo    retreiveSnapInfo(NotificationSink n, String sraId, String grpId);
    PitInfo     retreivePitInfo(NotificationSink n, String sraId, String grpId);


    void    clearArrayData(NotificationSink n, String arrayId);
    /**
     * Keyed by an AMG id, whereas persistAmgSyncTime, the only method that accepts a sysTime, is
     * keyed by SRA id.
     */
    long    retreiveAmgSysTime(String amgId, NotificationSink n);

    ArvmSnapId retreiveSnapIdInfo(NotificationSink n, String sraId, String grpId);
    void persistSnapIdInfo(NotificationSink n, ArvmSnapId snapId, String sraId, String grpId);

    void setAmgMemberPromoted(String sraId, String grpId, String amgId, boolean promoted);
    /**
     * Returns a String rather than the boolean that isPromoted returns.
     */
    String isAmgMemberPromoted(NotificationSink n, String sraId, String grpId);
    Map<String,String> retrieveAmgPromoted(NotificationSink n, String sraId, String grpId);
    void setAmgPromoted(String sraId, String grpId, String membersStr,String name, boolean promoted);

    long retreiveAmgProgTime(String amgId, NotificationSink n);
    /**
     * The percentage and time to complete are stored by SRA id. The matching read,
     * retreiveAmgProgTime, is keyed by AMG id, and clearProgTime is keyed by SRA and group id.
     */
    void persistAmgProgTime(String sraId, long percentage, long timeToComplete);
    void clearProgTime(String sraId, String grpId);

}

/*
 * Immutable holder for one message tag's notification code, description id and text, and fix-hint
 * id and text, filled through the package-private constructor that
 * EnumeratedMsgTagStringsFactory.forTag calls.
 */
package com.soltevo.apg.util;

import com.loem.devicemgt.exceptions.EnumeratedMsgTag;

public class EnumeratedMsgTagStrings {
    public final EnumeratedMsgTag tag;
    public final int code;
    public final String descrId;
    public final String descrMsg;
    public final String fixHintId;
    public final String fixHintMsg;

    EnumeratedMsgTagStrings(EnumeratedMsgTag tag, int code, String descrId, String descrMsg, String fixhintId, String fixHintMsg) {
        this.tag = tag;
        this.code = code;
        this.descrId = descrId;
        this.descrMsg = descrMsg;
        this.fixHintId = fixhintId;
        this.fixHintMsg = fixHintMsg;
    }
}

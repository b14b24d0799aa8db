package com.soltevo.apg.sra.svc.device;

import com.loem.devicemgt.model.AmgIncompleteMember;
import com.loem.devicemgt.model.AmgMember;

/**
 * An instance of this class represents a member of an asynchronous mirror group. A member is either complete or
 * incomplete. If it is complete, then it contains an AmgMember instance, if it is not yet complete, then it contains an
 * AmgIncompleteMember instance. It is only intended to provide minimal derived data from the two underlying classes, so
 * that, for example, we dont have to distinguish instances where not needed.
 *
 */
public class AsynchronousMirrorGroupMember {
    private AmgIncompleteMember incomplete;
    private AmgMember complete;

    public void setIncomplete(AmgIncompleteMember incomplete) {
        this.incomplete = incomplete;
    }

    public void setComplete(AmgMember complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete != null;
    }

    /**
     * The complete member wins when both are set. One of the two must be set, since otherwise the
     * unset incomplete member is dereferenced.
     */
    public long getLocalCapacity() {
        if (isComplete()) {
            return complete.getLocalCapacity();
        } else {
            return incomplete.getPrimaryVolCapacity();
        }
    }
}

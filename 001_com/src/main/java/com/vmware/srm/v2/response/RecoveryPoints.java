/*
 * Holds the repeated RecoveryPoint elements as one list that JAXB binds directly through the
 * field.
 */
package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RecoveryPoints complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecoveryPoints", propOrder = {"recoveryPoint"})
public class RecoveryPoints {

    @XmlElement(name = "RecoveryPoint", required = true)
    protected List<RecoveryPoint> recoveryPoint;

    public List<RecoveryPoint> getRecoveryPoint() {
        // Creates the list on first access, so callers get a live, non-null list to read or add
        // to; there is no setter.
        if (recoveryPoint == null) {
            recoveryPoint = new ArrayList<RecoveryPoint>();
        }
        return this.recoveryPoint;
    }

}

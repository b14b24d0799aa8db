package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the fields directly, so logic added to the getters or setters is skipped
 * during marshalling and unmarshalling. propOrder fixes ConsistencyGroups before Devices in the
 * output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceStatusResults", propOrder = {
    "consistencyGroups",
    "devices"
})
public class DeviceStatusResults {

    // Null when the ConsistencyGroups wrapper is absent from the document. Both wrappers are
    // optional at this level.
    @XmlElement(name = "ConsistencyGroups")
    protected DeviceStatusResults.ConsistencyGroups consistencyGroups;
    @XmlElement(name = "Devices")
    protected DeviceStatusResults.Devices devices;
    
    public DeviceStatusResults.ConsistencyGroups getConsistencyGroups() {
        return consistencyGroups;
    }

    public void setConsistencyGroups(DeviceStatusResults.ConsistencyGroups value) {
        this.consistencyGroups = value;
    }

    public DeviceStatusResults.Devices getDevices() {
        return devices;
    }

    public void setDevices(DeviceStatusResults.Devices value) {
        this.devices = value;
    }
    
    // An anonymous type that exists only to wrap the repeated ConsistencyGroup elements.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "consistencyGroup"
    })
    public static class ConsistencyGroups {

        @XmlElement(name = "ConsistencyGroup", required = true)
        protected List<ConsistencyGroupStatus> consistencyGroup;

        /**
         * Gets the value of the consistencyGroup property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the consistencyGroup property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getConsistencyGroup().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ConsistencyGroupStatus }
         * 
         * 
         */
        public List<ConsistencyGroupStatus> getConsistencyGroup() {
            // The list is created on first access, so this getter never returns null. An empty
            // list adds no ConsistencyGroup children when marshalled.
            if (consistencyGroup == null) {
                consistencyGroup = new ArrayList<ConsistencyGroupStatus>();
            }
            return this.consistencyGroup;
        }

    }
    
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "device"
    })
    public static class Devices {

        // required only shapes a generated schema. Unmarshalling without a schema accepts a
        // Devices wrapper with no Device entries.
        @XmlElement(name = "Device", required = true)
        protected List<DeviceStatus> device;

        /**
         * Gets the value of the device property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the device property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDevice().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DeviceStatus }
         * 
         * 
         */
        public List<DeviceStatus> getDevice() {
            // The list is created lazily, so callers never need a null check. An absent or empty
            // wrapper yields an empty list.
            if (device == null) {
                device = new ArrayList<DeviceStatus>();
            }
            return this.device;
        }

    }
}

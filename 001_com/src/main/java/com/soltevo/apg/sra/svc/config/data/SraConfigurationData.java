package com.soltevo.apg.sra.svc.config.data;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="LogFileRetentionCount" type="{http://www.w3.org/2001/XMLSchema}integer" default="30"/>
 *         <element name="SnapshotBasePercentage" type="{http://www.w3.org/2001/XMLSchema}integer" default="15"/>
 *         <element name="PasswordRequiredForArrayAccess" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="SupportCgGroups" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="SupportedLocales">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="Locale" type="LocalizationType" maxOccurs="unbounded" minOccurs="0"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="SraService">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="SvcHost" type="{http://www.w3.org/2001/XMLSchema}string" default="localhost"/>
 *                   <element name="ServicePort" type="{http://www.w3.org/2001/XMLSchema}integer" default="1844"/>
 *                   <element name="ListenBacklog" type="{http://www.w3.org/2001/XMLSchema}integer" default="100"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="ControllerTimeWarningThresholdSecs" type="{http://www.w3.org/2001/XMLSchema}integer" default="30"/>
 *       </sequence>
 *       <attribute name="version" use="required"/>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "logFileRetentionCount",
        "snapshotBasePercentage",
        "passwordRequiredForArrayAccess",
        "supportCgGroups",
        "supportedLocales",
        "sraService",
        "controllerTimeWarningThresholdSecs"
})
@XmlRootElement(
        name = "SraConfigurationData")
public class SraConfigurationData {
    // JAXB applies defaultValue only when the element is present but empty. When the element is
    // absent, the field keeps its Java default, so a missing LogFileRetentionCount leaves null.
    // The fields must stay in step with propOrder, which fixes the element order on output.
    @XmlElement(name = "LogFileRetentionCount", defaultValue = "30")
    protected BigInteger logFileRetentionCount;
    // This is boxed, so the getter returns null, not 15, when the element is absent.
    @XmlElement(name = "SnapshotBasePercentage", defaultValue = "15")
    protected Integer snapshotBasePercentage;
    // An absent element reads as false, which cannot be told apart from an explicit false.
    @XmlElement(name = "PasswordRequiredForArrayAccess")
    protected boolean passwordRequiredForArrayAccess;
    @XmlElement(name = "SupportCgGroups")
    protected boolean supportCgGroups;
    // required only feeds schema generation. Without a schema set on the unmarshaller it is not
    // checked, so getSupportedLocales and getSraService can still return null.
    @XmlElement(name = "SupportedLocales", required = true)
    protected SupportedLocales supportedLocales;
    @XmlElement(name = "SraService", required = true)
    protected SraService sraService;
    // A primitive, so a missing ControllerTimeWarningThresholdSecs reads 0, not 30.
    @XmlElement(name = "ControllerTimeWarningThresholdSecs", defaultValue = "30")
    protected int controllerTimeWarningThresholdSecs;
    // The attribute is declared required, but getVersion still covers its absence by reporting
    // 1.0.
    @XmlAttribute(name = "version", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String version;

    /**
     * Gets the value of the logFileRetentionCount property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getLogFileRetentionCount() {
        return logFileRetentionCount;
    }

    /**
     * Sets the value of the logFileRetentionCount property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setLogFileRetentionCount(BigInteger value) {
        this.logFileRetentionCount = value;
    }

    /**
     * Gets the value of the snapshotBasePercentage property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getSnapshotBasePercentage() {
        return snapshotBasePercentage;
    }

    /**
     * Sets the value of the snapshotBasePercentage property.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setSnapshotBasePercentage(Integer value) {
        this.snapshotBasePercentage = value;
    }

    /**
     * Gets the value of the passwordRequiredForArrayAccess property.
     *
     */
    public boolean isPasswordRequiredForArrayAccess() {
        return passwordRequiredForArrayAccess;
    }

    /**
     * Sets the value of the passwordRequiredForArrayAccess property.
     *
     */
    public void setPasswordRequiredForArrayAccess(boolean value) {
        this.passwordRequiredForArrayAccess = value;
    }

    /**
     * Gets the value of the supportCgGroups property.
     *
     */
    public boolean isSupportCgGroups() {
        return supportCgGroups;
    }

    /**
     * Sets the value of the supportCgGroups property.
     *
     */
    public void setSupportCgGroups(boolean value) {
        this.supportCgGroups = value;
    }

    /**
     * Gets the value of the supportedLocales property.
     *
     * @return possible object is {@link SupportedLocales }
     *
     */
    public SupportedLocales getSupportedLocales() {
        return supportedLocales;
    }

    /**
     * Sets the value of the supportedLocales property.
     *
     * @param value allowed object is {@link SupportedLocales }
     *
     */
    public void setSupportedLocales(SupportedLocales value) {
        this.supportedLocales = value;
    }

    /**
     * Gets the value of the sraService property.
     *
     * @return possible object is {@link SraService }
     *
     */
    public SraService getSraService() {
        return sraService;
    }

    /**
     * Sets the value of the sraService property.
     *
     * @param value allowed object is {@link SraService }
     *
     */
    public void setSraService(SraService value) {
        this.sraService = value;
    }

    /**
     * Gets the value of the controllerTimeWarningThresholdSecs property.
     *
     */
    public int getControllerTimeWarningThresholdSecs() {
        return controllerTimeWarningThresholdSecs;
    }

    /**
     * Sets the value of the controllerTimeWarningThresholdSecs property.
     *
     */
    public void setControllerTimeWarningThresholdSecs(int value) {
        this.controllerTimeWarningThresholdSecs = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getVersion() {
        // Setting null brings back the 1.0 default, so callers never see a null version.
        if (version == null) {
            // -- no version attribute present, default to 1.0
            return "1.0";

        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     *
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     *
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="Locale" type="LocalizationType" maxOccurs="unbounded" minOccurs="0"/>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"locale"})
    public static class SupportedLocales {
        // There is no setter; callers add and remove locales through the list returned by
        // getLocale.
        @XmlElement(name = "Locale")
        protected List<LocalizationType> locale;

        // Returns the live list, created on first access, so it is never null and changes to it
        // are kept and marshalled.
        public List<LocalizationType> getLocale() {
            if (locale == null) {
                locale = new ArrayList<>();
            }
            return locale;
        }
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     *
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     *
     * <pre>
     * <complexType>
     *   <complexContent>
     *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       <sequence>
     *         <element name="SvcHost" type="{http://www.w3.org/2001/XMLSchema}string" default="localhost"/>
     *         <element name="ServicePort" type="{http://www.w3.org/2001/XMLSchema}integer" default="1844"/>
     *         <element name="ListenBacklog" type="{http://www.w3.org/2001/XMLSchema}integer" default="100"/>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"svcHost", "servicePort", "listenBacklog"})
    public static class SraService {
        // An absent SvcHost leaves null here, not localhost, because the default applies only to
        // an empty element.
        @XmlElement(name = "SvcHost", required = true, defaultValue = "localhost")
        protected String svcHost;
        // An absent port or backlog reads 0, so a caller relying on 1844 or 100 must supply them.
        @XmlElement(name = "ServicePort", defaultValue = "1844")
        protected int servicePort;
        @XmlElement(name = "ListenBacklog", defaultValue = "100")
        protected int listenBacklog;

        /**
         * Gets the value of the svcHost property.
         *
         * @return possible object is {@link String }
         *
         */
        public String getSvcHost() {
            return svcHost;
        }

        /**
         * Sets the value of the svcHost property.
         *
         * @param value allowed object is {@link String }
         *
         */
        public void setSvcHost(String value) {
            this.svcHost = value;
        }

        /**
         * Gets the value of the servicePort property.
         *
         */
        public int getServicePort() {
            return servicePort;
        }

        /**
         * Sets the value of the servicePort property.
         *
         */
        public void setServicePort(int value) {
            this.servicePort = value;
        }

        /**
         * Gets the value of the listenBacklog property.
         *
         */
        public int getListenBacklog() {
            return listenBacklog;
        }

        /**
         * Sets the value of the listenBacklog property.
         *
         */
        public void setListenBacklog(int value) {
            this.listenBacklog = value;
        }
    }
}

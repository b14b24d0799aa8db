package com.vmware.srm.v2.request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="Name" type="{http://www.vmware.com/srm/sra/v2}CommandName"/>
 *         &lt;element name="OutputFile" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="StatusFile" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LogLevel" type="{http://www.vmware.com/srm/sra/v2}LogLevel"/>
 *         &lt;element name="LogDirectory" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Connections" type="{http://www.vmware.com/srm/sra/v2}Connections" minOccurs="0"/>
 *         &lt;element ref="{http://www.vmware.com/srm/sra/v2}CommandParameters" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "Command")
public class Command {

    // The schema uses xs:all and propOrder is empty, so elements may arrive in any order, each at
    // most once. The five required fields are still null when their element is missing and no
    // schema validation is set.
    @XmlElement(name = "Name", required = true)
    protected CommandName name;
    @XmlElement(name = "OutputFile", required = true)
    protected String outputFile;
    @XmlElement(name = "StatusFile", required = true)
    protected String statusFile;
    @XmlElement(name = "LogLevel", required = true)
    protected LogLevel logLevel;
    @XmlElement(name = "LogDirectory", required = true)
    protected String logDirectory;
    // Optional. Null when absent, and left out of the output when null.
    @XmlElement(name = "Connections")
    protected Connections connections;
    // Holds a wrapped element, not a bare object. The name inside the JAXBElement decides which
    // element is written. Its value has no fixed Java type, so callers must check it before
    // casting.
    @XmlElementRef(name = "CommandParameters", namespace = "http://www.vmware.com/srm/sra/v2", type = JAXBElement.class, required = false)
    protected JAXBElement<?> commandParameters;

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link CommandName }
     *
     */
    public CommandName getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link CommandName }
     *
     */
    public void setName(CommandName value) {
        this.name = value;
    }

    /**
     * Gets the value of the outputFile property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOutputFile() {
        return outputFile;
    }

    /**
     * Sets the value of the outputFile property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOutputFile(String value) {
        this.outputFile = value;
    }

    /**
     * Gets the value of the statusFile property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getStatusFile() {
        return statusFile;
    }

    /**
     * Sets the value of the statusFile property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setStatusFile(String value) {
        this.statusFile = value;
    }

    /**
     * Gets the value of the logLevel property.
     *
     * @return
     *     possible object is
     *     {@link LogLevel }
     *
     */
    public LogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * Sets the value of the logLevel property.
     *
     * @param value
     *     allowed object is
     *     {@link LogLevel }
     *
     */
    public void setLogLevel(LogLevel value) {
        this.logLevel = value;
    }

    /**
     * Gets the value of the logDirectory property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLogDirectory() {
        return logDirectory;
    }

    /**
     * Sets the value of the logDirectory property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLogDirectory(String value) {
        this.logDirectory = value;
    }

    /**
     * Gets the value of the connections property.
     *
     * @return
     *     possible object is
     *     {@link Connections }
     *
     */
    public Connections getConnections() {
        return connections;
    }

    /**
     * Sets the value of the connections property.
     *
     * @param value
     *     allowed object is
     *     {@link Connections }
     *
     */
    public void setConnections(Connections value) {
        this.connections = value;
    }

    /**
     * Gets the value of the commandParameters property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }
     *
     */
    public JAXBElement<?> getCommandParameters() {
        // Returns null when the request carried no parameters element, so check before calling
        // getValue().
        return commandParameters;
    }

    /**
     * Sets the value of the commandParameters property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }
     *
     */
    public void setCommandParameters(JAXBElement<?> value) {
        this.commandParameters = value;
    }

}

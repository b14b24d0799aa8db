/*
 * Holds process-wide JAXB binders for request and response commands, SRA configuration data and
 * the supported arrays list, plus a DOM document used as a factory for namespaced elements. init
 * builds all of them once under a mutex. The request, response and element methods call initChk,
 * which throws IllegalStateException until init has succeeded. JAXB marshallers and unmarshallers
 * are not thread-safe, so each request and response method synchronizes on the shared instance it
 * uses, and concurrent callers take turns. Configuration files are read from disk, and failures
 * are logged and returned as null rather than thrown.
 */
package com.soltevo.apg.sra.svc;

import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.config.arrays.SupportedArrays;
import com.soltevo.apg.sra.svc.config.data.SraConfigurationData;
import com.soltevo.apg.sra.util.Util;
import com.vmware.srm.v2.request.Command;
import com.vmware.srm.v2.response.Response;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlProcessor {
	private static Unmarshaller arraysUnmarshaller;
	private static Unmarshaller configUnmarshaller;
	/**
	 * Owns every element created by createElement, which is its only use here.
	 */
	private static Document efDocument;
	private static Object initializationMutex = new Object();
	/**
	 * Set only after every binder is built, so a failure partway through init leaves it false and
	 * a later init call starts again from the beginning.
	 */
	private static boolean initialized = false;
	private static final Logger log = Logger.getLogger();
	private static final String PREFIX = "ntap";
	private static Marshaller requestMarshaller;
	private static Unmarshaller requestUnmarshaller; 
	private static Marshaller responseMarshaller;
	private static Unmarshaller responseUnmarshaller; 
	public static final String XML_ELEMENT_URI_STRING = "http://www.soltevo.com/apg/sra/v2";
	
	/**
	 * Returns null if the file is absent, unreadable or malformed, so callers must check the
	 * result.
	 */
	public static SraConfigurationData bindConfigData(String fileSpec) {
		return bindConfigFile(fileSpec, "SRA configuration data", configUnmarshaller);
	}
	  
	/**
	 * The cast is unchecked and T is chosen by the caller, so an unmarshaller bound to another
	 * package shows up as a ClassCastException at the caller's assignment, not here.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T bindConfigFile(String fileSpec, String configurationType, Unmarshaller unmarshaller) {
		T config = null;
		File file = new File(fileSpec);
		// The absolute path is used only in log messages, so a relative fileSpec is reported
		// against the working directory.
		String path = file.getAbsolutePath();
		if (!file.exists()) {
			log.error(Util.fmt("%s (%s file) not found.", path, configurationType));
			return null;
		}
		if (!file.canRead()) {
			log.error(Util.fmt("Cannot read %s (%s file)", path, configurationType));
			return null;
		}
		// FileReader decodes with the platform default charset, and try-with-resources closes the
		// file on every path.
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			config = (T) unmarshaller.unmarshal(br);
			log.trivia(Util.fmt("%s file parsed", configurationType));
			return config;
		} catch (IOException e) {
			log.error(Util.fmt("%s unmarshalling configuration file: %s", 
					e.getClass().getSimpleName(), e.getMessage()));
			return null;
		} catch (JAXBException e) {
			log.error(Util.fmt("%s unmarshalling configuration file: %s", 
					e.getClass().getSimpleName(), e.getMessage()));
			return null;
		}
	}

	/**
	 * Decodes the input as UTF-8 and parses it through a StAX reader so that the factory settings
	 * below apply; the unmarshaller lock is held for the whole parse.
	 */
	public static Command bindRequestData(InputStream in) throws JAXBException {
		initChk();
		synchronized (requestUnmarshaller) {
			BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			// request data arrives from the network, so DTDs and external entities are refused
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			XMLStreamReader xsr;
			try {
				xsr = xif.createXMLStreamReader(br);
			} catch (XMLStreamException e) {
				// Wrapped so that callers handle a single exception type.
				throw new JAXBException(e);
			}
			return (Command) requestUnmarshaller.unmarshal(xsr);
		}
	}

	public static Command bindRequestData(String xml) throws JAXBException {
		initChk();
		// Encodes as UTF-8 to match the decoding in the stream overload.
		ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
		return bindRequestData(bais);
	}
	
	/**
	 * getBytes here and the reader in bindResponseData both use the platform default charset, so
	 * the encoding and decoding match within one JVM.
	 */
	public static Response bindResponeData(String xml) throws JAXBException {
		initChk();
		ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
		return bindResponseData(bais);
	}

	public static Response bindResponseData(InputStream in) throws JAXBException {
		initChk();
		synchronized (responseUnmarshaller) {
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			return (Response) responseUnmarshaller.unmarshal(br);
		}
	}
	
	/**
	 * The element belongs to the shared efDocument, so inserting it into a different DOM document
	 * needs importNode or adoptNode first. For example, createElement("x", "1") yields an element
	 * x in the XML_ELEMENT_URI_STRING namespace, with the PREFIX prefix and the text 1.
	 */
	public static Element createElement(String name, String value) {
		initChk();
		Element element = efDocument.createElementNS(XML_ELEMENT_URI_STRING, name);
		element.setPrefix(PREFIX);
		element.setTextContent(value);
		return element;
	}
	
	/**
	 * Uses no shared state, so it works before init.
	 */
	public static QName createQName(String name) {
		return new QName(XML_ELEMENT_URI_STRING, name, PREFIX);
	}
	
	public static SupportedArrays bindSupportedArraysData(String fileSpec) {
		return bindConfigFile(fileSpec, "Supported Arrays Data", arraysUnmarshaller);
	}

	/**
	 * Later calls return at once. Each JAXBContext is built from a package name through this
	 * class's loader, and the request context must be ready before any bindRequestData call.
	 */
	public static void init() throws JAXBException, ParserConfigurationException, URISyntaxException {
		synchronized (initializationMutex) {
			if (initialized)
				return;
			ClassLoader classLoader = XmlProcessor.class.getClassLoader();
			JAXBContext ctx = JAXBContext.newInstance("com.vmware.srm.v2.request", classLoader);
			requestMarshaller = ctx.createMarshaller();
			// Formatted output produces indented, multi-line XML.
			requestMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			requestUnmarshaller = ctx.createUnmarshaller();
			ctx = JAXBContext.newInstance("com.vmware.srm.v2.response", classLoader);
			responseMarshaller = ctx.createMarshaller();
			responseMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			responseUnmarshaller = ctx.createUnmarshaller();

			ctx = JAXBContext.newInstance("com.soltevo.apg.sra.svc.config.data", classLoader);
			configUnmarshaller = ctx.createUnmarshaller();

			ctx = JAXBContext.newInstance("com.soltevo.apg.sra.svc.config.arrays", classLoader);
			arraysUnmarshaller = ctx.createUnmarshaller();
			
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
			efDocument = builder.newDocument();
			efDocument.setXmlStandalone(true);
			efDocument.setDocumentURI(XML_ELEMENT_URI_STRING);
			// With strict error checking off, the DOM implementation may skip some validity tests
			// on operations such as element creation.
			efDocument.setStrictErrorChecking(false);
			
			initialized = true;
		}
	}

	/**
	 * Guards every method that uses the binders or efDocument.
	 */
	private static void initChk() {
		if (!initialized)
			throw new IllegalStateException("XmlProcessor has not been initialized");
	}

	/**
	 * Returns the marshalled bytes decoded as UTF-8, with leading and trailing whitespace trimmed.
	 */
	public static String serializeRequest(Command request) throws JAXBException {
		initChk();
		synchronized (requestMarshaller) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			requestMarshaller.marshal(request, baos);
			return baos.toString(StandardCharsets.UTF_8).trim();
		}
	}
	
	public static void serializeRequest(Command request, OutputStream os) throws JAXBException {
		initChk();
		synchronized (requestMarshaller) {
			requestMarshaller.marshal(request, os);
		}
	}
	
	/**
	 * Decodes the marshalled bytes with the platform default charset and trims surrounding
	 * whitespace.
	 */
	public static String serializeResponse(Response response) throws JAXBException {
		initChk();
		synchronized (responseMarshaller) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			responseMarshaller.marshal(response, baos);
			return baos.toString().trim();
		}
	}

	public static void serializeResponse(Response response, OutputStream os) throws JAXBException {
		initChk();
		synchronized (responseMarshaller) {
			responseMarshaller.marshal(response, os);
		}
	}
}

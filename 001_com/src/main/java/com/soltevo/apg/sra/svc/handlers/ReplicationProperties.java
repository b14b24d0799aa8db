package com.soltevo.apg.sra.svc.handlers;

import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.XmlProcessor;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.vmware.srm.v2.request.Custom;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * The Class ReplicationProperties is a Properties object for reading and writing replication properties. In
 * addition it adds some methods for persisting the ReplicationProperties to the Java Preferences store and for
 * incorporating the replication properties into response settings.
 */
public class ReplicationProperties extends Properties
{

	/** the Constant ARRAY_KEYTAG. */
	private static final String ARRAY_KEYTAG = "array_";

	/** the Constant VOL_KEYTAG. */
	private static final String VOL_KEYTAG = "vol_";

	/** the repNode. */
	private static final Preferences repNode = Preferences.userNodeForPackage(ReplicationProperties.class)
			.node("ReplicationProperties");

	private static final long serialVersionUID = 1L;

	/** the type. */
	public final ReplicationType type;

	/** the log. */
	private final Logger log = Logger.getLogger();
	
	/**
	 * Instantiates a new replication properties.
	 *
	 * @param type the type
	 */
	public ReplicationProperties(ReplicationType type)
	{
		this.type = type;
	}

	/**
	 * Instantiates a new replication properties.
	 *
	 * @param type the type
	 * @param contents the contents
	 */
	public ReplicationProperties(ReplicationType type, List<Element> contents)
	{
		this.type = type;
		for (Element ele : contents)
		{
			String name = ele.getLocalName();
			String value = ele.getTextContent();
			// Enum.valueOf throws IllegalArgumentException for a name that is not a key constant.
			ReplicationPropertyKey key = ReplicationPropertyKey.valueOf(name);
			if (key == null)
				throw new IllegalArgumentException("Unknown Replication Values Element Name " + name);
			// put rejects keys that are not required for this type, so such an element makes the
			// constructor throw.
			put(key, value);
		}
	}

	/**
	 * Instantiates a new replication properties.
	 *
	 * @param repSettings the replication settings
	 */
	public ReplicationProperties(Custom repSettings)
	{
		// The type comes from an attribute named after ReplicationType's simple name, and a
		// missing attribute throws. getReplicationSettings writes the same attribute.
		QName qName = XmlProcessor.createQName(ReplicationType.class.getSimpleName());
		String typeName = repSettings.getOtherAttributes().get(qName);
		if (typeName == null)
			throw new IllegalArgumentException("Invalid Replication attribute values Attribute Name "
					+ qName.toString());
		else
		{
			// type must be assigned before put runs, because put indexes required by the type's
			// ordinal.
			type = ReplicationType.valueOf(typeName);
			for (Element ele : repSettings.getAny())
			{
				String name = ele.getLocalName();
				String value = ele.getTextContent();
				ReplicationPropertyKey key = ReplicationPropertyKey.valueOf(name);
				if (key == null)
					throw new IllegalArgumentException("Unknown Replication Values Element Name " + name);
				put(key, value);
			}
		}
	}

	/**
	 * Returns the List Element representation of the ReplicationProperties.
	 *
	 * @return the elements
	 */
	public List<Element> getElements()
	{
		List<Element> elements = new ArrayList<Element>();
		for (Object key : keySet())
			elements.add(XmlProcessor.createElement(((ReplicationPropertyKey) key).name(), (String) get(key)));
		return elements;
	}

	/**
	 * Checks the established properties contain all of the required properties for this ReplicationType.
	 *
	 * @return true, if is valid
	 */
	public boolean isValid()
	{
		for (ReplicationPropertyKey key : ReplicationPropertyKey.values())
			if (key.required[type.ordinal()] != containsKey(key)) return false;
		return true;
	}

	@Override
	public Object put(Object key, Object value)
	{
		// Every insertion passes through here. A key that is not a ReplicationPropertyKey fails
		// the cast, and a key not required for this type or a non-String value throws
		// IllegalArgumentException.
		if (!((ReplicationPropertyKey) key).required[type.ordinal()]) throw new IllegalArgumentException(
				"property not required for replication type " + type.name());
		if (!(value instanceof String)) throw new IllegalArgumentException("value must be a String");
		return super.put(key, value);
	}

	/**
	 * Gets the property.
	 *
	 * @param key the key
	 * @return the property
	 */
	public String getProperty(ReplicationPropertyKey key)
	{
		return (String) get(key);
	}

	@Override
	public String getProperty(String key)
	{
		// Throws IllegalArgumentException for a name that is not a key constant.
		return getProperty(ReplicationPropertyKey.valueOf(key));
	}

	/**
	 * Gets the missing props.
	 *
	 * @return the missing props
	 */
	public List<String> getMissingProps()
	{
		List<String> list = new ArrayList<String>();
		for (ReplicationPropertyKey key : ReplicationPropertyKey.values())
			if (key.required[type.ordinal()] && !containsKey(key)) list.add(key.name());
		return list;
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public ReplicationType getType()
	{
		return type;
	}

	/**
	 * Returns the com.vmware.srm.v2.response.Custom instance representation for replication settings.
	 *
	 * @return the replication settings
	 */
	public com.vmware.srm.v2.response.Custom getReplicationSettings()
	{
		com.vmware.srm.v2.response.Custom repSettings = new com.vmware.srm.v2.response.Custom();
		repSettings.getAny().addAll(getElements());
		String typeAttributeName = ReplicationType.class.getSimpleName();
		QName typeAttrQName = XmlProcessor.createQName(typeAttributeName);
		repSettings.getOtherAttributes().put(typeAttrQName, type.name());
		return repSettings;
	}

	/**
	 * Retrieve replication properties.
	 *
	 * @param arrayWWN the array wwn
	 * @param wwn the wwn
	 * @param repType the rep type
	 * @return the replication properties
	 */
	public ReplicationProperties retrieveReplicationProperties(String arrayWWN, String wwn, ReplicationType repType)
	{
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String volKey = createKey(VOL_KEYTAG, wwn);
		ReplicationProperties repProp = null;
		// repNode is static, so this lock serializes store access across all instances in this
		// JVM.
		synchronized (repNode)
		{
			try
			{
				// Looks up array_<wwn>/vol_<wwn>/propinfo. If any level is missing the result is
				// null, and the method then returns null.
				Preferences propNode = findNodeIfItExists(arrayKey, volKey, PROP_KEY);
				if (propNode != null)
				{
					repProp = new ReplicationProperties(repType);
					String[] keys = propNode.keys();
					for (String key : keys)
					{
						String value = propNode.get(key, null);
						// repType must accept every stored key, or put throws and the catch below
						// discards the partly built properties.
						repProp.put(ReplicationPropertyKey.valueOf(key), value);
						log.info(String.format("r<<array=%s, vol=%s  Key =%s value= %s ", arrayWWN, wwn, key, value));
					}
				}
			} catch (Exception e)
			{
				Notification error = new Notification(e, NotificationType.EXCP_RETRIEVE_RVM);
				error.addArgument(ArgumentType.ArrayKey, arrayKey);
				error.addArgument(ArgumentType.VolumeKey, volKey);
				log.error(error.toString());
				repProp = null;
			}
		}
		return repProp;

	}

	/**
	 * Find node if it exists.
	 *
	 * @param keyNames the key names
	 * @return the preferences
	 */
	private Preferences findNodeIfItExists(final String... keyNames)
	{
		Preferences node = repNode;
		// The monitor is reentrant, so callers that already hold the repNode lock can call this.
		synchronized (repNode)
		{
			for (String keyName : keyNames)
				try
				{
					if (node.nodeExists(keyName))
					{
						node = node.node(keyName);
					}
					else
					{
						return null;
					}
				} catch (BackingStoreException e)
				{
					Notification error = new Notification(e, NotificationType.EXCP_DETECTING_NODE);
					error.addArgument(ArgumentType.Node, node.name());
					error.addArgument(ArgumentType.KeyName, keyName);
					log.error(error.toString());
					return null;
				}
			return node;
		}
	}

	/**
	 * Clears the stored replication properties.
	 *
	 * @throws BackingStoreException the backing store exception
	 */
	public static void remove() throws BackingStoreException
	{
		// Preferences.clear removes only keys stored directly on this node; the child array and
		// volume nodes remain.
		repNode.clear();
	}

	/**
	 * Persists the properties to the Preferences data store.
	 *
	 * @param arrayWWN the array wwn
	 * @param wwn the wwn
	 * @param repType the rep type
	 */
	public void persistsReplicationProperties(final String arrayWWN, final String wwn, final ReplicationType repType)
	{
		log.info(String.format("p>>array=%s vol=%s %s", arrayWWN, wwn, this));
		String arrayKey = createKey(ARRAY_KEYTAG, arrayWWN);
		String volKey = createKey(VOL_KEYTAG, wwn);
		synchronized (repNode)
		{
			// node() creates missing levels. Values are only written here, so stored keys that are
			// absent from this object are left in place.
			Preferences propNode = repNode.node(arrayKey).node(volKey).node(PROP_KEY);
			List<Element> elements = getElements();
			for (Element e : elements)
			{
				String localName = e.getLocalName();
				String textContent = e.getTextContent();
				propNode.put(localName, textContent);
			}
		}
	}

	/**
	 * Creates the key.
	 *
	 * @param prefix the prefix
	 * @param wwn the wwn
	 * @return the string
	 */
	private String createKey(String prefix, final String wwn)
	{
		StringBuilder sb = new StringBuilder(prefix);
		// Lowercasing maps WWNs that differ only in case to one node; for example, "ABc" becomes
		// "vol_abc". A null WWN throws NullPointerException.
		sb.append(wwn.toLowerCase());
		return sb.toString();
	}

	/** the PROP_KEY. */
	private static final String PROP_KEY = "propinfo";

}

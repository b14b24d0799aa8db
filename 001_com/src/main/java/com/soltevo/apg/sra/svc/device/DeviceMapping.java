package com.soltevo.apg.sra.svc.device;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.Host;
import com.loem.devicemgt.model.HostGroup;
import com.loem.devicemgt.model.ManagedObject;
import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationSink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * DeviceMapping caches one array's port-to-host map, unconfigured HBA addresses, LUNs in use per
 * host or host group, and its host groups. getPortMappingInfo must succeed before the lookup
 * methods are used, because they read the fields it fills.
 */
public class DeviceMapping {

	/**
	 * Kept in defaultHostGroupId when no group reports itself as the default.
	 */
	private static final String NOT_A_GROUP_ID = "NOT_A_GROUP_ID";

   /**
    * The logger for this class.
    */
	private final Logger log = Logger.getLogger();

	private Map<String,Host> portHostMap;
	private List<String> unconfiguredPorts;
	private Map<String,List<Integer>> lunsInUseMap;
	@SuppressWarnings("unused")
	protected String defaultHostGroupId;
	private Map<String,HostGroup> hostGroupMap = new TreeMap<String,HostGroup>();
	private StorageDeviceAccessor sda;
	/**
	 * Returned by findNextAvailableLun once LUNs 0 through 255 are all taken for a target.
	 */
	public static final int NO_LUN_AVAILABLE = -1;


	public DeviceMapping(StorageDeviceAccessor sda)
	{
		this.sda = sda;
	}
	/**
	 * Reads the HBAs from all hosts and the unconfigured HBAs,
	 * inspects the targets to see which LUNs they current use.
	 *
	 * @return true if successful
	 */
	public boolean getPortMappingInfo(NotificationSink nSink)
	{
		String msg = null;
		List<HostGroup> lst = null;
		log.trivia("getting port mapping info for " + sda.getName());
		// The steps run in order. A failure in any of the first three sends a notification and
		// returns false, so later fields keep their previous values.
		try {
			lunsInUseMap = sda.getLunsInUseMap();
		} catch (SanModelException e) {
			msg = " Exception while retreiving luns in use ";
			nSink.add(new Notification(e));
			log.error(msg,e);
			return false;
		}
		try{
			portHostMap = sda.getPortToHostMap();
		} catch (SanModelException e) {
			msg =  " Exception while retreiving port-host map ";
			nSink.add(new Notification(e));
			log.error(msg,e);
			return false;
		}
		try {
     	unconfiguredPorts = sda.getUnconfiguredHbaAddrs();
     	log.info("Unconfigured ports: " + unconfiguredPorts);
		} catch (SanModelException e) {
			msg =  " Exception while retreiving unconfigure port addresses ";
			nSink.add(new Notification(e));
			log.error(msg,e);
			return false;
		}
		// Reset before the scan so that having no default group leaves the sentinel. If several
		// groups claim to be default, the last one seen wins.
		defaultHostGroupId = NOT_A_GROUP_ID;
		// A failure here is notified and logged, but the method still returns true, and
		// hostGroupMap keeps the groups added before the failure. A repeated id replaces the
		// earlier entry.
		try {
			lst = sda.getHostGroups();
			for(HostGroup group : lst)
	    {
				String groupId = group.getId();
				if(group.isDefaultGroup())
					defaultHostGroupId = groupId;
				hostGroupMap.put(groupId, group);
	    }
		} catch (SanModelException e) {
			msg =  " Exception while retreiving HostGroups ";
			nSink.add(new Notification(e));
			log.error(msg,e);
		}
		return true;
	}

	/** Check if an initiator has been unconfigured
	 * @param initiatorId to test
	 * @return true if initiatorId is in unconfigured list.
	 */
	public boolean isUnconfiguredInitiator(String initiatorId)
	{
		// Requires a successful getPortMappingInfo call; before that, unconfiguredPorts is null.
		return unconfiguredPorts.contains(initiatorId);
	}

	/** Check if an initiator has been configured.
	 * @param initiatorId to test
	 * @return true if this initiator has been assigned to a host.
	 */
	public boolean isConfiguredInitiator(String initiatorId)
	{
		return portHostMap.containsKey(initiatorId);
	}
	/** Obtain the host for an initiator.
	 * @param iId id for initiator to test
	 * @return The host this initiator is associated with.
	 */
	public Host getHostForInitiator(String iId)
	{
		if((iId != null) && (portHostMap.containsKey(iId)))
		  return portHostMap.get(iId);
		else
			return null;
	}

	/** Get the HostGroup with this id.
	 * @param hostGroupId to search for.
	 * @return the host group associated with the id.
	 */
	public HostGroup getHostGroup(String hostGroupId)
	{
		if((hostGroupId != null) && (hostGroupMap.containsKey(hostGroupId)))
		  return hostGroupMap.get(hostGroupId);
		else
			return null;
	}
	/**
	 * Find next LUN to use.
	 *
	 * @param targetId Id of an object to be mapped (host or hostgroup).
	 *
	 * @return the lowest LUN below 256 not yet used by the target, which is
	 *         then marked as in use, or NO_LUN_AVAILABLE if all are taken.
	 */
	public int findNextAvailableLun(String targetId)
	{
		List<Integer> lunList;
    // A target with no entry gets a new list stored in the shared map, so the LUN reserved below
    // is seen by later calls.
    if(lunsInUseMap.containsKey(targetId))
    	lunList = lunsInUseMap.get(targetId);
    else
    {
    	lunList = new ArrayList<Integer>();
    	lunsInUseMap.put(targetId, lunList);
    }
		// Picks the lowest free LUN. For example, with {0, 1, 3} in use it returns 2 and records
		// it.
		for(int lun = 0; lun < 256; ++lun)
		{
	    if(!lunList.contains(lun))
	    {
	    	lunList.add(lun);
	    	return lun;
	    }
		}
		return NO_LUN_AVAILABLE;
	}
	/** Get the HostGroup associated with a host.
	 * @param host Host to search for
	 * @return A HostGroup with an Id matching the host's group id,
	 *         or null if not found.
	 */
	public HostGroup getGroupForHost(Host host)
	{
		String hostId = host.getId();
		String hostGroupId = host.getGroupId();
		if( (hostGroupId != null) && (hostGroupMap.containsKey(hostGroupId)))
		  return hostGroupMap.get(hostGroupId);
		else
		{
			log.warning(String.format("No host group ID found for host %s",
					                      hostId));
			return null;
		}
	}
	/**
	 * @return The sda for this mapping.
	 */
	public StorageDeviceAccessor getSda() {
		return sda;
	}
	/** Finds a host that matches a given id.
	 * @param nS where to send error notifications.
	 * @param id to match
	 * @return the host, or null if no host found
	 */
	public Host getHost(NotificationSink nS, String id)
	{
		List<Host> hosts = null;
		try {
			hosts = sda.getHosts();
		} catch (SanModelException e1) {
			String msg = " Exception while retreiving hosts ";
			nS.add(new Notification(e1));
			log.error(msg,e1);
			return null;
		}
		for(Host h : hosts)
		    if(h.getId().equals(id))
		    	return h;
		return null;
	}
	/** Add a lun to the set in use by a HostGroup or a Host (the two
	 *  types that an AsyncMirrorGroup can be mapped to.
	 * @param nS where to send error notifications.
	 * @param mappingObject  Host or HostGroup with that lun in use.
	 * @param lun
	 */
	public void addLunInUse(NotificationSink nS, @SuppressWarnings("rawtypes") ManagedObject mappingObject,
                          int lun)
	{
    Host host = null;
    HostGroup group = null;
    // Anything that is not a Host is cast to HostGroup, so any other type throws
    // ClassCastException. A Host's LUN also counts for its group when that group is in
    // hostGroupMap.
    if(mappingObject instanceof Host)
    {
    	host = (Host)mappingObject;
      group = getHostGroup(host.getGroupId());
    }
    else
    	group = (HostGroup)mappingObject;
    List<Integer> lunsInUse = null;
    if(host != null)
    {
	    // The list is created on first use, and the contains check keeps each LUN only once.
	    lunsInUse = lunsInUseMap.computeIfAbsent(host.getId(), k -> new ArrayList<Integer>());
	    if(!lunsInUse.contains(lun))
	    	lunsInUse.add(lun);
      // Add lun to host
	    lunsInUse = lunsInUseMap.get(host.getId());
	    if(!lunsInUse.contains(lun))
	    	lunsInUse.add(lun);
    }
    if(group != null)
    {
      // Add lun to host group
      lunsInUse = lunsInUseMap.computeIfAbsent(group.getId(), k -> new ArrayList<Integer>());
      if(!lunsInUse.contains(lun))
      	lunsInUse.add(lun);
      // Add lun to hosts in host group
      String gId = group.getId();
      List<Host> hosts = null;
  		try {
  			hosts = sda.getHosts();
  			// Every host in the group is marked with the LUN. A host without its own list falls
  			// back to the list keyed by its group id, which was filled just above.
  			for(Host h : hosts)
  			{
  			  host = h;
	        if(gId.equals(host.getGroupId()))
	        {
	      	  lunsInUse = lunsInUseMap.get(host.getId());
	          if(lunsInUse == null)
	            lunsInUse = lunsInUseMap.get(host.getGroupId());
	          if(!lunsInUse.contains(lun))
	          	lunsInUse.add(lun);
	        }
  			}
  		} catch (SanModelException e1) {
  			String msg = " Exception while retreiving hosts ";
  			nS.add(new Notification(e1));
  			log.error(msg,e1);
  			return;
  		}
    }
	}
}

package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.exceptions.CodeType;
import com.loem.devicemgt.exceptions.MsgInfo;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.Host;
import com.loem.devicemgt.model.HostGroup;
import com.loem.devicemgt.model.LunMapping;
import com.loem.devicemgt.model.ManagedObject;
import com.loem.devicemgt.model.MappableObject;
import com.loem.devicemgt.model.Volume;
import com.soltevo.apg.sra.svc.device.DeviceMapping;
import com.soltevo.apg.sra.svc.device.StorageDeviceAccessor;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationSink;
import com.soltevo.apg.sra.svc.notif.NotificationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for handlers that map and unmap volumes. Every operation here holds the lock of arraySda's
 * storage device.
 */
public abstract class MappingHandler extends RequestHandler {

	private static final String INDENT = "    ";

	public MappingHandler(PeerArrayRequirement par) {
		super (par);
	}

	protected void mapToObjects (NotificationSink nS,
			String volWwn, List<String> objectIds) {

	}

	/**
	 * Treats every id as an initiator port id.
	 */
	protected void mapToPorts (NotificationSink nS,
			String volWwn, List<String> initiatorIds) {
		mapToPorts(nS, volWwn, initiatorIds, true);
	}

	/**
	 * Maps the volume to the host or host group of each id.
	 * @param nS - NotificationSink
	 * @param volWwn - String
	 * @param ids - initiator ids, or host/group ids when portIds is false
	 * @param portIds - boolean
	 */
	protected void mapToPorts (NotificationSink nS,
			String volWwn, List<String> ids, boolean portIds) {

		// The lock is held for the whole loop, so finding a free lun and adding the mapping don't
		// interleave with unmap or isAlreadyMapped on the same device.
		synchronized(arraySda.getStorageDevice()) {
			log.trivia ("mapping "+volWwn+" on "+arrayName);
			
			// Objects mapped during this call. A later id that resolves to the same host or group,
			// such as a second initiator of one host, is skipped as redundant.
			List<ManagedObject> mappingObjs = new ArrayList<ManagedObject>();
			idLoop: for (String id : ids) {
				// Port mapping info is reloaded for every id. An error while loading ends the
				// whole call.
				DeviceMapping dm = new DeviceMapping(arraySda);
				dm.getPortMappingInfo(nS);
				if (nS.hasError())
					return;
				ManagedObject mappingObject = null;
				Host host = null;
				HostGroup group = null;
				String hostId = "none";
				String groupId = "none";
				String hostName = "none";

				if (portIds) {
					// from a port id we can check for
					// 1. valid port
					// 2. unconfigured port
					//
					log.trivia(String.format("looking for initiator %s", id));

					// An unconfigured or unconnected port only adds a notification and moves on to
					// the next id.
					if (dm.isUnconfiguredInitiator(id)) {
						Notification n = new Notification(NotificationType.UNCONFIGURED_INITIATOR_PORT);
						n.addArgument(ArgumentType.PortId, id);
						n.addArgument(ArgumentType.ArrayName, arrayName);
						nS.add(n);
						continue idLoop;
					}

					if (!dm.isConfiguredInitiator(id)) {
						Notification n = new Notification(NotificationType.UNCONNECTED_INITIATOR_PORT);
						n.addArgument(ArgumentType.PortId, id);
						nS.add(n);
						continue idLoop;
					}

					// if we've found the port, then look for a host

					host = dm.getHostForInitiator(id);

					group = dm.getHostGroup(host.getGroupId());
					hostId = host.getId();
					hostName = host.getName();
					String groupName = "none";
					if (group != null) {
						groupName = group.getName();
						groupId = group.getId();
					}
					mappingObject = host;
					// When the host belongs to a group, the group is mapped instead of the host.
					if (group != null) {
						mappingObject = group;
						log.info(String.format("choosing group %s (%s) instead of host %s (%s) to map initiatorId %s",
								groupName, groupId, hostName, hostId, id));
					} else {
						log.info(String.format("choosing host %s (%s) to map initiatorId %s",
								hostName, hostId, id));
					}
				}
				else {
					log.trivia(String.format("looking for host or hostgroup %s", id));
					// there is no port and we're linking a volume to a host or to a group
					host = dm.getHost(nS, id);

					if (nS.hasError())
						return;

					if (host != null) {
						log.info(String.format("found host %s", host.getName()));
						mappingObject = host;
						hostId = host.getId();
						hostName = host.getName();
					}

					else {
						group = dm.getHostGroup (id);

						if (group == null) {
							Notification n = new Notification(NotificationType.UNRECOGNIZED_HOST_OR_GROUP_ID);
							n.addArgument(ArgumentType.HostOrGroupId, id);
							nS.add(n);
							continue idLoop;

						}

						log.info(String.format("found host group %s", group.getName()));
						mappingObject = group;
						groupId = group.getId();
					}
				}
				if (mappingObjs.contains(mappingObject)) {
					log.info("redundant mapping "+id);
					continue idLoop;
				}

				MappableObject mappable ;
				try {
					// Every id concerns the same volume, so a failed lookup or a missing volume
					// ends the whole call rather than just this id.
					mappable = arraySda.findMappableObjectByWwn(volWwn);
				} catch (SanModelException e1) {
					String context = String.format("retreiving mappable object with id %s", volWwn);
					Notification err = new Notification (e1);
					nS.add(err);
					log.error(context);
					return;
				}

				if (mappable == null) {
					Notification n = new Notification(NotificationType.VOLUME_NOT_FOUND);
					n.addArgument(ArgumentType.ArrayName, arrayName);
					n.addArgument(ArgumentType.VolumeId, volWwn);
					nS.add(n);
					return;
				}
				String volName = mappable.getName();

				List<LunMapping> currentMappings = mappable.getListOfMappings();
				// we need to know before we map if the volume is already mapped
				// to a host.
				log.trivia(String.format("current mappings for %s:", volName));
				boolean found = false;
				boolean done = false;
				// found only controls the "none" log line. done is set when any existing mapping
				// already targets this host or group, and the id is then skipped.
				for (LunMapping mapping : currentMappings) {
					String tgtId = mapping.getTargetId();
					log.trivia(INDENT+tgtId);
					found = true;
					if (tgtId.equals(hostId) || tgtId.equals(groupId)) {
						Notification n = new Notification(NotificationType.REDUNDANT_MAPPING);
						n.addArgument(ArgumentType.HostName, hostName);
						n.addArgument(ArgumentType.PortId, id);
						n.addArgument(ArgumentType.VolumeName, volName);
						nS.add(n);
						done = true;
					}
				}
				if (!found)
					log.trivia(INDENT+"none");
				if (done)
					continue idLoop;

				// A result of -1 means no free lun is left. The remaining ids are not tried, and
				// notifications already added stay in the sink.
				int lun = dm.findNextAvailableLun (mappingObject.getId());
				if (lun == -1) {
					// no more free lun ids.  exit attempts to assign
					// lun ids to other ports
					Notification e = new Notification(NotificationType.NO_FREE_LUN);
					e.addArgument(ArgumentType.ArrayName, arrayName);
					e.addArgument(ArgumentType.VolumeName, volName);
					nS.add(e);
					break idLoop;
				}

				try {
					arraySda.addLunMapping(mappingObject, lun, mappable);


					// The object is recorded only after addLunMapping succeeded. An error from
					// addLunInUse stops the loop after the mapping was added.
					mappingObjs.add(mappingObject);

					dm.addLunInUse (nS, mappingObject, lun);
					if (!nS.hasError())
						log.info(String.format("%s mapped to lun %d on host %s",
								volName, lun, hostName));
					else
						break idLoop;
				} catch (SanModelException e) {
					MsgInfo msgInfo = e.getMsgInfo();
					CodeType codeType = msgInfo.getCodeType();
					long code = msgInfo.getCode();
					// SymbolRetCode 62 only adds an "already taken" log line. Every
					// SanModelException adds a notification and stops the loop.
					if (codeType.equals(CodeType.SymbolRetCode) && code == 62) {
						log.error(String.format("lun %d already taken on %s", lun, hostName));
					}
					Notification err = new Notification (e);
					nS.add(err);
					log.error (String.format(
							"Exception while adding to lun %d on %s", lun, hostName));
					break idLoop;
				}
			}
		}
	}

	/**
	 * Deletes every lun mapping of the volume on the given array.
	 * @param nS - NotificationSink
	 * @param volWWN - String
	 * @param sda - StorageDeviceAccessor
	 */
	protected void unmap (NotificationSink nS,
			String volWWN,
			StorageDeviceAccessor sda) {

		// Deletes every mapping in sda whose volume id matches, whatever its target. The first
		// exception stops further deletes and adds one notification.
		synchronized(arraySda.getStorageDevice()) {
			try {
				Volume volToUnmap = sda.findVolumeByWwn(volWWN);

				String volId = volToUnmap.getId(); 
				log.trivia ("attempting unmap of volume "+volToUnmap.getName()+
						" "+volId+" on array "+sda.getName());

				List<LunMapping> lunMappings = sda.getLunMappings();
				for (LunMapping mapping : lunMappings) {
					String volumeId = mapping.getVolumeId();
					log.trivia("    cf "+volumeId);
					if (volumeId.equals(volId)) {
						log.trivia("     deleting mapping of lun "+mapping.getLun()+
								" from "+mapping.getTargetId());
						sda.deleteLunMapping(mapping);
					}
				}
			} catch (SanModelException e) {
				String msg = "Exception while unmpping volume "+volWWN;
				Notification n = new Notification (e);
				log.error (msg);
				nS.add(n);
			}		
		}
	}
	
	/**
	 * isAlreadyMapped:  Determines if the volume is already mapped
	 * to the host or host group of one of the given initiators, or to one of the given hosts or groups.
	 * @param nS - NotificationSink
	 * @param volWwn - String
	 * @param ids - initiator ids, or host/group ids when portIds is false
	 * @param portIds - boolean
	 * @return boolean
	 */
	public boolean isAlreadyMapped (NotificationSink nS, String volWwn, 
			List<String> ids, boolean portIds) {
		// Returns true at the first mapping that targets a resolved host or group, after adding a
		// REDUNDANT_MAPPING notification. Any error returns false, as does finding no match.
		synchronized(arraySda.getStorageDevice()) {
			idLoop: for (String id : ids) {
				DeviceMapping dm = new DeviceMapping(arraySda);
				dm.getPortMappingInfo(nS);
				if (nS.hasError())
					return false;
				Host host = null;
				HostGroup group = null;
				String hostId = "none";
				String groupId = "none";
				String hostName = "none";

				// With host or group ids, the id is compared as both host id and group id, and no
				// group lookup is done.
				if (!portIds) {
					// a host or group id is itself the target of a mapping
					hostId = id;
					groupId = id;
				}
				// from a port id we can check for
				// 1. valid port
				// 2. unconfigured port
				//
				else if (dm.isUnconfiguredInitiator(id)) {
					Notification n = new Notification(NotificationType.UNCONFIGURED_INITIATOR_PORT);
					n.addArgument(ArgumentType.PortId, id);
					n.addArgument(ArgumentType.ArrayName, arrayName);
					nS.add(n);
					continue idLoop;
				}

				else if (!dm.isConfiguredInitiator(id)) {
					Notification n = new Notification(NotificationType.UNCONNECTED_INITIATOR_PORT);
					n.addArgument(ArgumentType.PortId, id);
					nS.add(n);
					continue idLoop;
				}

				// if we've found the port, then look for a host
				else {
					host = dm.getHostForInitiator(id);

					group = dm.getHostGroup(host.getGroupId());
					hostId = host.getId();
					hostName = host.getName();
				}

				if (group != null) {
					groupId = group.getId();
				}

				MappableObject mappable ;
				try {
					mappable = arraySda.findMappableObjectByWwn(volWwn);
				} catch (SanModelException e1) {
					String context = String.format("retreiving mappable object with id %s", volWwn);
					Notification err = new Notification (e1);
					nS.add(err);
					log.error(context);
					return false;
				}

				if (mappable == null) {
					Notification n = new Notification(NotificationType.VOLUME_NOT_FOUND);
					n.addArgument(ArgumentType.ArrayName, arrayName);
					n.addArgument(ArgumentType.VolumeId, volWwn);
					nS.add(n);
					return false;
				}
				String volName = mappable.getName();

				List<LunMapping> currentMappings = mappable.getListOfMappings();
				// we need to know before we map if the volume is already mapped
				// to a host.
				log.trivia(String.format("current mappings for %s:", volName));
				for (LunMapping mapping : currentMappings) {
					String tgtId = mapping.getTargetId();
					log.trivia(INDENT+tgtId);
					if (tgtId.equals(hostId) || tgtId.equals(groupId)) {
						Notification n = new Notification(NotificationType.REDUNDANT_MAPPING);
						n.addArgument(ArgumentType.HostName, hostName);
						n.addArgument(ArgumentType.PortId, id);
						n.addArgument(ArgumentType.VolumeName, volName);
						nS.add(n);

						return true;
					}
				}
			}
			return false;
		}
	}
}

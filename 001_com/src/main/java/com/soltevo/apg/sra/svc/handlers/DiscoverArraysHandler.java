package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.soltevo.apg.sra.svc.config.Key;
import com.vmware.srm.v2.response.Array;
import com.vmware.srm.v2.response.ArrayModel;
import com.vmware.srm.v2.response.Arrays;
import com.vmware.srm.v2.response.PeerArrays;
import com.vmware.srm.v2.response.ReplicationSoftware;

import java.util.List;
import java.util.Map;

/**
 * Reports the local array with its peers. Both peer spec and peer communication are required
 * (PeerArrayRequirement.YES).
 */
public class DiscoverArraysHandler extends RequestHandler {
	public static final String ALL__ZEROES_WWN =
			"00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00";

	public static final String MODULE_NAME =
			DiscoverArraysHandler.class.getSimpleName();

	public DiscoverArraysHandler() {
		super(PeerArrayRequirement.YES, false);
	}

	@Override
	public void go() throws SanModelException {
		setupArrayAccess();

		// If array access setup reported an error, return before any Arrays element is set on the
		// response.
		if (nSink.hasError())
			return;

		response.setArrays(new Arrays());
		List<Array> arrays =
		response.getArrays().getArray();

		Array array = new Array();
		String wwn = arraySda.getWwn();
		log.trivia(String.format("array id/wwn = %s", wwn));
		array.setId(wwn);

		String name = arraySda.getName();
		array.setName(name);
		log.trivia(String.format("array name = %s", name));

		ArrayModel model = new ArrayModel();
		array.setModel(model);
		model.setName(arraySda.getModelName());

		String vendorID = arraySda.getVendorId();
		log.trivia(String.format("array vendor ID = %s", vendorID));
		// The vendor comes from config, not from the array; the vendor ID read above is only
		// logged.
		model.setVendor(config.getLocalizable(Key.VendorName));

		ReplicationSoftware repSw = new ReplicationSoftware();
		array.setReplicationSoftware(repSw);
		repSw.setName("RVM");
		repSw.setVersion(arraySda.getFirmware());

		array.setPeerArrays(new PeerArrays());
		List<PeerArrays.PeerArray> peers =
				array.getPeerArrays().getPeerArray();

		List<String> remoteArrayIds = arraySda.getRemoteArrayIds();
		boolean found = false;
		// Ids equal to ALL__ZEROES_WWN are skipped, and only other ids set found.
		for (String remArrayId : remoteArrayIds) {
			if (remArrayId.equals(ALL__ZEROES_WWN))
				continue;
			found = true;
			PeerArrays.PeerArray peer = new PeerArrays.PeerArray();
			peer.setId(remArrayId);
			String msg = String.format("Peer id =%s", remArrayId);
			log.info(msg);
			peers.add(peer);
		}

		// Fallback for when no remote id passed the filter. It applies only to iSCSI arrays with a
		// peer accessor, and it adds peerWWN at most once because of the break.
		if (!found) {
			log.info(" Array "+arraySda.getName()+" doesn't contain remote array info");
			if (arraySda.isIscsiArray()) {
				log.info(" Array "+arraySda.getName()+" is iSCSI array");
				if (peerSda != null) {
					// report the peer once if any mirror group points at it
					Map<AsyncMirrorGroup, List<AmgMember>> amgMap = arraySda.getAmgsAndMembers(peerWWN);
					for(AsyncMirrorGroup amg : amgMap.keySet()) {
						if(amg.getRemoteArrayWwn() != null && amg.getRemoteArrayWwn().equals(peerWWN)) {
							String remArrayId = peerWWN;
							PeerArrays.PeerArray peer = new PeerArrays.PeerArray();
							peer.setId(remArrayId);
							String msg = String.format("Peer id =%s", remArrayId);
							log.info(msg);
							peers.add(peer);
							break;
						}
					}
				}
			}
		}
		arrays.add(array);
	}
}

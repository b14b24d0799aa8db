/*
 * Builds the adapter capabilities response from four parts: a fixed replication software entry,
 * one array model per configured supported array, the feature set, and the list of supported
 * commands. Config decides the supported arrays, the vendor name and whether consistency groups
 * are advertised; everything else is constant. The capabilities object is attached to the response
 * first and then filled in place, so each later step only adds to its nested lists.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.soltevo.apg.sra.svc.config.Key;
import com.soltevo.apg.sra.svc.config.arrays.ArrayModelType;
import com.soltevo.apg.sra.svc.config.data.LocalizationType;
import com.vmware.srm.v2.response.AdapterCapabilities;
import com.vmware.srm.v2.response.ArrayModel;
import com.vmware.srm.v2.response.ArrayModels;
import com.vmware.srm.v2.response.Command;
import com.vmware.srm.v2.response.CommandName;
import com.vmware.srm.v2.response.Commands;
import com.vmware.srm.v2.response.DeviceIdentification;
import com.vmware.srm.v2.response.EmptyElement;
import com.vmware.srm.v2.response.Features;
import com.vmware.srm.v2.response.LocaleElement;
import com.vmware.srm.v2.response.Locales;
import com.vmware.srm.v2.response.Localizable;
import com.vmware.srm.v2.response.Protocol;
import com.vmware.srm.v2.response.ReplicationSoftware;
import com.vmware.srm.v2.response.ReplicationSoftwares;

import java.util.List;

public class QueryCapabilitiesHandler extends RequestHandler {
	
	@Override
	public void go() {
		
		AdapterCapabilities capabilities = new AdapterCapabilities();
		
		response.setAdapterCapabilities(capabilities);
		
		ReplicationSoftwares replSws = new ReplicationSoftwares();
		capabilities.setReplicationSoftwares(replSws);
		List<ReplicationSoftware> rsList = replSws.getReplicationSoftware();
		// Exactly one replication software entry is reported, with fixed name and version strings
		// rather than values from config.
		ReplicationSoftware repSw = new ReplicationSoftware();
		repSw.setName("see");
		repSw.setVersion("http://www.vmware.com/pdf/srm_storage_partners.pdf");
		rsList.add(repSw);
		
		ArrayModels arrayModels = new ArrayModels();
		capabilities.setArrayModels(arrayModels);
		List<ArrayModel> aList = arrayModels.getArrayModel();
		List<ArrayModelType> suppArrays = config.getSupportedArrays();
		// The vendor Localizable is fetched once, and the same instance is shared by every array
		// model; an empty supported-array list yields an empty ArrayModels element.
		Localizable vendor = config.getLocalizable(Key.VendorName);
		for (ArrayModelType suppArray : suppArrays) {
			ArrayModel model = new ArrayModel();
			model.setName(suppArray.getName());
			model.setVendor(vendor);
			aList.add(model);
		}
		
		Features features = new Features();
		capabilities.setFeatures(features);
		
		// Consistency groups are the only feature that depends on config; the EmptyElement acts as
		// a presence marker, and when the config flag is off the element is left unset.
		if (config.getConfigData().isSupportCgGroups())
			features.setConsistencyGroups(new EmptyElement());
		features.setDeviceIdentification(DeviceIdentification.WWN);
		features.setDynamicAccessRestriction(new EmptyElement());
		Features.Protocols protocols = new Features.Protocols();
		features.setProtocols(protocols);
		List<Protocol> protocolList = protocols.getProtocol();
		protocolList.add(Protocol.FC);
		protocolList.add(Protocol.I_SCSI);
		
		Commands commands = new Commands();
		capabilities.setCommands(commands);
		
		List<Command> cmdList = commands.getCommand();
		
		addCommand(cmdList, CommandName.QUERY_INFO);
		
		// QUERY_STRINGS is built by hand instead of through addCommand because it must carry a
		// Locales list; only one locale is added.
		Command cmd = new Command();
		cmd.setName(CommandName.QUERY_STRINGS);
		cmd.setLocales(new Locales());
		List<LocaleElement> locEles = cmd.getLocales().getLocale();
		LocalizationType en = new LocalizationType();
		en.setCountry("US");
		en.setLanguage("en");
		addLocale(locEles, en);
		
		log.trivia("NOT Reporting locales other than en_US");
		
		cmdList.add(cmd);
		
		addCommand(cmdList, CommandName.QUERY_CAPABILITIES);
		addCommand(cmdList, CommandName.QUERY_ERROR_DEFINITIONS);
		addCommand(cmdList, CommandName.QUERY_CONNECTION_PARAMETERS);
		addCommand(cmdList, CommandName.QUERY_REPLICATION_SETTINGS);
		addCommand(cmdList, CommandName.SYNC_ONCE);
		addCommand(cmdList, CommandName.QUERY_SYNC_STATUS);
		addCommand(cmdList, CommandName.DISCOVER_ARRAYS);
		addCommand(cmdList, CommandName.DISCOVER_DEVICES);
		addCommand(cmdList, CommandName.CHECK_TEST_FAILOVER_START);
		addCommand(cmdList, CommandName.TEST_FAILOVER_START);
		addCommand(cmdList, CommandName.TEST_FAILOVER_STOP);
		addCommand(cmdList, CommandName.CHECK_FAILOVER);
		addCommand(cmdList, CommandName.FAILOVER);
		addCommand(cmdList, CommandName.REVERSE_REPLICATION);
		addCommand(cmdList, CommandName.RESTORE_REPLICATION);
	}

	/**
	 * Only the language becomes the locale id, so the en/US type yields the id "en" and its
	 * country is dropped.
	 */
	private void addLocale(List<LocaleElement> locEles, LocalizationType lType) {
		
		LocaleElement locEle = new LocaleElement();
		locEle.setId(lType.getLanguage());
		locEles.add(locEle);
	}
	
	/**
	 * Adds a command with just its name set, for commands that need no extra elements.
	 */
	private void addCommand(List<Command> cmdList, CommandName name) {
		Command cmd = new Command();
		cmd.setName(name);
		cmdList.add(cmd);
	}
}

/*
 * Builds the connection parameters response with one Connection per CnxSpecType value, in the
 * enum's declaration order. Each connection offers two address fields and, when config requires
 * it, a password field.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.soltevo.apg.sra.svc.config.IpAddrName;
import com.soltevo.apg.sra.svc.config.Key;
import com.soltevo.apg.sra.svc.device.CnxSpecType;
import com.vmware.srm.v2.response.AdapterConnectionParameters;
import com.vmware.srm.v2.response.Addresses;
import com.vmware.srm.v2.response.Connection;
import com.vmware.srm.v2.response.NamedParameter;
import com.vmware.srm.v2.response.Parameter;

import java.util.List;

public class QueryConnectionParametersHandler extends RequestHandler {
	@Override
	public void go() {
		AdapterConnectionParameters acp = new AdapterConnectionParameters();
		response.setAdapterConnectionParameters(acp);
		
		// The password flag is read once here and passed to each connection, so all connections
		// agree on it.
		boolean passwordRequired = config.getBoolean(Key.PasswordRequired);
		for (CnxSpecType type : CnxSpecType.values()) {
			acp.getConnection().add(createConnection(type, passwordRequired));
		}
	}
	
	private Connection createConnection(CnxSpecType type, boolean passwordRequired) {
		
		Connection c = new Connection();
		c.setId(type.name());
		// Only Array and PeerArray get a title and hint; any other spec type yields a connection
		// with only its id, addresses and optional password.
		switch (type) {
		case Array:
			c.setTitle(config.getLocalizable(Key.ConnectionParamsTitle));
			c.setHint(config.getLocalizable(Key.ConnectionParamsHint));
			break;
		case PeerArray:
			c.setTitle(config.getLocalizable(Key.PeerParamsTitle));
			c.setHint(config.getLocalizable(Key.PeerParamsHint));
			break;
		default:
			break;
		}

		Addresses addresses = new Addresses();
		c.setAddresses(addresses);
		List<NamedParameter> aList = addresses.getAddress();

		// Both address parameters use the IpAddrName constant names as ids, IP1 then IP2.
		NamedParameter np = new NamedParameter();
		np.setTitle(config.getLocalizable(Key.IpAddr1));
		np.setHint(config.getLocalizable(Key.IpAddr1Hint));
		np.setId(IpAddrName.IP1.name());
		aList.add(np);

		np = new NamedParameter();
		np.setTitle(config.getLocalizable(Key.IpAddr2));
		np.setHint(config.getLocalizable(Key.IpAddr2Hint));
		np.setId(IpAddrName.IP2.name());
		aList.add(np);

		// Without the flag, no password element is set at all.
		if (passwordRequired) {
			Parameter p = new Parameter();
			p.setTitle(config.getLocalizable(Key.Password));
			p.setHint(config.getLocalizable(Key.PasswordHint));
			c.setPassword(p);
		}
		
		return c;
	}
}

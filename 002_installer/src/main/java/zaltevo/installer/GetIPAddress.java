/*
 * Looks up the local host address, stores its IP text in HOST_IP_ADDRESS and its canonical name in
 * HOST_FQDN, and prints these along with any other addresses that "localhost" resolves to.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * GetIPAddress custom code class
 *
 * Use the Java InetAddress class
 * Put the value into a variable so it can be
 * displayed using $HOST_IP_ADDRESS$
 */
public class GetIPAddress extends CustomCodeAction {
	public void install(InstallerProxy ip) throws InstallException {

		try {
			// If this lookup throws UnknownHostException, neither variable is set and only a
			// message goes to standard error.
			InetAddress address = InetAddress.getLocalHost();
			System.out.println("main Local IP Address : "
					+ address.getHostAddress());
			System.out.println("main Local hostname   : "
					+ address.getHostName());
			System.out.println("Full Domain Name      : "
					+ address.getCanonicalHostName());
			System.out.println();
			ip.setVariable("HOST_IP_ADDRESS", address.getHostAddress());
			ip.setVariable("HOST_FQDN", address.getCanonicalHostName());

			// Also print the other local addresses
			InetAddress[] ipAddrs = InetAddress.getAllByName("localhost");
			for (int i = 0; i < ipAddrs.length; i++) {
				// Entries equal to the primary address are skipped, so only alternative addresses
				// are printed. A failure in getAllByName happens after both variables have already
				// been set.
				if (!ipAddrs[i].equals(address)) {
					System.out.println("alt  Local IP Address : " + ipAddrs[i].getHostAddress());
					System.out.println("alt  Local hostname   : " + ipAddrs[i].getHostName());
					System.out.println();
				}
			}
		} catch (UnknownHostException e) {
			System.err.println("Can't detect localhost : " + e);
		}// catch (UnknownHostException e)
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	public String getInstallStatusMessage() {
		return "";
	}

	public String getUninstallStatusMessage() {
		return "";
	}
}

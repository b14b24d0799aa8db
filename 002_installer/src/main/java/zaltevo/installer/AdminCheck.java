/*
 * Asks the installer's security service whether the current user is an administrator, and
 * publishes the answer as the ISADMIN variable ("TRUE" or "FALSE") for later installer steps.
 */
package zaltevo.installer;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.security.SecurityService;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * AdminCheck custom code class
 *
 * The SecurityService checks if the user running the installer is root or
 * equivalent
 */
public class AdminCheck extends CustomCodeAction {
	public void install(InstallerProxy ip) throws InstallException {
		System.err.println("Checking for Admin Privs...");
		SecurityService svc = (SecurityService) ip.getService(SecurityService.class);
		// Starts as true, so if the service call throws ServiceException, only the stack trace is
		// printed and ISADMIN still ends up "TRUE". Uninstall does nothing.
		boolean isAdmin = true;
		try {
			isAdmin = svc.isCurrentUserAdmin();
		} catch (ServiceException e) {
			System.err.println("Something went wrong in the Admin Privileges check.  Returning true");
			e.printStackTrace();
		}
		ip.setVariable("ISADMIN",(isAdmin)?"TRUE":"FALSE");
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

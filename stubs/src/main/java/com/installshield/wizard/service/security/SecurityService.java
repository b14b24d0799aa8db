// Stand-in for InstallShield's SecurityService: tells whether the user running the installer is an administrator.
package com.installshield.wizard.service.security;

import com.installshield.wizard.service.ServiceException;

public interface SecurityService {
	boolean isCurrentUserAdmin() throws ServiceException;
}

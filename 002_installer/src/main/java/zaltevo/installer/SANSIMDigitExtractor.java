package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class SANSIMDigitExtractor extends CustomCodeAction
{
	public SANSIMDigitExtractor()
	{
		super();
	}

	private static final String INSTALLER_VERSION = "$INSTALLER_VERSION$";
	private static final String SANSIM_DIGIT = "SANSIM_DIGIT";

	public
	void
	install(InstallerProxy ip)
		throws InstallException
	{
		String installer_string = ip.substitute(INSTALLER_VERSION);

		// Only the second character of the substituted version is kept. A string shorter than two
		// characters throws StringIndexOutOfBoundsException, and install does not catch it.
		String sansim_digit = installer_string.substring(1,2);

		ip.setVariable(SANSIM_DIGIT, sansim_digit);
	}

	public
	void
	uninstall(UninstallerProxy up)
		throws InstallException
	{
	}

	/****
		String to describe to the user what this custom code is
		currently doing. Displayed to the user in a progress bar.
	****/
	public
	String
	getInstallStatusMessage()
	{return("");}

	public
	String
	getUninstallStatusMessage()
	{return ("");}
}

package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class TrimVariableValue extends CustomCodeAction
{
	public TrimVariableValue()
	{
		super();
	}

/****String constants for Installer values ****/
	private static final String VARIABLE_PRE_TRIM = "$VARIABLE_PRE_TRIM$";
	private static final String VARIABLE_POST_TRIM = "VARIABLE_POST_TRIM";

	public
	void
	install(InstallerProxy ip)
		throws InstallException
	{
		String variable_pre_trim = ip.substitute(VARIABLE_PRE_TRIM);

		// trim strips only leading and trailing characters at or below U+0020, so spaces inside
		// the value stay.
		String variable_post_trim = variable_pre_trim.trim();

		// The ### markers show any leading or trailing whitespace in the console output.
		System.out.println("Pre Trim: ###" + variable_pre_trim + "###");
		System.out.println("Post Trim: ###" + variable_post_trim + "###");

		ip.setVariable(VARIABLE_POST_TRIM, variable_post_trim);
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

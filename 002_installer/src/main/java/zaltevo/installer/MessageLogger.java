/*
 * Writes the text of $LOG_THIS_MESSAGE$ to the installer log through the CustomError service, with
 * a fixed description and remedial text, and does not abort the installation.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class MessageLogger extends CustomCodeAction
{
    public void install(InstallerProxy ip) throws InstallException
    {
        CustomError ce =
            (CustomError)ip.getService(CustomError.class);
        ce.appendError(ip.substitute("$LOG_THIS_MESSAGE$"),
					   98);
		ce.setLogDescription("Installation: ");
		ce.setRemedialText("Please check the detailed log for more information.");
		// log() comes after the setters so the entry carries the description and remedial text set
		// just above.
		ce.log();
    }

    public void uninstall(UninstallerProxy up) throws InstallException
    {}

    public String getInstallStatusMessage()
    {
        return null;
    }

    public String getUninstallStatusMessage()
    {
        return null;
    }
}

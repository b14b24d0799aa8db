/*
 * Collects the installer version and nine package versions and publishes them as installer
 * variables. Each value is first taken from the matching installer variable and then replaced line
 * by line from the bundled version.txt resource. If reading fails, every value is reset to an
 * empty string and the exception text is stored in a variable named for the kind of exception. The
 * ten setVariable calls at the end run whichever path the reading took.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;

public class VersionReader extends CustomCodeAction
{
    public VersionReader()
    {
        super();
    }

    public void install(InstallerProxy ip)
    throws InstallException
    {
        String installerVersion   = "";
        String clientVersion      = "";
        String agentVersion       = "";
        String utilVersion        = "";
        String mppVersion         = "";
        String mpioVersion        = "";
        String runtimeVersion     = "";
        String esmVersion         = "";
        String fwupgradeVersion   = "";
        String firmwareVersion    = "";
        BufferedReader inst_br    = null;

        // The resource URL is resolved before the try; it is only copied and opened inside it.
        URL version_file          = ip.getResource("version.txt");

        // Get the installer version number
        installerVersion   = ip.substitute("$INSTALLER_VERSION$");

        // Get the current published versions for each of the packages
        clientVersion      = ip.substitute("$CLIENT_VERSION$");
        agentVersion       = ip.substitute("$AGENT_VERSION$");
        utilVersion        = ip.substitute("$UTIL_VERSION$");
        mppVersion         = ip.substitute("$MPP_VERSION$");
        mpioVersion        = ip.substitute("$MPIO_VERSION$");
        runtimeVersion     = ip.substitute("$RUNTIME_VERSION$");
        esmVersion         = ip.substitute("$ESM_VERSION$");
        fwupgradeVersion   = ip.substitute("$FWUPGRADE_VERSION$");
        firmwareVersion    = ip.substitute("$FIRMWARE_VERSION$");

        try
        {
            // The resource is copied to a local file so that FileReader can open it. If this line
            // fails, inst_br stays null, and the finally block checks for that.
            inst_br = new BufferedReader(new FileReader(ip.saveURLContentToFile(version_file)));
        
            // Reads the version file with the current version of the client, agent, and installer
            
            installerVersion   = inst_br.readLine();
            clientVersion      = inst_br.readLine();
            agentVersion       = inst_br.readLine();
            utilVersion        = inst_br.readLine();
            mppVersion         = inst_br.readLine();
            // The runtime line comes before the MPIO line in the file, the reverse of the variable
            // order above and below, so the file must keep this order. A file with fewer than ten
            // lines makes readLine return null for the remaining values, and those nulls are what
            // get stored.
            runtimeVersion     = inst_br.readLine();
            mpioVersion        = inst_br.readLine();
            esmVersion         = inst_br.readLine();
            fwupgradeVersion   = inst_br.readLine();
            firmwareVersion    = inst_br.readLine();     
        }
        catch(FileNotFoundException fnf_e)
        {
            // FileNotFoundException is caught before IOException because it is a subclass. Each
            // handler discards values already read, not just the one that failed, so the variables
            // come either all from the file or all empty.
            installerVersion    = "";
            clientVersion       = "";
            agentVersion        = "";
            utilVersion         = "";
            mppVersion          = "";
            mpioVersion         = "";
            runtimeVersion      = "";
            esmVersion          = "";
            fwupgradeVersion    = "";
            firmwareVersion     = "";

            ip.setVariable("FNF_EXCEPTION", fnf_e.toString());
        }
        catch(IOException io_e)
        {
            installerVersion    = "";
            clientVersion       = "";
            agentVersion        = "";
            utilVersion         = "";
            mppVersion          = "";
            mpioVersion         = "";
            runtimeVersion      = "";
            esmVersion          = "";
            fwupgradeVersion    = "";
            firmwareVersion     = "";

            ip.setVariable("IO_EXCEPTION", io_e.toString());
        }
        catch(Exception e)
        {
            // Any other exception gets the same reset and is recorded in OTHER_EXCEPTION, so on
            // failure exactly one of the three exception variables is set.
            installerVersion    = "";
            clientVersion       = "";
            agentVersion        = "";
            utilVersion         = "";
            mppVersion          = "";
            mpioVersion         = "";
            runtimeVersion      = "";
            esmVersion          = "";
            fwupgradeVersion    = "";
            firmwareVersion     = "";

            ip.setVariable("OTHER_EXCEPTION", e.toString());
        }
        finally
        {
            try
            {
                // Closing is skipped when the reader was never created, and a failed close is
                // ignored so it cannot undo values already read.
                if (inst_br != null)
                    inst_br.close();
            }
            catch(IOException close_e)
            {
            }
        }

        // Writes the current installer and package versions to installer vars
        ip.setVariable("INSTALLER_VERSION", installerVersion);
        ip.setVariable("CLIENT_VERSION", clientVersion);
        ip.setVariable("AGENT_VERSION", agentVersion);
        ip.setVariable("UTIL_VERSION", utilVersion);
        ip.setVariable("MPP_VERSION", mppVersion);
        ip.setVariable("MPIO_VERSION", mpioVersion);
        ip.setVariable("RUNTIME_VERSION", runtimeVersion);
        ip.setVariable("ESM_VERSION", esmVersion);
        ip.setVariable("FWUPGRADE_VERSION", fwupgradeVersion);
        ip.setVariable("FIRMWARE_VERSION", firmwareVersion);
    }

    public void uninstall (UninstallerProxy up)
    throws InstallException
    {
    }

    public String getInstallStatusMessage()
    {
        return ("");
    }

    public String getUninstallStatusMessage()
    {
        return ("");
    }
}

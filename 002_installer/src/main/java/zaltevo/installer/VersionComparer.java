/*
 * Reads the old and new package version strings from installer variables and parses both with
 * Version.valueOf. It then compares old against new and stores the enum constant name, such as
 * UPGRADE or BUILD_DOWNGRADE, in UPGRADE_TYPE.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class VersionComparer extends CustomCodeAction
{
    public VersionComparer()
    {
        super();
    }

    public void install(InstallerProxy ip) throws InstallException
    {
        String oldRel   = "";
        String oldBuid  = "";
        
        String oldVersion   = ip.substitute( "$OLD_PACKAGE_VERSION$" );
        String newVersion   = ip.substitute( "$NEW_PACKAGE_VERSION$" );

        Version oldVer;
        Version newVer;
        
        try
        {
           oldVer   = Version.valueOf(oldVersion);
           newVer   = Version.valueOf(newVersion);
        }
        catch (Exception e)
        {
            // If either string fails to parse, UPGRADE_TYPE is set to an empty string rather than
            // left unset, and no comparison is made.
            System.out.println("Bad input:");
            System.out.println("oldVersion: " + oldVersion);
            System.out.println("newVersion: " + newVersion);
            ip.setVariable("UPGRADE_TYPE", "");
            return;
        }
        
        // The old version is the receiver, so a lower new version comes back as a downgrade.
        Version.VersionCompareType compareType = oldVer.compareTo(newVer);
        
        ip.setVariable("UPGRADE_TYPE", compareType.toString() );
    }

    public void uninstall(UninstallerProxy up)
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

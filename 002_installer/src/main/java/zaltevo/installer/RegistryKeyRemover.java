/*
 * Deletes the registry key named by $KEY_TO_REMOVE$ through the SimpleRegistryManager service,
 * doing the same thing on install and on uninstall.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.IAProxy;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

public class RegistryKeyRemover extends CustomCodeAction
{
    public void install(InstallerProxy ip) throws InstallException
    {
        String keyName = ip.substitute("$KEY_TO_REMOVE$");

        removeRegistryKey(ip,keyName);
    }

    public void uninstall(UninstallerProxy up) throws InstallException
    {
        String keyName = up.substitute("$KEY_TO_REMOVE$");

        removeRegistryKey(up,keyName);
    }

    public String getInstallStatusMessage() {return "";}

    public String getUninstallStatusMessage() {return "";}

    /**
     * Takes IAProxy so that both the installer and the uninstaller proxy can share it.
     */
    private void removeRegistryKey(IAProxy p, String registryKey)
        throws InstallException
    {
        SimpleRegistryManager srm =
            (SimpleRegistryManager) p.getService(SimpleRegistryManager.class);
        // A false result is only printed to standard output, so a key that cannot be deleted does
        // not stop the install or uninstall.
        boolean deleted = srm.deleteRegistryKey(registryKey);
        if (deleted)
            System.out.println("Removed "+registryKey+" from the registry.");
        else
            System.out.println("Could not remove registy key: "+registryKey+".");
    }
}

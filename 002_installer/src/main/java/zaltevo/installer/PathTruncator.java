package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Truncate the file path to just the directory.
*/
public class PathTruncator extends CustomCodeAction
{

   private static final String PATH_TO_TRUNCATE =
         "$PATH_TO_TRUNCATE$";

   private static final String TRUNCATED_PATH =
         "TRUNCATED_PATH";

   private static final String DIVIDOR = "$/$";


 /**
  * Get the path and truncate the section after
  * the last slash (starting from the left) to form
  * a new trucated path.
  *
  */
   public void install(InstallerProxy ip) throws InstallException
   {
    String path = ip.substitute(PATH_TO_TRUNCATE);
    // The divider comes from the installer's $/$ variable, not a hard-coded slash.
    String divider = ip.substitute(DIVIDOR);

    // Cuts at the last divider and drops it: "/opt/app/bin/run" becomes "/opt/app/bin". Without a
    // divider, -1 is clamped to 0 and the result is "".
    path = path.substring(0,Math.max(path.lastIndexOf(divider),0));

    ip.setVariable(TRUNCATED_PATH,path);
   }

   public void uninstall(UninstallerProxy up) throws InstallException {}

   public String getInstallStatusMessage() {return "";}
   public String getUninstallStatusMessage() {return "";}
}

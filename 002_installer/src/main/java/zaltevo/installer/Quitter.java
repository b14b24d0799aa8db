package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * This will allow a nice way to exit from pre-install.
 * It will use the CustomError Service to append an
 * error to the log and then quit with exist code 2
 */
public class Quitter extends CustomCodeAction
    {
        /**
         * Logs $EXIT_WITH_THIS_MESSAGE$ as an error, then stops the installation.
         */
        public void install(InstallerProxy ip) throws InstallException
        {
            CustomError ce = (CustomError)ip.getService(CustomError.class);

            //Add a message to the error log
            ce.appendError(ip.substitute("$EXIT_WITH_THIS_MESSAGE$"),
                           96);
            ce.setLogDescription("Installation: ");
            ce.setRemedialText("The installation had to exit during pre-install.  Please check the detailed log for more information.");

            //Now we can log it.  This is a good thing to do.  :)
            ce.log();

            // Called only after log(), so the message is recorded before the installation ends
            // with exit code 2.
            ip.abortInstallation(2);
        }

        public void uninstall(UninstallerProxy up) throws InstallException
        {}

        public String getInstallStatusMessage() {return "";}
        public String getUninstallStatusMessage() {return "";}
    }

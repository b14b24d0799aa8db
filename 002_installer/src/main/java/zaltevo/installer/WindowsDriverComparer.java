/*
 * Decides whether an installed driver file meets a minimum version. install picks the version
 * number out of the whitespace-separated FILEVER_STRING, and compareVersions checks it part by
 * part against MINIMUM_DRIVER_VERSION. The result goes to GO_NOGO, and the version found goes to
 * ACTUAL_DRIVER_VERSION.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class WindowsDriverComparer extends CustomCodeAction
{
    public WindowsDriverComparer()
    {
        super();
    }
    
    /**
     * GO_NOGO receives 0 when the actual version is at least the minimum and 1 otherwise.
     */
    private static final int INSTALL_PERMITTED = 0;
    private static final int INSTALL_FORBIDDEN = 1;
    
    public
    void
    install(InstallerProxy ip)
    throws NonfatalInstallException
    {
        String minimumVersion   = "";
        String actualFileVer    = "";
        String filever_string   = "";
        
        int goOrNoGo            = 0;
        
        filever_string          = ip.substitute("$FILEVER_STRING$");
        
        minimumVersion          = ip.substitute("$MINIMUM_DRIVER_VERSION$");
        
        StringTokenizer st      = new StringTokenizer(filever_string);
        
        // Pull the actual file version out of the token list
        for (int i = 0; i < 15; i++)
        {
            // At most 15 tokens are examined. Running out of tokens throws
            // NonfatalInstallException, while 15 tokens with no leading digit leave the fifteenth
            // as the version. StringTokenizer never returns empty tokens, so the one-character
            // substring always exists.
            try
            {
                actualFileVer = st.nextToken();
            }
            catch (NoSuchElementException nsee)
            {
                throw new NonfatalInstallException("Input format incorrect. File version number not found.");
            }        
        
            // The version token is the first one starting with a digit
            try
            {
                Integer.parseInt(actualFileVer.substring(0, 1));
            }
            catch (NumberFormatException nfe)
            {
                continue;
            }
            break;
        }
        
        goOrNoGo = compareVersions(minimumVersion, actualFileVer);
        ip.setVariable("GO_NOGO", new Integer(goOrNoGo));
        ip.setVariable("ACTUAL_DRIVER_VERSION", actualFileVer);
    }
    
    public void uninstall(UninstallerProxy up)
        throws InstallException
    {
    }
    
    public String getInstallStatusMessage()
    {return null;}
    public String getUninstallStatusMessage()
    {return null;}
    
    /**
     * Walks the dot-separated parts of the minimum version and compares each as an integer with
     * the matching actual part. The first difference decides, a missing actual part counts as 0
     * and extra actual parts are ignored. For minimum 5.2.1, actual 5.10 is permitted because 10
     * exceeds 2, while 5.2 is forbidden because its missing third part, counted as 0, is below 1.
     * A non-numeric part throws NumberFormatException out of install.
     */
    private int compareVersions(String minimumVersion, String actualVersion)
    {
        int actualTokenNum      = 0;
        int minimumTokenNum     = 0;
        
        StringTokenizer actualTokens    = null;
        StringTokenizer minimumTokens   = null;
        
        minimumTokens   = new StringTokenizer(minimumVersion, ".");
        actualTokens    = new StringTokenizer(actualVersion,  ".");
        
        while (minimumTokens.hasMoreTokens())
        {
            try
            {
                minimumTokenNum = Integer.parseInt(minimumTokens.nextToken());
                actualTokenNum  = Integer.parseInt(actualTokens.nextToken());
            }
            catch (NoSuchElementException nsee)
            {actualTokenNum = 0;}
              
            if (actualTokenNum > minimumTokenNum)
            {
                return INSTALL_PERMITTED;
            }
            else if (actualTokenNum < minimumTokenNum)
            {
                return INSTALL_FORBIDDEN;
            }
        }
        return INSTALL_PERMITTED;
    }
}

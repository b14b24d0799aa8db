package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Extracts the digit in version OEM string which identifies the
 * OEM type for both the old and new OEM packages to know if there
 * is an OEM upgrade occuring.
*/
public class OEMDigitExtractor extends CustomCodeAction
{

   private static final String OEM_PACKAGE_VERSION1 =
         "$OEM_PACKAGE_VERSION1$";

   private static final String OEM_PACKAGE_VERSION2 =
         "$OEM_PACKAGE_VERSION2$";

   private static final String OEM_DIGIT1 = "OEM_DIGIT1";
   
   private static final String OEM_DIGIT2 = "OEM_DIGIT2";


 /**
  * Get the OEM digit of the two package versions and store them
  * in variables so that they can be compared.
  *
  */
   public void install(InstallerProxy ip) throws InstallException
   {
    String oemVersion1 = ip.substitute(OEM_PACKAGE_VERSION1);
    String oemVersion2 = ip.substitute(OEM_PACKAGE_VERSION2);
    
    // Trimmed first so leading spaces do not shift the fixed character position.
    oemVersion1 = oemVersion1.trim();
    oemVersion2 = oemVersion2.trim();

    //Make sure it has the full version length so we don't
    //get string index out of bounds errors.
    int slen1 = oemVersion1.length();
    int slen2 = oemVersion2.length();

    String oemDigit1 = "";
    String oemDigit2 = "";

    // substring(7,8) takes the eighth character, e.g. "123456789" gives "8"; strings shorter than
    // nine characters give "".
    if (slen1 >= 9) oemDigit1 = oemVersion1.substring(7,8);
    if (slen2 >= 9) oemDigit2 = oemVersion2.substring(7,8);

    // Both variables are always set, possibly to "", so earlier values never linger.
    ip.setVariable(OEM_DIGIT1,oemDigit1);
    ip.setVariable(OEM_DIGIT2,oemDigit2);
   }


   public void uninstall(UninstallerProxy up) throws InstallException {}

   public String getInstallStatusMessage() {return "";}
   public String getUninstallStatusMessage() {return "";}
}

package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.InstallerResources;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.text.NumberFormat;

/**
 * Class to help us present more readable disk space requirements.
 *
 *  - When provided with BYTES_TO_FORMAT, a readable string of megabytes is returned via
 *    MEGABYTE_OUTPUT_NAME
 *  - When provided with FORMATTED_AVAILABLE or FORMATTED_REQUIRED as MEGABYTE_OUTPUT_NAME,
 *    the custom code will ignore BYTES_TO_FORMAT and format the amount of disk space available
 *    or required at the time it is executed and place the results in MEGABYTE_OUTPUT_NAME.
 */
public class BytesFormatter extends CustomCodeAction
{
    private static final int BYTES_PER_MEGABYTE = 1024000;

    public void install(InstallerProxy ip) throws InstallException
    {
        String bytes                    = ip.substitute("$BYTES_TO_FORMAT$");
        String megaBytesVarName         = ip.substitute("$MEGABYTE_OUTPUT_NAME$");

        long bytesLong = 0;
        String bytesTrimmed = bytes.trim();

        // The two reserved output names take the figure from the installer when this runs, and
        // BYTES_TO_FORMAT is not parsed, so it may be empty.
        if (megaBytesVarName.equals("FORMATTED_AVAILABLE")) {
            bytesLong = ((InstallerResources)ip.getService(InstallerResources.class)).getAvailableDiskSpace();
        }
        else if (megaBytesVarName.equals("FORMATTED_REQUIRED")) {
            bytesLong = ((InstallerResources)ip.getService(InstallerResources.class)).getRequiredDiskSpace();
        }
        else {
            // Any other output name needs BYTES_TO_FORMAT to hold a whole number. Surrounding
            // spaces are allowed; anything else throws NumberFormatException.
            bytesLong = Long.parseLong(bytesTrimmed);
        }
        String formattedMB = formatMegaBytes(bytesLong);
        
        ip.setVariable(megaBytesVarName, formattedMB + " MB");
    }
 
    public void uninstall(UninstallerProxy up) throws InstallException {}
    public String getInstallStatusMessage() { return ""; }
    public String getUninstallStatusMessage() { return ""; }



	// Take the given number of bytes and return the number of megabytes.
	// One megabyte is counted as 1024000 bytes, and any 'left over' bytes
	// get an additional megabyte.
	private String formatMegaBytes(long numBytes)
	{
		long megaBytes = numBytes/BYTES_PER_MEGABYTE;
		// Rounds up. 2,048,001 bytes is 2 with remainder 1, giving 3 MB, while exactly 2,048,000
		// gives 2.
		if ((numBytes % BYTES_PER_MEGABYTE) > 0) {
			megaBytes++;
		}

		// Uses the default locale, so grouping follows it: 1234 becomes "1,234" in English.
		NumberFormat nf = NumberFormat.getInstance();
		return nf.format(megaBytes);
	}



}

package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * GetDateTime custom code class
 *
 * Use the Java DateFormat class and SimpleDateFormat objects to establish exactly how the server date and time will appear
 * Put the value into a variable for future use
 */
public class GetDateTime extends CustomCodeAction {
	public void install(InstallerProxy ip) throws InstallException {
	    // Two-digit year and 24-hour clock in the default time zone, giving a 13-character stamp
	    // with no separators.
	    DateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss");
	    Date date = new Date();
	    System.out.println("Current Date Time : " + dateFormat.format(date));
	    // Formats the same Date both times, so the printed and stored values match.
	    ip.setVariable("HOST_DATE_TIME", dateFormat.format(date));
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
	}

	public String getInstallStatusMessage() {
		return "";
	}

	public String getUninstallStatusMessage() {
		return "";
	}
}

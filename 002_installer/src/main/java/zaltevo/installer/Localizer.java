/*
 * Turns a key into display text for the installer locale, using a Properties object held in a
 * static field that every instance shares. The first successful load is reused by later calls. The
 * looked-up value goes through variable substitution before it is stored, and install and
 * uninstall run the same steps against their own proxies.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.IAProxy;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

/**
 * Localizer custom code class
 * 
 * Loads the displayStrings_<locale>.properties file and accesses the provided key.
 * 
 * Takes as input $INPUT_TO_LOCALIZE$ which contains a key
 * and returns the value from the .properties file. Places the final localized
 * string into the variable named by $LOCALIZED_OUTPUT_NAME$
 */
public class Localizer extends CustomCodeAction {
	/**
	 * Reloaded whenever it is null or empty, so a failed or empty load is retried on the next
	 * call. INSTALLER_LOCALE is read only when a load actually happens.
	 */
	private static Properties m_Properties = null;

	public void install(InstallerProxy ip) throws InstallException {
		loadLocalizedProperties(ip);
		String input = ip.substitute("$INPUT_TO_LOCALIZE$");
		String outputName = ip.substitute("$LOCALIZED_OUTPUT_NAME$");
		System.out.println("Localizing " + outputName);
		String localized = localize(input);
		// Property values may themselves contain $VARIABLE$ references, which are resolved here
		// before the result is stored.
		localized = ip.substitute(localized);
		System.out.println("Substituted: " + ip.substitute(localized));
		ip.setVariable(outputName, localized);
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
		loadLocalizedProperties(up);
		String input = up.substitute("$INPUT_TO_LOCALIZE$");
		String outputName = up.substitute("$LOCALIZED_OUTPUT_NAME$");
		System.out.println("Localizing " + outputName);
		String localized = localize(input);
		localized = up.substitute(localized);
		System.out.println("Substituted: " + up.substitute(localized));
		up.setVariable(outputName, localized);
	}

	public String getInstallStatusMessage() {
		return null;
	}

	public String getUninstallStatusMessage() {
		return null;
	}

	private String localize(String input) {
		String retval = "";
		// A missing key yields the empty string rather than null, so the output variable is always
		// given a value.
		String value = m_Properties.getProperty(input);
		if (value == null) {
			value = "";
		}
		retval = value;

		System.out.println("Localization result: " + retval);
		return retval;
	}

	private void loadLocalizedProperties(IAProxy ip) {
		if (m_Properties == null || m_Properties.isEmpty()) {
			m_Properties = new Properties();
			String locale = ip.substitute("$INSTALLER_LOCALE$");
			URL url = null;
			String fileName = "displayStrings_" + locale + ".properties";
			url = ip.getResource(fileName);
			// The resource is saved to a local file and read through a FileInputStream, which
			// try-with-resources closes. Load errors are only printed, which leaves the map empty
			// for the retry described above.
			try (FileInputStream in = new FileInputStream(ip.saveURLContentToFile(url))) {
				m_Properties.load(in);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				System.out.println("FileNotFoundException in Localizer");
			} catch (IOException e) {
				e.printStackTrace();
				System.out.println("IOException in Localizer");
			}
		}
	}
}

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

/**
 * Adds up the space figures in the bundled rpmSize.txt for the components whose INSTALLING_ flags
 * are "true", on the platform named in CALCULATE_SPACE_FOR_PLATFORM.
 */
public class DiskSpaceCalculator extends CustomCodeAction {
	public void install(InstallerProxy ip) throws InstallException {
		BufferedReader in = null;
		URL url = null;

		String CALCULATEPLATFORM = ip.substitute("$CALCULATE_SPACE_FOR_PLATFORM$");

		// If the resource cannot be copied out, the reader stays null and the exception text is
		// stored. The platform readers then report 0.
		try {
			url = ip.getResource("rpmSize.txt");
			in = new BufferedReader(new FileReader(ip.saveURLContentToFile(url)));
		} catch (FileNotFoundException e) {
			ip.setVariable("FNF_EXCEPTION", e.toString());
		} catch (IOException e) {
			ip.setVariable("IO_EXCEPTION", e.toString());
		}
		// Only LINUX and AIX are handled, compared case-sensitively. Any other value sets no space
		// variables.
		if (CALCULATEPLATFORM.equals("LINUX")) {
			readLinuxFile(ip, in);
		} else if (CALCULATEPLATFORM.equals("AIX")) {
			readAIXFile(ip, in);
		}
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
			ip.setVariable("IO_EXCEPTION", e.toString());
		}
	}

	/*
	 * Determine the Linux install space based on selected products
	 */
	private void readLinuxFile(InstallerProxy ip, BufferedReader in) {
		// The Linux layout is seven lines in fixed order: base, client, agent, util, ESM, firmware
		// upgrade, firmware. Every line is read whether or not its component is selected, which
		// keeps the positions aligned.
		String SPACEDIFFERENCE = new String("0");
		String temp = new String("0");

		try {
			if (in != null) {
				// Starts from the current DEVELOPER_DISK_SPACE_ADDITIONAL and writes the sum back
				// to it, so each run adds the base again. Example: with 100 already set, a base of
				// 500 and only the client selected at 200, the result is 800.
				SPACEDIFFERENCE = ip
						.substitute("$DEVELOPER_DISK_SPACE_ADDITIONAL$");

				// read the base space and add it to the additional space
				temp = in.readLine();
				SPACEDIFFERENCE = Long.toString(Long.parseLong(SPACEDIFFERENCE)
						+ Long.parseLong(temp));

				// read CLIENTSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				// A flag must be exactly "true"; "TRUE" or "yes" leaves the component out.
				if (ip.substitute("$INSTALLING_CLIENT$").equals("true")) {
					SPACEDIFFERENCE = Long.toString(Long
							.parseLong(SPACEDIFFERENCE)
							+ Long.parseLong(temp));
				}

				// read AGENTSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_AGENT$").equals("true")) {
					SPACEDIFFERENCE = Long.toString(Long
							.parseLong(SPACEDIFFERENCE)
							+ Long.parseLong(temp));
				}

				// read UTILSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_UTIL$").equals("true")) {
					SPACEDIFFERENCE = Long.toString(Long
							.parseLong(SPACEDIFFERENCE)
							+ Long.parseLong(temp));
				}

				// read ESMSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_ESM$").equals("true")) {
					SPACEDIFFERENCE = Long.toString(Long
							.parseLong(SPACEDIFFERENCE)
							+ Long.parseLong(temp));
				}

				// read FWUPGRADESPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_FWUPGRADE$").equals("true")) {
					SPACEDIFFERENCE = Long.toString(Long
							.parseLong(SPACEDIFFERENCE)
							+ Long.parseLong(temp));
				}

				// read FIRMWARESPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_FIRMWARE$").equals("true")) {
					SPACEDIFFERENCE = Long.toString(Long
							.parseLong(SPACEDIFFERENCE)
							+ Long.parseLong(temp));
				}
			} else {
				SPACEDIFFERENCE = "0";
			}
		} catch (Exception e) {
			// A short file (readLine returns null) or a non-numeric line lands here. The result
			// falls back to "0", not a partial sum, and the error text goes to OTHER_EXCEPTION.
			SPACEDIFFERENCE = "0";
			ip.setVariable("OTHER_EXCEPTION", e.toString());
		}

		ip.setVariable("DEVELOPER_DISK_SPACE_ADDITIONAL", SPACEDIFFERENCE);

	}

	/*
	 * Determine the AIX install space based on selected products
	 */
	private void readAIXFile(InstallerProxy ip, BufferedReader in) {
		// The AIX layout is fourteen lines: the /usr base, then the same six component lines,
		// followed by the /var base and six more in the same order. /usr and /var are summed
		// separately.
		String AIXVARSPACE = new String("0");
		String AIXUSRSPACE = new String("0");
		String temp;

		try {
			if (in != null) {
				// read AIXUSRSPACE, initialize long spaceRequirement and return
				// value to variable
				AIXUSRSPACE = Long.toString(Long.parseLong(in.readLine()));

				// read CLIENTSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_CLIENT$").equals("true")) {
					AIXUSRSPACE = Long.toString(Long.parseLong(AIXUSRSPACE)
							+ Long.parseLong(temp));
				}

				// read AGENTSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_AGENT$").equals("true")) {
					AIXUSRSPACE = Long.toString(Long.parseLong(AIXUSRSPACE)
							+ Long.parseLong(temp));
				}

				// read UTILSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_UTIL$").equals("true")) {
					AIXUSRSPACE = Long.toString(Long.parseLong(AIXUSRSPACE)
							+ Long.parseLong(temp));
				}

				// read ESMSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_ESM$").equals("true")) {
					AIXUSRSPACE = Long.toString(Long.parseLong(AIXUSRSPACE)
							+ Long.parseLong(temp));
				}

				// read FWUPGRADESPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_FWUPGRADE$").equals("true")) {
					AIXUSRSPACE = Long.toString(Long.parseLong(AIXUSRSPACE)
							+ Long.parseLong(temp));
				}

				// read FIRMWARESPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_FIRMWARE$").equals("true")) {
					AIXUSRSPACE = Long.toString(Long.parseLong(AIXUSRSPACE)
							+ Long.parseLong(temp));
				}

				// Calculate AIX /var space

				// read AIXVARSPACE, initialize long spaceRequirement and return
				// value to variable
				AIXVARSPACE = Long.toString(Long.parseLong(in.readLine()));

				// read CLIENTSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_CLIENT$").equals("true")) {
					AIXVARSPACE = Long.toString(Long.parseLong(AIXVARSPACE)
							+ Long.parseLong(temp));
				}

				// read AGENTSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_AGENT$").equals("true")) {
					AIXVARSPACE = Long.toString(Long.parseLong(AIXVARSPACE)
							+ Long.parseLong(temp));
				}

				// read UTILSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_UTIL$").equals("true")) {
					AIXVARSPACE = Long.toString(Long.parseLong(AIXVARSPACE)
							+ Long.parseLong(temp));
				}

				// read ESMSPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_ESM$").equals("true")) {
					AIXVARSPACE = Long.toString(Long.parseLong(AIXVARSPACE)
							+ Long.parseLong(temp));
				}

				// read FWUPGRADESPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_FWUPGRADE$").equals("true")) {
					AIXVARSPACE = Long.toString(Long.parseLong(AIXVARSPACE)
							+ Long.parseLong(temp));
				}

				// read FIRMWARESPACE, add to spaceRequirement if selected for
				// installation
				temp = in.readLine();
				if (ip.substitute("$INSTALLING_FIRMWARE$").equals("true")) {
					AIXVARSPACE = Long.toString(Long.parseLong(AIXVARSPACE)
							+ Long.parseLong(temp));
				}
			} else {
				AIXUSRSPACE = "0";
				AIXVARSPACE = "0";
			}
		} catch (Exception e) {
			// On any failure both figures become "0", even if /usr had already been read in full.
			AIXUSRSPACE = "0";
			AIXVARSPACE = "0";
			ip.setVariable("OTHER_EXCEPTION", e.toString());
		}

		ip.setVariable("USR_FILESYSTEM_DISKSPACE", AIXUSRSPACE);
		ip.setVariable("VAR_FILESYSTEM_DISKSPACE", AIXVARSPACE);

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

/*
 * Runs each installer action through Host against a plain map of variables, then asserts on the
 * map, the shared install log or the captured output. Values that depend on the machine are
 * checked only by pattern: the date, address, free space and admin rights. The other tests use
 * fixed inputs with exact expected results.
 */
package zaltevo.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zaltevo.installer.Host.REGISTRY;
import static zaltevo.installer.Host.install;
import static zaltevo.installer.Host.installLog;
import static zaltevo.installer.Host.installer;
import static zaltevo.installer.Host.stdout;
import static zaltevo.installer.Host.uninstaller;
import static zaltevo.installer.Host.vars;

import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/** Each action run as the host runs it: variables in, install (or uninstall), variables out. */
public class ActionsTest {
	@Test
	public void adminCheckSetsIsAdmin() throws Exception {
		// Admin rights depend on who runs the tests, so either TRUE or FALSE passes.
		assertTrue(install(new AdminCheck()).get("ISADMIN").toString().matches("TRUE|FALSE"));
	}

	@Test
	public void bytesFormatterGivesWholeMegabytesRoundedUp() throws Exception {
		// 2048000 bytes gives 2 MB and one byte more gives 3, so a remainder rounds up. The padded
		// input shows that surrounding spaces are accepted.
		assertEquals("3 MB", install(new BytesFormatter(), "BYTES_TO_FORMAT", " 2048001 ", "MEGABYTE_OUTPUT_NAME", "SIZE").get("SIZE"));
		// Without BYTES_TO_FORMAT, asking for FORMATTED_REQUIRED makes the action format
		// DEVELOPER_DISK_SPACE_ADDITIONAL instead.
		assertEquals("2 MB", install(new BytesFormatter(), "MEGABYTE_OUTPUT_NAME", "FORMATTED_REQUIRED",
				"DEVELOPER_DISK_SPACE_ADDITIONAL", "2048000").get("FORMATTED_REQUIRED"));
		// Free space is the host's, so only the shape is checked, with room for digit group
		// separators that vary by locale.
		assertTrue(install(new BytesFormatter(), "MEGABYTE_OUTPUT_NAME", "FORMATTED_AVAILABLE")
				.get("FORMATTED_AVAILABLE").toString().matches("[\\d.,'\\s]+ MB"));
	}

	@Test
	public void diskSpaceCalculatorAddsTheSelectedPackages() throws Exception {
		Map<String, Object> linux = install(new DiskSpaceCalculator(), "CALCULATE_SPACE_FOR_PLATFORM", "LINUX",
				"DEVELOPER_DISK_SPACE_ADDITIONAL", "5", "INSTALLING_CLIENT", "true", "INSTALLING_FIRMWARE", "true");
		// The 5 bytes passed in survive in the total, so the client and firmware packages added
		// 550000000 to it.
		assertEquals("550000005", linux.get("DEVELOPER_DISK_SPACE_ADDITIONAL"));
		// On AIX the space is split by filesystem, into separate /usr and /var figures.
		Map<String, Object> aix = install(new DiskSpaceCalculator(), "CALCULATE_SPACE_FOR_PLATFORM", "AIX", "INSTALLING_AGENT", "true");
		assertEquals("120000000", aix.get("USR_FILESYSTEM_DISKSPACE"));
		assertEquals("33000000", aix.get("VAR_FILESYSTEM_DISKSPACE"));
	}

	@Test
	public void enhancedExecuteCommandCapturesOutputAndLogsAFailure() throws Exception {
		// Runs real system commands, so this test needs a Unix-like host with echo and ls. Exit
		// codes come back as strings.
		Map<String, Object> ok = install(new EnhancedExecuteCommand2(), "COMMAND_TO_EXECUTE", "echo hello");
		assertEquals("hello\n", ok.get("CC_STD_OUT"));
		assertEquals("0", ok.get("CC_EXIT_CODE"));
		// A missing directory makes ls exit with 2. The failure shows up three ways: in the exit
		// code, in the captured error text and as a line in the install log.
		Map<String, Object> failed = install(new EnhancedExecuteCommand2(), "COMMAND_TO_EXECUTE", "ls /no/such/dir");
		assertEquals("2", failed.get("CC_EXIT_CODE"));
		assertTrue(failed.get("CC_STD_ERR").toString().contains("/no/such/dir"));
		assertTrue(installLog().contains("Execute Command: Exit code: 2"));
	}

	@Test
	public void executeUninstallCommandRunsAtUninstallTheCommandSavedAtInstall() throws Exception {
		InstallerProxy ip = installer(vars("COMMAND_TO_EXECUTE", "echo uninstalled"));
		new ExecuteUninstallCommand().install(ip);
		// The uninstall proxy gets an empty variable map, so the command it echoes can only come
		// from the log data that install saved.
		String out = stdout(() -> new ExecuteUninstallCommand().uninstall(uninstaller(vars(), ip.getLogData())));
		assertTrue(out.contains("ExecuteUninstallCommand:echo uninstalled"));
		assertTrue(out.contains("StdOut Output: uninstalled"));
	}

	@Test
	public void getDateTimeSetsNow() throws Exception {
		// The expected form is six digits, an underscore, then a 24-hour time as hhmmss.
		assertTrue(install(new GetDateTime()).get("HOST_DATE_TIME").toString().matches("\\d{6}_([01]\\d|2[0-3])[0-5]\\d[0-5]\\d"));
	}

	@Test
	public void getIPAddressSetsAddressAndName() throws Exception {
		Map<String, Object> v = install(new GetIPAddress());
		// Accepts a dotted IPv4 address, or an IPv6 form with hex digits, colons and a zone after
		// %.
		assertTrue(v.get("HOST_IP_ADDRESS").toString().matches("[\\d.]+|[\\p{XDigit}:%\\w]+"));
		assertFalse(v.get("HOST_FQDN").toString().isEmpty());
	}

	@Test
	public void localizerLooksUpTheKeyAndSubstitutesItsValue() throws Exception {
		Map<String, Object> v = install(new Localizer(), "INSTALLER_LOCALE", "en", "INPUT_TO_LOCALIZE", "upgradeFrom",
				"LOCALIZED_OUTPUT_NAME", "MESSAGE", "OLD_PACKAGE_LONG_NAME", "IBM DS4000 Storage Manager");
		assertEquals("Upgrading from IBM DS4000 Storage Manager.", v.get("MESSAGE"));
		Map<String, Object> u = vars("INPUT_TO_LOCALIZE", "noSuchKey", "LOCALIZED_OUTPUT_NAME", "MESSAGE");
		// At uninstall, an unknown key with empty log data leaves an empty string in the output
		// variable.
		new Localizer().uninstall(uninstaller(u, new byte[0]));
		assertEquals("", u.get("MESSAGE"));
	}

	@Test
	public void mppKernelCheckPicksTheKernelFileType() throws Exception {
		assertEquals("C", install(new MPPKernelCheck(), "LINUX_KERNEL_VERSION", "2.6.18-8.el5").get("KERNEL_FILE_TYPE"));
	}

	@Test
	public void messageLoggerWritesToTheInstallLog() throws Exception {
		install(new MessageLogger(), "LOG_THIS_MESSAGE", "Driver not found");
		assertTrue(installLog().contains("Installation: Driver not found [98]"));
	}

	@Test
	public void metabaseLoadsTheListedVariables() throws Exception {
		// Names in the list are trimmed of spaces, and a name the metabase lacks comes back as an
		// empty string.
		Map<String, Object> v = install(new Metabase(), "VARIABLES_TO_LOAD", "INSTALLER_LOCALE, MINIMUM_DRIVER_VERSION,NOT_IN_METABASE");
		assertEquals("en", v.get("INSTALLER_LOCALE"));
		assertEquals("6.0.6001.18000", v.get("MINIMUM_DRIVER_VERSION"));
		assertEquals("", v.get("NOT_IN_METABASE"));
	}

	@Test
	public void oemDigitExtractorTakesTheOemDigits() throws Exception {
		// The padding around the input is accepted, and a version with no fourth field gives an
		// empty digit.
		Map<String, Object> v = install(new OEMDigitExtractor(), "OEM_PACKAGE_VERSION1", " 10.84.G5.24 ", "OEM_PACKAGE_VERSION2", "10.84.G4");
		assertEquals("5", v.get("OEM_DIGIT1"));
		assertEquals("", v.get("OEM_DIGIT2"));
	}

	@Test
	public void pathTruncatorCutsBackToTheParentFolder() throws Exception {
		String s = File.separator;
		assertEquals(s + "opt" + s + "sra", install(new PathTruncator(), "PATH_TO_TRUNCATE", s + "opt" + s + "sra" + s + "bin").get("TRUNCATED_PATH"));
	}

	@Test
	public void quitterLogsAndAbortsWithTwo() throws Exception {
		InstallerProxy ip = installer(vars("EXIT_WITH_THIS_MESSAGE", "Unsupported platform"));
		new Quitter().install(ip);
		// The abort is recorded on the proxy, where the test reads the code back.
		assertEquals(Integer.valueOf(2), ip.getAbortCode());
		assertTrue(installLog().contains("Installation: Unsupported platform [96]"));
	}

	@Test
	public void randomGeneratorStaysInRange() throws Exception {
		int n = Integer.parseInt(install(new RandomGenerator(), "RANDOM_MIN", "5", "RANDOM_MAX", "8").get("RANDOM_NUMBER").toString());
		// RANDOM_MIN is inclusive and RANDOM_MAX exclusive: 5 to 8 gives 5, 6 or 7, while equal
		// bounds give that bound.
		assertTrue(n >= 5 && n < 8);
		assertEquals("1000", install(new RandomGenerator(), "RANDOM_MIN", "1000", "RANDOM_MAX", "1000").get("RANDOM_NUMBER"));
	}

	@Test
	public void registryKeyRemoverDeletesTheKey() throws Exception {
		// REGISTRY is Host's shared set. Only the named key is removed, and its sibling stays.
		REGISTRY.addAll(List.of("HKEY_LOCAL_MACHINE\\SOFTWARE\\Zaltevo", "HKEY_LOCAL_MACHINE\\SOFTWARE\\Other"));
		install(new RegistryKeyRemover(), "KEY_TO_REMOVE", "HKEY_LOCAL_MACHINE\\SOFTWARE\\Zaltevo");
		assertEquals(Set.of("HKEY_LOCAL_MACHINE\\SOFTWARE\\Other"), REGISTRY);
	}

	@Test
	public void sansimDigitExtractorTakesTheSecondCharacter() throws Exception {
		assertEquals("1", install(new SANSIMDigitExtractor(), "INSTALLER_VERSION", "91.01.G5.01").get("SANSIM_DIGIT"));
	}

	@Test
	public void trimVariableValueTrims() throws Exception {
		assertEquals("a b", install(new TrimVariableValue(), "VARIABLE_PRE_TRIM", "  a b \t").get("VARIABLE_POST_TRIM"));
	}

	@Test
	public void versionComparerSetsTheUpgradeType() throws Exception {
		// The versions differ only in the last field, 24 down to 20, which counts as a build
		// downgrade.
		assertEquals("BUILD_DOWNGRADE", install(new VersionComparer(), "OLD_PACKAGE_VERSION", "10.84.G5.24",
				"NEW_PACKAGE_VERSION", "10.84.G5.20").get("UPGRADE_TYPE"));
	}

	@Test
	public void versionNameFinderNamesTheOldProduct() throws Exception {
		assertEquals("IBM DS4000 Storage Manager", install(new VersionNameFinder(), "SMINSTALLER_SAN_OLD_VALUE", "09.23.G5.07").get("OLD_PACKAGE_LONG_NAME"));
	}

	@Test
	public void versionReaderReadsVersionTxtInItsOrder() throws Exception {
		// The preset value is overwritten, so the versions come from the version file and not from
		// the variables passed in.
		Map<String, Object> v = install(new VersionReader(), "INSTALLER_VERSION", "old");
		assertEquals("10.84.G5.30", v.get("INSTALLER_VERSION"));
		assertEquals("10.84.G5.34", v.get("MPP_VERSION"));
		assertEquals("10.84.G5.35", v.get("RUNTIME_VERSION"));
		assertEquals("10.84.G5.36", v.get("MPIO_VERSION"));
		assertEquals("10.84.G5.39", v.get("FIRMWARE_VERSION"));
	}

	@Test
	public void windowsDriverComparerTakesTheVersionFromTheFileVersionText() throws Exception {
		Map<String, Object> v = install(new WindowsDriverComparer(), "MINIMUM_DRIVER_VERSION", "6.0.6001.18000",
				"FILEVER_STRING", "--a-- W32i DRV ENU 6.0.6001.18000 shp 54,784 rdac.sys");
		// GO_NOGO is an Integer, not a string. It is 0 here, where the file version equals the
		// minimum.
		assertEquals(0, v.get("GO_NOGO"));
		assertEquals("6.0.6001.18000", v.get("ACTUAL_DRIVER_VERSION"));
	}
}

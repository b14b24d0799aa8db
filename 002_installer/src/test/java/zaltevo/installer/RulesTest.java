/*
 * Tests of the rules for versions, driver versions, kernels and package names, and of what those
 * rules do with bad input. Each rule is called either directly on Version or through Host.install,
 * which runs an action over a variable map and returns the map for checking. The badInput test
 * separates inputs that throw from inputs that leave a fallback value in the map.
 */
package zaltevo.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static zaltevo.installer.Host.install;

import com.zerog.ia.api.pub.NonfatalInstallException;

import java.util.Map;

import org.junit.Test;

/** The rules the actions rest on, and what they do with bad input. */
public class RulesTest {
	/**
	 * Returns the name of the constant that compareTo gives, such as UPGRADE or VERSION_DOWNGRADE.
	 */
	private static String compare(String oldVersion, String newVersion) throws Exception {
		return Version.valueOf(oldVersion).compareTo(Version.valueOf(newVersion)).toString();
	}

	@Test
	public void versionComparison() throws Exception {
		assertEquals("UPGRADE", compare("10.84.G5.20", "10.84.G5.21"));
		assertEquals("UPGRADE", compare("10.80.G5.30", "10.84.G5.05"));
		// A first pair of 90 is no newer than 10 here: going from the prerelease 90.80 to the
		// release 10.84 is an upgrade.
		assertEquals("UPGRADE", compare("90.80.G5.30", "10.84.G5.05"));
		// Going from prerelease to release is an upgrade even when the build number falls, here
		// from 30 to 05.
		assertEquals("UPGRADE", compare("90.84.G5.30", "10.84.G5.05"));
		assertEquals("UPGRADE", compare("10.84.G5.20", "11.01.G5.01"));
		assertEquals("VERSION_DOWNGRADE", compare("10.84.G5.20", "10.80.G5.30"));
		assertEquals("VERSION_DOWNGRADE", compare("11.01.G5.01", "10.84.G5.20"));
		// Going from a release to a prerelease is a downgrade even though the release number rises
		// from 84 to 86.
		assertEquals("VERSION_DOWNGRADE", compare("10.84.G5.20", "90.86.G5.01"));
	}

	@Test
	public void versionDigits() throws Exception {
		// In 92.03.G5.07 the first pair gives PRERELEASE and program 2, the second field gives
		// release 3, and the last field gives build 7.
		Version v = Version.valueOf("92.03.G5.07");
		assertEquals(Version.BuildType.PRERELEASE, v.getBuildType());
		assertEquals(2, v.getProgramNumber());
		assertEquals(3, v.getReleaseNumber());
		assertEquals(7, v.getBuildNumber());
		assertEquals(Version.BuildType.RELEASE, Version.valueOf("02.03.G5.07").getBuildType());
		assertEquals(Version.BuildType.RELEASE, Version.valueOf("10.84.G5.24").getBuildType());
		// A first pair of 51 gives DEVELOPER and program 11, so the program number is not simply
		// the pair's digits.
		assertEquals(Version.BuildType.DEVELOPER, Version.valueOf("51.01.G5.01").getBuildType());
		assertEquals(11, Version.valueOf("51.01.G5.01").getProgramNumber());
	}

	/**
	 * Puts the actual version inside a file-version line and returns GO_NOGO: 0 when the actual
	 * version reaches the minimum, 1 when it falls short.
	 */
	private static Object goNoGo(String minimum, String actual) throws Exception {
		return install(new WindowsDriverComparer(), "MINIMUM_DRIVER_VERSION", minimum,
				"FILEVER_STRING", "--a-- W32i DRV ENU " + actual + " shp 54,784 rdac.sys").get("GO_NOGO");
	}

	@Test
	public void driverVersionComparison() throws Exception {
		assertEquals(0, goNoGo("6.0.6001.18000", "6.1.0.0"));
		assertEquals(1, goNoGo("6.0.6001.18000", "6.0.6001.17999"));
		assertEquals(1, goNoGo("6.0.6001.18000", "5.9.9999.99999"));
		// A missing trailing part counts as lower: 6.2 falls short of 6.2.1, while 6.2.1 passes a
		// minimum of 6.2.
		assertEquals(1, goNoGo("6.2.1", "6.2"));
		assertEquals(0, goNoGo("6.2", "6.2.1"));
	}

	private static Object kernelFileType(String kernel) throws Exception {
		return install(new MPPKernelCheck(), "LINUX_KERNEL_VERSION", kernel).get("KERNEL_FILE_TYPE");
	}

	@Test
	public void kernelCheck() throws Exception {
		assertEquals("A", kernelFileType("2.4.21-37.EL"));
		assertEquals("B", kernelFileType("2.6.9-42.ELsmp"));
		assertEquals("B", kernelFileType("2.6.16.21-0.8-smp"));
		assertEquals("C", kernelFileType("2.6.16.46-0.12-smp"));
		assertNull(kernelFileType("1.2.13"));
		assertNull(kernelFileType("2.5.75"));
		assertEquals("C", kernelFileType("4.4.0-21-generic"));
		assertNull(kernelFileType("2.6.x"));
	}

	private static Object longName(String oldVersion) throws Exception {
		return install(new VersionNameFinder(), "SMINSTALLER_SAN_OLD_VALUE", oldVersion).get("OLD_PACKAGE_LONG_NAME");
	}

	@Test
	public void digitExtraction() throws Exception {
		assertEquals("0", install(new SANSIMDigitExtractor(), "INSTALLER_VERSION", "10.84.G5.24").get("SANSIM_DIGIT"));
		// The long name depends on both the first pair and the digit after G: for 09 the digits 0,
		// 1 and 8 are named and 7 is not, and for 02 the digits 2, 5 and 6 are named and 4 is not.
		// With 10.84 even G5 gets the unknown name.
		assertEquals("SANtricity Storage Manager", longName("09.23.G0.07"));
		assertEquals("5310 NAS Recovery Management", longName("09.23.G1.07"));
		assertEquals("Total Performance Storage System Manager", longName("09.23.G8.07"));
		assertEquals("Unknown Storage Management", longName("09.23.G7.07"));
		assertEquals("Simplicity Storage Manager", longName("02.10.G2.01"));
		assertEquals("IBM DS3000 Storage Manager", longName("02.10.G5.01"));
		assertEquals("PowerVault Modular Disk Storage Manager", longName("02.10.G6.01"));
		assertEquals("Unknown Storage Management", longName("02.10.G4.01"));
		assertEquals("Unknown Storage Management", longName("10.84.G5.24"));
	}

	@Test
	public void badInput() throws Exception {
		// Version.valueOf throws when there are too few fields or a field is not numeric.
		assertThrows(Exception.class, () -> Version.valueOf("10.84"));
		assertThrows(Exception.class, () -> Version.valueOf("1x.84.G5.24"));
		// VersionComparer catches the same bad version and stores an empty UPGRADE_TYPE.
		assertEquals("", install(new VersionComparer(), "OLD_PACKAGE_VERSION", "10.84", "NEW_PACKAGE_VERSION", "10.84.G5.24").get("UPGRADE_TYPE"));
		// VersionNameFinder falls back to the unknown name for a short or non-numeric version.
		assertEquals("Unknown Storage Management", longName("09.2"));
		assertEquals("Unknown Storage Management", longName("0x.23.G5.07"));
		// A file-version line too short to hold a version, and a command that cannot run, both end
		// in NonfatalInstallException.
		assertThrows(NonfatalInstallException.class, () -> install(new WindowsDriverComparer(), "FILEVER_STRING", "--a-- W32i DRV"));
		assertThrows(NonfatalInstallException.class, () -> install(new EnhancedExecuteCommand2(), "COMMAND_TO_EXECUTE", "no-such-command-x"));
		// With only the platform set, the calculator stores "0" as the extra space and writes the
		// NumberFormatException's text into OTHER_EXCEPTION instead of throwing.
		Map<String, Object> v = install(new DiskSpaceCalculator(), "CALCULATE_SPACE_FOR_PLATFORM", "LINUX");
		assertEquals("0", v.get("DEVELOPER_DISK_SPACE_ADDITIONAL"));
		assertTrue(v.get("OTHER_EXCEPTION").toString().startsWith("java.lang.NumberFormatException"));
		// BytesFormatter, by contrast, lets the NumberFormatException escape.
		assertThrows(NumberFormatException.class, () -> install(new BytesFormatter(), "BYTES_TO_FORMAT", "12a", "MEGABYTE_OUTPUT_NAME", "SIZE"));
		// An empty kernel string throws, unlike the unrecognised kernels above, which only leave
		// the type unset.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> kernelFileType(""));
	}
}

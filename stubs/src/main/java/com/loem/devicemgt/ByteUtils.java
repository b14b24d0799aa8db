// Stand-in for the array-management library (simulated arrays): WWNs as text.
package com.loem.devicemgt;

import java.util.HexFormat;

public class ByteUtils {
	public static boolean wwnUseColons = false;

	public static String getWwnString(byte[] wwn) {
		return (wwnUseColons ? HexFormat.ofDelimiter(":") : HexFormat.of()).withUpperCase().formatHex(wwn);
	}

	public static String getHexString(byte[] bytes) {
		return HexFormat.of().withUpperCase().formatHex(bytes);
	}
}

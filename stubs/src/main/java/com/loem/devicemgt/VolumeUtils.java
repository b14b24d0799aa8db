// Stand-in for the array-management library (simulated arrays): hides a stored password from plain sight.
// Each character is XORed with a rotating key, which also undoes it; characters up to 0xFF stay there.
package com.loem.devicemgt;

public class VolumeUtils {
	private static final VolumeUtils INSTANCE = new VolumeUtils();
	private static final String KEY = "loem-devicemgt";

	private VolumeUtils() {
	}

	public static VolumeUtils getInstance() {
		return INSTANCE;
	}

	public String volumeIn(String text) {
		return xor(text);
	}

	public String volumeOut(String text) {
		return xor(text);
	}

	private String xor(String text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			sb.append((char) (text.charAt(i) ^ KEY.charAt(i % KEY.length())));
		}
		return sb.toString();
	}
}

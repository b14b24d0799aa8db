package com.soltevo.apg.sra;

import java.util.Locale;
import java.util.regex.Pattern;

public class Const {
	// the locale of SRM's own strings, and of the SRA's message bundles
	public static final Locale SRM_LOCALE = Locale.US;

	// the track files CommandProcessorImpl writes: <yyyy-MM-dd_HH-mm-ss-SSS>_<command>_c.xml, ..._r.xml and ..._r_<n>.xml
	public static final Pattern TRACK_PATTERN = Pattern.compile("\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}-\\d{3}_\\w+_(c|r|r_\\d+)\\.xml");

	private Const() {
	}
}

package com.soltevo.apg.sra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.apg.sra.svc.notif.Argument;
import com.soltevo.apg.sra.svc.notif.ArgumentType;

import org.junit.Test;

/**
 * Util's parsers: the list and map parsers, and the substitution of message arguments.
 */
public class UtilTest {
	/**
	 * The timeout fails the test instead of hanging if a parser does not return.
	 */
	@Test(timeout = 10000)
	public void parsers() {
		// a null string gives an empty list or map, as with trimming off
		assertTrue(Util.stringToStringList(null).isEmpty());
		assertTrue(Util.stringToStringMap(null).isEmpty());
		// an opening brace with no closing one is kept as it is
		assertEquals("The locale fr {is not closed", Util.substituteArgs("The locale {Locale} {is not closed", new Argument(ArgumentType.Locale, "fr")));
	}
}

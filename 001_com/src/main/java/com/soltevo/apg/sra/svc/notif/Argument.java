/*
 * Pairs an argument type with a string value for notification messages. A null value is replaced
 * with the text NULL, and the code that passed it is logged. Equality and hashing combine type and
 * value, so arguments can be used as keys or found with contains.
 */
package com.soltevo.apg.sra.svc.notif;

import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.util.Util;

public class Argument {
	
	private final Logger log = Logger.getLogger();
	
	private ArgumentType argType;
	private String value;
	
	
	public Argument( ArgumentType argType, String value ) {
		
		this.argType = argType;
		if ( value == null ) {
			// The exception only gives access to the stack: element 0 is this constructor, 1 is
			// its caller and 2 is the caller's caller.
			Exception e = new IllegalStateException ();
			StringBuilder sb = new StringBuilder();
			StackTraceElement[] stes = e.getStackTrace();
			sb.append("null argument for type ").append(argType.name());
			sb.append(" called from ").append(Util.srcLine(stes[1]));
			sb.append(" called from ").append(Util.srcLine(stes[2]));
			log.trivia (sb.toString());
		}
		this.value = ( value == null ? "NULL" : value );
	}
	
	
	public ArgumentType getType() {
		return argType;
	}
	
	public String getValue() {
		return value;
	}
	
	
	@Override
	public String toString() {
		return argType.name() + "=" + value;
	}
	
	@Override
	public int hashCode() {
		return argType.hashCode() * 37 + value.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof Argument) {
			if (argType.equals(((Argument) o).argType)) {
				if (value == null) {
					if (((Argument) o).value == null) {
						return true;
					} else {
						return false;
					}
				}
				return value.equals(((Argument) o).value);
			}
		}
		return false;
	}
}

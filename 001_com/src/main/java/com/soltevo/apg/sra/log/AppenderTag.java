/*
 * Keys under which a Logger holds at most one appender each.
 */
package com.soltevo.apg.sra.log;

public enum AppenderTag
{
	SRA(), SRM(), CONSOLE() 
}

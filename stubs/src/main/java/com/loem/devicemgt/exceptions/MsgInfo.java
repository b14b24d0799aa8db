// Stand-in for the array-management library (simulated arrays): what an error says, by tag, arguments and return code.
package com.loem.devicemgt.exceptions;

import java.util.Arrays;
import java.util.List;

public class MsgInfo {
	private final long code;
	private final CodeType codeType;
	private final MsgTag tag;
	private final List<Object> args;

	public MsgInfo(MsgTag tag, Object[] args) {
		this(0, CodeType.None, tag, args);
	}

	public MsgInfo(long code, MsgTag tag, Object[] args) {
		this(code, CodeType.SymbolRetCode, tag, args);
	}

	private MsgInfo(long code, CodeType codeType, MsgTag tag, Object[] args) {
		this.code = code;
		this.codeType = codeType;
		this.tag = tag;
		this.args = Arrays.asList(args);
	}

	public List<Object> getArgs() {
		return args;
	}

	public long getCode() {
		return code;
	}

	public CodeType getCodeType() {
		return codeType;
	}

	public MsgTag getTag() {
		return tag;
	}

	@Override
	public String toString() {
		return "[" + tag.getKey() + (codeType == CodeType.SymbolRetCode ? ", SYMbol return code " + code : "") + ", args " + args + "]";
	}
}

// Stand-in for InstallAnywhere's CustomError service: collects error text and writes it to the install log.
package com.zerog.ia.api.pub;

public interface CustomError {
	void appendError(String message, int code);

	void setLogDescription(String description);

	void setRemedialText(String text);

	void log();
}

package com.soltevo.apg.sra;

/**
 * The SRA service as a server: initialized, started, stopped and waited for.
 */
public interface SraServer extends SraService {
	public boolean init();

	public boolean go();

	public boolean stop();

	public boolean isRunning();

	public boolean isDone();

	public boolean isTracking();

	public void waitForShutDown() throws InterruptedException;

	public void waitForShutDown(long maxWait) throws InterruptedException;
}

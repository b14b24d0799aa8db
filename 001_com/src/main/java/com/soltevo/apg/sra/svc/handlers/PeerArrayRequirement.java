/*
 * Describes what a request needs from a peer array as two fixed flags: whether a peer spec is
 * required and whether communication with the peer is required.
 */
package com.soltevo.apg.sra.svc.handlers;

public enum PeerArrayRequirement {
	YES (true, true),
	NO (false, false),
	/**
	 * CONDITIONAL requires the spec but not communication.
	 */
	CONDITIONAL (true, false);
	
	private final boolean specRequired;
	private final boolean commRequired;

	private PeerArrayRequirement (boolean specRequired, boolean comRequired) {this.specRequired = specRequired;
	this.commRequired = comRequired;
	}

	/**
	 * @return the specRequired
	 */
	public boolean isSpecRequired() {
		return specRequired;
	}

	/**
	 * @return the commRequired
	 */
	public boolean isCommRequired() {
		return commRequired;
	}
}

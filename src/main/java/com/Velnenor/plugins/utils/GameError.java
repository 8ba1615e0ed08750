/*
 * Unchecked exception built from a message or by wrapping another throwable.
 */
package com.Velnenor.plugins.utils;

public class GameError extends RuntimeException {
	private static final long serialVersionUID = -6078504214399341325L;

	public GameError(String msg) {
		super(msg);
	}

	public GameError(Throwable e) {
		super(e);
	}
}

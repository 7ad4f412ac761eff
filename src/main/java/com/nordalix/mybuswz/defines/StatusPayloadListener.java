package com.nordalix.mybuswz.defines;

/**
 * onStatus reports a status alone; onPayload adds the received bytes.
 */
public interface StatusPayloadListener {
	public void onStatus(int status);
	public void onPayload(int status, byte[] payload);
}

/*
 * Runs on its own thread for HttpRequestTask.sendRequest: it writes the command int, the body
 * length int and the body bytes, or a single 0 when there is no provider. It then blocks on
 * getResponseCode, stores the code and sets requestSent, or sets requestFailed on any exception,
 * for the owner's poll loop.
 */
package com.nordalix.mybuswz.account;

import java.io.DataOutputStream;

final class RequestWriter implements Runnable {
	final HttpRequestTask owner;

	/**
	 * 构造方法
	 */
	RequestWriter(HttpRequestTask task) {
		this.owner = task;
	}

	/**
	 * 实现Runnable接口的run方法
	 */
	@Override
	public final void run() {
		try {
			owner.outputStream = new DataOutputStream(owner.connection.getOutputStream());
			owner.outputStream.writeInt(owner.command);
			if (owner.bodyProvider != null) {
				final byte[] bytes = owner.bodyProvider.toBytes();
				final int length = bytes.length;
				owner.outputStream.writeInt(length);
				if (length > 0) {
					owner.outputStream.write(bytes);
				}

			} else {
				owner.outputStream.writeInt(0);
			}
			// Fetching the response code sends the body and waits for the server; the code is
			// stored before requestSent is set.
			owner.responseCode = owner.connection.getResponseCode();
			owner.requestSent = true;
		} catch (Exception e) {
			owner.requestFailed = true;
		}
	}
}

/*
 * Receives a raw server reply: the response text on success or the error on failure.
 */
package com.brivorio.lovepositionsfree.communication;

public interface LPResponseHandler {

	public void onSuccess(String s);
	public void onFailure(Throwable e);
}

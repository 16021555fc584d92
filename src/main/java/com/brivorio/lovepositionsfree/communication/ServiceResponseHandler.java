/*
 * Reports a service outcome, giving failures as text rather than a Throwable.
 */
package com.brivorio.lovepositionsfree.communication;

public interface ServiceResponseHandler {

	public void onSuccess(String s);
	public void onFailure(String e );
}

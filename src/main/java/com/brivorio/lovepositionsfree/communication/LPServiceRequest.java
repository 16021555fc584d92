/*
 * Builds one POST call to a named backend service. Callers collect parameters with addParameter,
 * then call one of the sendRequest methods. That call adds the local data versions, the
 * installation id and the current user's gender and birth, then posts asynchronously. The server's
 * reply text or error goes to the given LPResponseHandler.
 */
package com.brivorio.lovepositionsfree.communication;

import android.util.Log;

import com.brivorio.lovepositionsfree.App;
import com.brivorio.lovepositionsfree.model.User;
import com.brivorio.lovepositionsfree.model.UserManager;
import com.brivorio.lovepositionsfree.model.Version;
import com.brivorio.lovepositionsfree.model.VersionOf;
import com.brivorio.lovepositionsfree.utils.Installation;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class LPServiceRequest {


	/**
	 * The service name is appended directly, so this base must end with "/". The system property
	 * lp.server points it elsewhere.
	 */
	private final String SERVER_ADDRESS=System.getProperty("lp.server", "https://api.backend.example/");
	private String serviceName;
    HttpClient httpclient;
    /**
     * Parameters from addParameter, keyed by name; adding a name again replaces its earlier value.
     */
    HashMap<String, String> nameValuePairs;
    
	public LPServiceRequest(String s) {
		super();
		nameValuePairs= new HashMap<String, String>();
		this.serviceName=s;
        httpclient = new DefaultHttpClient();
	}
   
    
    public void addParameter(String name, String value)
    {
    	nameValuePairs.put(name, value);
    }
    
    public void sendRequest(LPResponseHandler responseHandler) throws User.UserDataNotAvailableException
    {
    	sendRequest(responseHandler, false);
    }
    
    /**
     * Sends the same request, but missing user data only leaves out the user fields instead of
     * throwing.
     */
    public void sendRequestIgnoringUserInfoErrors(LPResponseHandler responseHandler)
    {
    	try {
			sendRequest(responseHandler, true);
		} catch (User.UserDataNotAvailableException e) {
			//should never happen
			Log.e("assertion failed", "this should never happen");
		}
    }
    
    public void sendRequest(LPResponseHandler responseHandler, boolean ignoreUserInformationErrors) throws User.UserDataNotAvailableException
    {
    	AsyncHttpClient client = new AsyncHttpClient();
    	
    	int descVersion=Version.getVersion(VersionOf.DESCRIPTIONS).getValue();
    	int placesVersion=Version.getVersion(VersionOf.PLACES).getValue();
    	int commentsVersion=Version.getVersion(VersionOf.COMMENTS).getValue();
        
    	RequestParams rparams= new RequestParams(nameValuePairs);
    	 rparams.put("descv",String.valueOf(descVersion));
    	 rparams.put("plcv",String.valueOf(placesVersion));
    	 rparams.put("cmnts",String.valueOf(commentsVersion));
    	 
    	 rparams.put("uuid",Installation.id(App.getContext()));
    	 // If gender is read and birth then fails, gender stays in the request when errors are
    	 // ignored; otherwise the exception leaves before anything is posted.
    	 try
    	 {
	    	 rparams.put("gender",UserManager.getCurrentUser().getGender().getStringCode());
	    	 rparams.put("birth",String.valueOf(UserManager.getCurrentUser().getBirth()));
    	 }
    	 catch (User.UserDataNotAvailableException e) {
    		 if(!ignoreUserInformationErrors)
    			 throw e;//rethrow the exception only if the caller wants to know about it
			}

    	// The URL is the base address followed directly by the service name, for example the base
    	// plus "new_user".
    	client.post(SERVER_ADDRESS+serviceName, rparams, new AsyncHttpResponseHandler()   		
    			{
    		    	@Override
		            public void onSuccess(String s) {
		            	responseHandler.onSuccess(s);
    		    	}
    		    	
		            @Override
		            public void onFailure(Throwable e) {
		            	responseHandler.onFailure(e);
    		    	}
    			});
    }
}

/*
 * Sends a place suggestion or a comment for a position id to the backend. A case-insensitive "ok"
 * reply maps to success, and any other reply or error maps to a failure message.
 */
package com.brivorio.lovepositionsfree.communication;

import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.User;

public class SuggestServices {


	public static void suggestPlace(int positionId, String placeAddress, final ServiceResponseHandler responseHandler) throws User.UserDataNotAvailableException
	{
		LPServiceRequest placeSuggestService= new LPServiceRequest("suggest_place");
		placeSuggestService.addParameter("p", Integer.toString(positionId));
		placeSuggestService.addParameter("text",placeAddress);
		placeSuggestService.sendRequest(new LPResponseHandler() {
			
			@Override
			public void onSuccess(String s) {
				if(s.equalsIgnoreCase("ok"))
					responseHandler.onSuccess(s);
				else
					responseHandler.onFailure(s);
			}
			
			@Override
			public void onFailure(Throwable e) {
				responseHandler.onFailure("error sending the place suggestion: "+e.getMessage());
			}
		});
	}
	
	public static void suggestComment(int positionId, String commentText,User user, final ServiceResponseHandler responseHandler) throws User.UserDataNotAvailableException
	{
		LPServiceRequest commentSuggestService= new LPServiceRequest("suggest_comment");
		commentSuggestService.addParameter("p", Integer.toString(positionId));
		commentSuggestService.addParameter("t",commentText);
		// User fields are optional: if one getter throws, fields already added stay and the rest
		// are skipped, so a name with no location sends only n.
		try
		{
			commentSuggestService.addParameter("n", user.getName());
			commentSuggestService.addParameter("l", user.getLocation());
			// Any gender other than MALE is sent as "f".
			commentSuggestService.addParameter("g", user.getGender()==Gender.MALE?"m":"f");
		}
		catch(User.UserDataNotAvailableException e)
		{
			//no problem let's go just with the comment information
		}
		// The strict sendRequest still throws when the current user's data is missing, even though
		// this comment's user fields are optional.
		commentSuggestService.sendRequest(new LPResponseHandler() {
			
			@Override
			public void onSuccess(String s) {
				if(s.equalsIgnoreCase("ok"))
					responseHandler.onSuccess(s);
				else
					responseHandler.onFailure(s);
			}
			
			@Override
			public void onFailure(Throwable e) {
				responseHandler.onFailure("error sending the comment suggestion: "+e.getMessage());
			}
		});
	}
}

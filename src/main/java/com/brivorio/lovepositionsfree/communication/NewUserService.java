/*
 * Sends a user's name, gender code, birth and location to the new_user service. A reply of "ok" in
 * any letter case counts as success, and any other reply text is passed on as the failure message.
 * Transport errors become a prefixed message.
 */
package com.brivorio.lovepositionsfree.communication;

import com.brivorio.lovepositionsfree.model.User;

public class NewUserService {

	public static void informAboutUser(User u, final ServiceResponseHandler responseHandler) throws User.UserDataNotAvailableException
	{
		LPServiceRequest newUserService= new LPServiceRequest("new_user");
		newUserService.addParameter("n", u.getName());
		newUserService.addParameter("g",u.getGender().getStringCode());
		newUserService.addParameter("b",String.valueOf(u.getBirth()));
		newUserService.addParameter("l", u.getLocation());	
		newUserService.sendRequest(new LPResponseHandler() {
			
			@Override
			public void onSuccess(String s) {
				if(s.equalsIgnoreCase("ok"))
					responseHandler.onSuccess(s);
				else
					responseHandler.onFailure(s);
			}
			
			@Override
			public void onFailure(Throwable e) {
				responseHandler.onFailure("error sending the new user information: "+e.getMessage());
			}
		});
	}
}

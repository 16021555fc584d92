/*
 * Sends a single vote to the server for a place, a comment or one statistic of a position, and
 * reports the outcome through a ServiceResponseHandler. Each method builds an LPServiceRequest
 * with its service name, an id and a fixed vote value. It then adapts the LPResponseHandler
 * callback: a body equal to ok, ignoring case, goes to onSuccess. Any other body goes to onFailure
 * unchanged. A request failure goes to onFailure with its message after a fixed prefix.
 */
package com.brivorio.lovepositionsfree.communication;

import com.brivorio.lovepositionsfree.model.Gender;
import com.brivorio.lovepositionsfree.model.User;

public class VoteServices {

    public static void votePlace(int placeId, final ServiceResponseHandler responseHandler) throws User.UserDataNotAvailableException {
        LPServiceRequest placeVoteService = new LPServiceRequest("vote_place");
        placeVoteService.addParameter("id", String.valueOf(placeId));
        placeVoteService.addParameter("v", "1");
        placeVoteService.sendRequest(new LPResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if(response.equalsIgnoreCase("ok")){
                    responseHandler.onSuccess(response);
                }else{
                    responseHandler.onFailure(response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Only the Throwable's message reaches the caller, so the exception type and stack
                // trace are not passed on.
                responseHandler.onFailure("error sending the vote: "+e.getMessage());
            }
        });
    }

    public static void voteComment(int commentId, final ServiceResponseHandler responseHandler) throws User.UserDataNotAvailableException {
        LPServiceRequest commentVoteService = new LPServiceRequest("vote_comment");
        commentVoteService.addParameter("id", String.valueOf(commentId));
        commentVoteService.addParameter("v", "1");
        commentVoteService.sendRequest(new LPResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if(response.equalsIgnoreCase("ok")){
                    responseHandler.onSuccess(response);
                }else{
                    responseHandler.onFailure(response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                responseHandler.onFailure("error sending the vote: "+e.getMessage());
            }
        });
    }

    public static void votePositionStat(int positionId, String statType, Gender gender, final ServiceResponseHandler responseHandler) throws User.UserDataNotAvailableException {
        LPServiceRequest positionStatService = new LPServiceRequest("vote_stats");
        positionStatService.addParameter("id", String.valueOf(positionId));
        positionStatService.addParameter("s",statType);
        // Only the first character of the gender's string code is sent; a code "xyz" would be sent
        // as "x".
        positionStatService.addParameter("g", String.valueOf(gender.getStringCode().charAt(0)));
        // The stat vote sends + as its value, where the place and comment votes send 1.
        positionStatService.addParameter("v", "+");
        positionStatService.sendRequest(new LPResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if(response.equalsIgnoreCase("ok")){
                    responseHandler.onSuccess(response);
                }else{
                    responseHandler.onFailure(response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                responseHandler.onFailure("error sending the vote: "+e.getMessage());
            }
        });
    }
}

/*
 * Wraps user and device endpoints. Every method except getRelations goes through sendPicRequest
 * with the caller's params, and every method forwards userId unchanged as the fourth argument and
 * uses the inherited callback.
 */
package com.sollemex.sixsix.server;

import com.android.volley.Request;
import com.sollemex.sixsix.base.ApiService;
import com.sollemex.sixsix.network.RequestCallback;

public class UserApi extends ApiService {
    public UserApi(RequestCallback callback) {
        super(callback);
    }

    /**
     * The only call here through sendRequest, which takes no params.
     */
    public void getRelations(String requestTag, int userId) {
        sendRequest(Request.Method.GET, "v2/relations", requestTag, userId, callback);
    }

    public void updateName(String requestTag, int userId, String... params) {
        // Request.Method.GET is 0 in Volley, the same first argument the other API classes pass as
        // a literal.
        sendPicRequest(Request.Method.GET, "users/updateName", requestTag, userId, callback, params);
    }

    public void login(String requestTag, int userId, String... params) {
        sendPicRequest(Request.Method.GET, "users/login/v2", requestTag, userId, callback, params);
    }

    public void register(String requestTag, int userId, String... params) {
        sendPicRequest(Request.Method.GET, "users/register", requestTag, userId, callback, params);
    }

    public void thirdPartyLogin(String requestTag, int userId, String... params) {
        sendPicRequest(Request.Method.GET, "users/sendThirdPartyLogin/v2", requestTag, userId, callback, params);
    }

    public void setPush(String requestTag, int userId, String... params) {
        // device/setPush sits under the device path, unlike the users/ endpoints around it.
        sendPicRequest(Request.Method.GET, "device/setPush", requestTag, userId, callback, params);
    }

    public void setPushForGirls(String requestTag, int userId, String... params) {
        sendPicRequest(Request.Method.GET, "users/setIsPushByGrils", requestTag, userId, callback, params);
    }

    /**
     * Targets the v2 version check, while AppApi.checkVersion calls the v3 path.
     */
    public void checkVersionV2(String requestTag, int userId, String... params) {
        sendPicRequest(Request.Method.GET, "version/checkVersion/v2", requestTag, userId, callback, params);
    }

    public void logout(String requestTag, int userId, String... params) {
        sendPicRequest(Request.Method.GET, "users/logout", requestTag, userId, callback, params);
    }

    public void getLoginType(String requestTag, int userId, String... params) {
        sendPicRequest(Request.Method.GET, "users/loginType", requestTag, userId, callback, params);
    }
}

/*
 * Carries the login response and reduces it to LoginSecrets, keeping only the session id and the
 * uid as an int, with 0 passed as PathBuilder.toInt's fallback argument. phone and im_info are
 * read from the response but are not copied into the model.
 */
package com.peltaren.teacher.task.teacher.login;

import com.hq.hqlib.types.HttpResult;
import com.hq.hqlib.util.PathBuilder;
import com.peltaren.teacher.model.login.LoginSecrets;

public class LoginResult extends HttpResult {

    public String sessionid;
    public String uid;
    public String phone;
    public IMInfo im_info;


    public class IMInfo {
        public String accid;
        public String token;
    }

    public LoginSecrets convertToModel() {
        LoginSecrets secrets = new LoginSecrets();
        secrets.uid = PathBuilder.toInt(uid, 0);
        secrets.sessionId = sessionid;
        return secrets;
    }

}

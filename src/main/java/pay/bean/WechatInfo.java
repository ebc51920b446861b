/*
 * Wraps a WechatUser holding a nickname. WechatUser is a non-static inner class, so each instance
 * needs an enclosing WechatInfo and serializes it along with itself.
 */
package pay.bean;

import java.io.Serializable;

public class WechatInfo implements Serializable {

    public WechatUser wechat;


    public class WechatUser implements Serializable {

        public String nickname;

    }


}

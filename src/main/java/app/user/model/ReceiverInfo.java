/*
 * Serializable holder for a recipient's mobile number, name and received cost, all as public
 * strings.
 */
package app.user.model;

import java.io.Serializable;

/**
 * 订单收件人信息
 */
public class ReceiverInfo implements Serializable {
    public String mobile;//手机号
    public String name;//姓名
    public String receivedCost;
    
}

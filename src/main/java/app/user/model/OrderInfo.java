/*
 * Serializable holder for a single public order id string, with no accessors.
 */
package app.user.model;

import java.io.Serializable;

/**
 * 订单信息
 */
public class OrderInfo implements Serializable {
    public String orderId;//订单ID
    
}

/*
 * Two ball kinds, declared in this order, so FOTTBALL has ordinal 0.
 */
package com.evlevik.xgh.common.bean;

public enum BallTypeEnum {
    FOTTBALL,
    BASKETBALL
}

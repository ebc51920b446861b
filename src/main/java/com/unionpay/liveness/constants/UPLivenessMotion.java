/*
 * Lists the four liveness motions; each pairs a text code equal to its constant name with an index
 * from 1 to 4, in declaration order.
 */
package com.unionpay.liveness.constants;

/**
 * 任务编号枚举类
 * */

public enum UPLivenessMotion {

    BLINK("BLINK", 1),
    MOUTH("MOUTH", 2),
    NOD("NOD", 3),
    YAW("YAW", 4);


    public String motion;
    public int motionIndex;

    /**
     * A constant built through this constructor keeps motionIndex at 0.
     */
    private UPLivenessMotion(String motion) {
        this.motion = motion;
    }

    public String getMotion() {
        return motion;
    }

    public int getMotionIndex() {
        return motionIndex;
    }

    private UPLivenessMotion(String motion, int motionIndex) {
        this.motion = motion;
        this.motionIndex = motionIndex;
    }
}

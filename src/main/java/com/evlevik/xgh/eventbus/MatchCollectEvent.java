/*
 * Mutable event pairing a BallTypeEnum with a count. Unlike CollectBallMatchDTO, which stores the
 * ball type as an int, it holds the enum object itself.
 */
package com.evlevik.xgh.eventbus;

import com.evlevik.xgh.common.bean.BallTypeEnum;

/**
 * <p>文件描述：MatchCollectEvent<p>
 */
public class MatchCollectEvent {

    public BallTypeEnum ballTypeEnum;
    public int count;

    public MatchCollectEvent(BallTypeEnum ballTypeEnum, int count) {
        this.ballTypeEnum = ballTypeEnum;
        this.count = count;
    }

    public BallTypeEnum getBallTypeEnum() {
        return ballTypeEnum;
    }

    public void setBallTypeEnum(BallTypeEnum ballTypeEnum) {
        this.ballTypeEnum = ballTypeEnum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Plain entity for one saved match row, stored by CollectBallMatchDTODao, whose cursor column
 * order mirrors this constructor's argument order.
 */
package com.evlevik.xgh.db.bean;

public class CollectBallMatchDTO extends BaseDbDTO {

    /**
     * Null until the row is inserted; the DAO then writes the generated row id back through setId.
     */
    public Long     id;

    // 联赛类型
    public int ballTypeEnum;

    // 收藏日期
    public long     collectDate;

    // 收藏比赛
    public long      matchId;

    // 比赛日期
    public long      matchIdTimeMillis;

    /**
     * Argument order matches the DAO's cursor columns 0 to 4, which the constructing readEntity
     * relies on.
     */
    public CollectBallMatchDTO(Long id, int ballTypeEnum, long collectDate, long matchId, long matchIdTimeMillis) {
        this.id = id;
        this.ballTypeEnum = ballTypeEnum;
        this.collectDate = collectDate;
        this.matchId = matchId;
        this.matchIdTimeMillis = matchIdTimeMillis;
    }

    public int getBallTypeEnum() {
        return this.ballTypeEnum;
    }

    public void setBallTypeEnum(int ballTypeEnum) {
        this.ballTypeEnum = ballTypeEnum;
    }

    public long getCollectDate() {
        return this.collectDate;
    }

    public void setCollectDate(long collectDate) {
        this.collectDate = collectDate;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMatchId() {
        return this.matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getMatchIdTimeMillis() {
        return this.matchIdTimeMillis;
    }

    public void setMatchIdTimeMillis(long matchIdTimeMillis) {
        this.matchIdTimeMillis = matchIdTimeMillis;
    }

    /**
     * Leaves id null and every primitive field at 0, to be filled through the setters.
     */
    public CollectBallMatchDTO() {
    }


}

/*
 * Event carrying a step number, and optionally a name and card id, for the real-name verification
 * screen.
 */
package com.evlevik.xgh.eventbus;

/**
 * <p>文件描述：实名认证界面的消息处理<p>
 */
public class AdvancedCertificationEvent {

    public int step;
    public String name;
    public String cardId;
    /**
     * Neither constructor sets this, so it is false unless assigned afterwards.
     */
    public boolean isReset;

    public AdvancedCertificationEvent(int step) {
        this.step = step;
    }

    public AdvancedCertificationEvent(int step, String name, String cardId) {
        this.step = step;
        this.name = name;
        this.cardId = cardId;
    }
}

/*
 * Carries three long point counters that default to zero and serialize with the object.
 */
package app.points;

import java.io.Serializable;

public class IntegralSummary implements Serializable {

    public long getTotalIntegral() {
        return totalIntegral;
    }

    public long getUsableIntegral() {
        return usableIntegral;
    }

    public long getUsedIntegral() {
        return usedIntegral;
    }

    public void setTotalIntegral(long totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public void setUsableIntegral(long usableIntegral) {
        this.usableIntegral = usableIntegral;
    }

    public void setUsedIntegral(long usedIntegral) {
        this.usedIntegral = usedIntegral;
    }

    /**
     * Each setter writes only its own field, so nothing here keeps total equal to usable plus
     * used; any such relation comes from whoever sets them.
     */
    public long totalIntegral;
    public long usableIntegral;
    public long usedIntegral;
}

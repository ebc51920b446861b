// Stand-in for Huawei ML Kit's ID-card capture config (com.huawei.hms:ml-computer-card-icr-cn),
// because no registry we can reach serves ML Kit. Says which side of the card is expected.
package com.huawei.hms.mlplugin.card.icr.cn;

public class MLCnIcrCaptureConfig {

    public final boolean front;

    private MLCnIcrCaptureConfig(boolean front) {
        this.front = front;
    }

    public static class Factory {

        private boolean front = true;

        public Factory setFront(boolean front) {
            this.front = front;
            return this;
        }

        public MLCnIcrCaptureConfig create() {
            return new MLCnIcrCaptureConfig(front);
        }
    }
}

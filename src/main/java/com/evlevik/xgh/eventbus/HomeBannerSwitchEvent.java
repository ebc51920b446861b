/*
 * Event carrying a banner URL string, set once through the constructor.
 */
package com.evlevik.xgh.eventbus;

public class HomeBannerSwitchEvent {

    public HomeBannerSwitchEvent(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }
}

package com.selrira.wrapper.events;

public class TriggerBannerEvent extends EventFrameworkEvent {

    private BannerType bannerType;
    private int timer;

    public TriggerBannerEvent(BannerType bannerType, int timer) {
        this.bannerType = bannerType;
        this.timer = timer;
    }

    /**
     * @return the bannerType
     */
    public BannerType getBannerType() {
        return bannerType;
    }

    /**
     * @return the timer
     */
    public int getTimer() {
        return timer;
    }
}

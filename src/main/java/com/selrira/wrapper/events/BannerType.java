package com.selrira.wrapper.events;

public enum BannerType {
    CARD_INSERT,
    CARD_REMOVED,
    DISPLAY_MESSAGE,
    TRANSACTION
}

/*
 * Builds three fixed menu item lists once in the static block: before activation, after activation
 * and after login. The information, contact and legal entries appear in each list in that relative
 * order, and the other entries set each stage apart. The getters return the shared lists
 * themselves, so a caller's edits change the menu for all.
 */
package com.selrira.utils;

import com.selrira.enums.MenuItem;

import java.util.ArrayList;

public final class MenuConfig {

    public static final MenuConfig INSTANCE = new MenuConfig();
    public static final boolean SHOW_MENU_ICONS = true;
    private static final ArrayList<MenuItem> POST_ACTIVATION;
    private static final ArrayList<MenuItem> POST_LOGIN;
    private static final ArrayList<MenuItem> PRE_ACTIVATION;

    static {

        // Six slots: ADD_USER, DELETE_USER, the three shared entries, then FACTORY_RESET; slot
        // order becomes list order.
        MenuItem[] items2 = new MenuItem[6];
        items2[0] = MenuItem.ADD_USER;
        items2[1] = MenuItem.DELETE_USER;
        MenuItem information = MenuItem.INFORMATION;
        items2[2] = information;
        MenuItem contactus = MenuItem.CONTACTUS;
        items2[3] = contactus;
        MenuItem legal = MenuItem.LEGAL;
        items2[4] = legal;
        MenuItem factoryReset = MenuItem.FACTORY_RESET;
        items2[5] = factoryReset;
        POST_ACTIVATION = kotlin.collections.CollectionsKt.arrayListOf(items2);
        MenuItem changePin = MenuItem.CHANGE_PIN;
        MenuItem touchId = MenuItem.TOUCH_ID;
        MenuItem logout = MenuItem.LOGOUT;

        // Six slots: CHANGE_PIN, the three shared entries, TOUCH_ID and LOGOUT.
        MenuItem[] items3 = new MenuItem[6];
        items3[0] = changePin;
        items3[1] = information;
        items3[2] = contactus;
        items3[3] = legal;
        items3[4] = touchId;
        items3[5] = logout;
        POST_LOGIN = kotlin.collections.CollectionsKt.arrayListOf(items3);
        MenuItem[] items = new MenuItem[3];
        items[0] = information;
        items[1] = contactus;
        items[2] = legal;
        PRE_ACTIVATION = kotlin.collections.CollectionsKt.arrayListOf(items);
    }

    public static ArrayList<MenuItem> getPostActivation() {
        return POST_ACTIVATION;
    }

    public static ArrayList<MenuItem> getPostLogin() {
        return POST_LOGIN;
    }

    public static ArrayList<MenuItem> getPreActivation() {
        return PRE_ACTIVATION;
    }

    private MenuConfig() {
    }
}

/*
 * Holds a fixed list of lowercase card names behind a static getter that returns the shared list
 * itself.
 */
package com.selrira.utils;

import java.util.ArrayList;

public final class CardNames {

    public static final CardNames INSTANCE = new CardNames();
    /**
     * The names are lowercase with no spaces, and ArrayList.contains compares with equals, so a
     * lookup must match case and spelling exactly.
     */
    private static final ArrayList<String> TRI_BEG_CARDS_NAME = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"btvblack", "btvdebitcard", "btvdebitcardbusiness", "debitmastercard", "debitmastercardbusiness", "bksmastercard", "bksmastercardbusiness", "debitmastercardklassik", "debitmastercardgold", "debitmastercardbusinessklassik", "debitmastercardbusinessgold", "obkmastercardklassik", "obkmastercardgold", "obkmastercardbusiness"});

    public static ArrayList getTriBegCardsName() {
        return TRI_BEG_CARDS_NAME;
    }

    private CardNames() {
    }
}

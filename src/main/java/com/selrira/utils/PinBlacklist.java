/*
 * Holds a fixed list of digit-only strings, each 8 to 10 digits long; getBlackListPinArray returns
 * the shared list itself, raw-typed.
 */
package com.selrira.utils;

import java.util.ArrayList;

public final class PinBlacklist {

    public static final PinBlacklist INSTANCE = new PinBlacklist();
    /**
     * Entries are exact strings, so ArrayList.contains matches only a whole value: "12345678" is
     * found, while "123456780" or the same digits with a leading space is not.
     */
    private static final ArrayList<String> BLACK_LIST_PIN_ARRAY = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"01234567", "08521470", "08523690", "10041004", "11223344", "12341234", "12344321", "12345678", "12345678", "13131313", "44556677", "77889900", "87654321", "111222333", "111444777", "123123123", "123454321", "123456789", "123654789", "123698745", "135792468", "147258369", "147852369", "222333444", "222555888", "321654987", "333222111", "333444555", "333666999", "397029049", "420420420", "444555666", "555666777", "666555444", "666777888", "741852963", "777444111", "777888999", "789456123", "888555222", "888999000", "963852147", "963852741", "987456321", "987654321", "999666333", "999888777", "1029384756", "1122334455", "1212121212", "1234512345", "1234554321", "1234567890", "1234567891", "1357924680", "3141592654", "7894561230", "9876543210"});

    public static ArrayList getBlackListPinArray() {
        return BLACK_LIST_PIN_ARRAY;
    }

    private PinBlacklist() {
    }
}

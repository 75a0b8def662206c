/*
 * Holds sixteen tag strings, each a backslash, "bg", one hex digit from 0 to F and "=", followed
 * by a #-prefixed six-digit hex value; getTags returns the shared list.
 */
package com.selrira.utils;

import java.util.ArrayList;

public final class FormatTags {

    public static final FormatTags INSTANCE = new FormatTags();
    private static final ArrayList<String> TAGS = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"\\bg0=#000000", "\\bg1=#CC0033", "\\bg2=#545B68", "\\bg3=#C4CCD3", "\\bg4=#D3D8DD", "\\bg5=#D3D8DD", "\\bg6=#E0E5E8", "\\bg7=#EFF2F4", "\\bg8=#888067", "\\bg9=#A39770", "\\bgA=#D6C69A", "\\bgB=#EBE2CD", "\\bgC=#F4F0E6", "\\bgD=#00FFFF", "\\bgE=#00FF00", "\\bgF=#FFFFFF"});

    public static ArrayList getTags() {
        return TAGS;
    }

    private FormatTags() {
    }
}

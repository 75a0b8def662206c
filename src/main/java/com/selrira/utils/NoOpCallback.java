/*
 * Implements Marker with no members of its own, adding no behaviour.
 */
package com.selrira.utils;

public final class NoOpCallback
implements Marker {
}

/*
 * Declares no members, so implementing it adds only the type.
 */
package com.selrira.utils;

public interface Marker {
}

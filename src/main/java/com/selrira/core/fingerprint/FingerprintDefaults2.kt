/*
 * Internal object with no members.
 */
package com.selrira.core.fingerprint

internal object FingerprintDefaults2 {
}

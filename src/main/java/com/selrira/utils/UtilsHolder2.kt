/*
 * An empty singleton object with no members.
 */
package com.selrira.utils

object UtilsHolder2

/*
 * Immutable pair of key and data strings, compared by value.
 */
package com.selrira.mcHandlers

data class SetPropertyModel(val key: String, val data: String)

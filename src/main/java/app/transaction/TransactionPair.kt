/*
 * Immutable title and content strings, compared and hashed by value.
 */
package app.transaction

data class TransactionPair(val title: String, val content: String)

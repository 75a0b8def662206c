package app.fragment.model

import com.selrira.enums.FragmentIdentifiers

/**
 * Arguments of the transaction confirmation screen: the text the server sent.
 */
data class TransactionConfirmArgs(
	val transactionInformation: String,
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.TRANSACTION_CONFIRM_FRAGMENT
	}
}

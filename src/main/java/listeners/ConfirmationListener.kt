package listeners

import com.selrira.wrapper.events.StatusType

/**
 * The screen bound to TransactionHandler during a transaction; it hears how the transaction ended.
 */
interface ConfirmationListener {
    fun showStatus(statusType: StatusType)
}

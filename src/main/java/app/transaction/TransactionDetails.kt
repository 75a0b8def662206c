package app.transaction

/**
 * A transaction given as JSON: up to three sections, each with a title, subtitle, text, plain
 * items and amount items.
 */
class TransactionDetails(
    val firstTitle: String?, val firstSubtitle: String?, val firstText: String?,
    val firstItems: List<TransactionItem>?, val firstAmountItems: List<TransactionItem>?,
    val secondTitle: String?, val secondSubtitle: String?, val secondText: String?,
    val secondItems: List<TransactionItem>?, val secondAmountItems: List<TransactionItem>?,
    val thirdTitle: String?, val thirdSubtitle: String?, val thirdText: String?,
    val thirdItems: List<TransactionItem>?, val thirdAmountItems: List<TransactionItem>?
)

class TransactionItem(val label: String?, val value: String?, val amount: TransactionAmount?, val text: TransactionText?)

class TransactionAmount(val currency: String?, val value: String?, val decimalPlaces: Int)

class TransactionText(val content: String?)

/*
 * Holds three optional date strings mapped by Moshi from JSON fields; reformatDate turns the third
 * from a UTC millisecond timestamp ending in a literal Z into a GMT display string in the default
 * locale.
 */
package app.transaction

import com.squareup.moshi.Json
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TransactionDates {
    @field:Json(name = "aDate")
    private var aDate: String? = null
    @field:Json(name = "anotherDate")
    private var anotherDate: String? = null

    @field:Json(name = "yetAnotherDate")
    private var yetAnotherDate: String? = null

    fun reformatDate(): String? {
        var uiDate: String? = yetAnotherDate
        try {
            val incomingFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            incomingFormat.timeZone = TimeZone.getTimeZone("GMT")

            val outgoingFormat: DateFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.getDefault())
            outgoingFormat.timeZone = TimeZone.getTimeZone("GMT")

            // Null throws at !! and non-matching text throws in parse; the empty catch then
            // returns null or the raw string unchanged.
            val date: Date? = incomingFormat.parse(uiDate!!)

            uiDate = date?.let {
                outgoingFormat.format(date)
            }
        } catch (ex: java.lang.Exception) {
        }
        return uiDate
    }
}

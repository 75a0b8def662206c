/*
 * Holds the state behind the transaction confirmation screen and turns the raw transaction string
 * into what that screen shows. processTransactionInfo copies markers from the string into
 * SessionState and stores the text in front of the transaction id; toStyledText then reads that
 * stored text and turns its inline tags into spans. The OK and Cancel handlers vibrate and then
 * pass the unchanged string to the TransactionHandler. startTimer registers a callback on the
 * shared idle-timeout value, and release unregisters it and clears the SessionState transaction
 * flags. The companion object holds a vibration helper and a routine that flattens
 * TransactionDetails into label/value rows.
 */
package com.selrira.viewmodels

import com.selrira.utils.NetworkState
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.selrira.R
import com.selrira.databinding.FragmentTransactionConfirmationBinding
import com.selrira.mcHandlers.CoreHandler
import com.selrira.mcHandlers.TransactionHandler
import com.selrira.utils.IdleTimeoutManager
import com.selrira.utils.NetworkUtil
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.utils.extractGroup
import com.selrira.utils.matchesRegex
import com.selrira.wrapper.events.ConfirmationType
import app.constants.AppConstants
import logging.LoggerHolder
import app.transaction.TransactionDetails
import app.transaction.TransactionPair
import java.util.ArrayList
import java.util.TreeMap
import java.util.regex.Pattern

class TransactionConfirmationViewModel(private val transactionHandler: TransactionHandler, internal val coreHandler: CoreHandler, val transactionInformation:String) : BaseViewModel() {
    val userId = ObservableField<String>("")
    /**
     * Starts empty and is filled by processTransactionInfo; toStyledText reads it, so it shows
     * nothing until that method has run.
     */
    private val displayData = ObservableField<String>("")
    private val isTransactionJson : ObservableBoolean = ObservableBoolean(false)
    /**
     * Set only by startTimer, so release checks whether it has been initialized before it removes
     * it.
     */
    private lateinit var timerAddOnPropertyChanged: Observable.OnPropertyChangedCallback
    lateinit var binding: FragmentTransactionConfirmationBinding
    fun getIsTransactionJson() = isTransactionJson


    /**
     * True only when the string contains all three markers "hash@", "|documenturl@" and "|type@";
     * their order is not checked.
     */
    fun hasValidPayload(): Boolean {
        return transactionInformation != "" && transactionInformation.contains("hash@") && transactionInformation.contains("|documenturl@") && transactionInformation.contains("|type@")
    }

    fun onOkClick(view: View){
        vibrate()

        transactionHandler.showConfirmation(ConfirmationType.OK,transactionInformation)
    }
    fun onCancelClick(view: View){
        vibrate()

        transactionHandler.showConfirmation(ConfirmationType.CANCEL,transactionInformation)
    }
    /**
     * The isInitialized check is needed because reading an unset lateinit field throws when
     * startTimer was never called.
     */
    fun release(){
        SessionState.isTransactionInQueue = false
        SessionState.isTransactionScreenShowing = false
        if (::timerAddOnPropertyChanged.isInitialized) {
            IdleTimeoutManager.timeRemaining.removeOnPropertyChangedCallback(timerAddOnPropertyChanged)
        }
    }
    fun onNetworkStateChanged(networkState: NetworkState) {
        // The no-network path runs if the network has dropped at least once, is down now, or has
        // switched; the flags are reset afterwards so the next state change is judged fresh.
        if(networkState.isDisconnectedOnce || !networkState.isConnected || networkState.isSwitched){

            dismissToast()
            if (!ProductFeatures.isSmartLoginEnabled()) {
                showAlertPopup(R.string.title_no_network, R.string.no_network_logout, positiveCallback = TransactionConfirmationNetworkStateAction(this))
            } else {
                coreHandler.restartSdk(true)
            }
            NetworkUtil.resetDisconnectedOnce()
            NetworkUtil.resetSwitched()
        }
        // Not an else branch, so a switched but still connected network shows the alert or
        // restarts the SDK and then also resets popups and toasts.
        if (networkState.isConnected) {
            resetPopupAndToast()
        }
    }

    /**
     * Builds the span text in three passes: the \v spacing tags become two line breaks, then the
     * format and \bg tags are removed, then spans are set at the tag positions shifted to match
     * the plain text. Spans from \s, \c and \C run to the end of the text. Bold and italic run
     * until the next \b; or \i;. Throws if the display data is null.
     */
    fun toStyledText(): SpannableString {
        val formatPattern = Pattern.compile("\\\\{1}[c,C,s]{1}[0,1,2,3,4,5,6,7,8,9,A,B,C,D,E,F]{1};{1}|\\\\{1}[b,i]{1};{1}")
        val backgroundPattern = Pattern.compile("\\\\{1}bg[0,1,2,3,4,5,6,7,8,9,A,B,C,D,E,F]{1};{1}")
        val colorPattern =  Pattern.compile("\\\\{1}[v]{1}[0,1,2,3,4,5,6,7,8,9,A,B,C,D,E,F]{1};{1}")

        var displayData: String? = getDisplayData().get()
        val tagMap = TreeMap<Int, String>()
        val colorArray = if("Demo Token".contains("Security")) AppConstants.getDisplayFontColorsTri() else AppConstants.getDisplayFontColors()
        val backgroundColorArray = if("Demo Token".contains("Security")) AppConstants.getDisplayBackgroundColorsTri() else AppConstants.getDisplayBackgroundColors()
        // A literal backslash-n-semicolon becomes a real line break, and a bare
        // backslash-semicolon is dropped.
        displayData = displayData?.replace("\\n;", "\n")
        displayData = displayData?.replace("\\;", "")
        displayData = displayData!!

        //find vertical spacing tags
        val colorMatcher = colorPattern.matcher(displayData)
        var colorOffset = 0
        while (colorMatcher.find()) {
            // Each \v tag is four characters and becomes "\n\n" of two, so each earlier \v tag
            // moves the position back by 2. Example: in "\b;Hi\v2;there" the \v2; tag at 5 is
            // stored at 5; a second \v tag further on would be stored two places back.
            val startIndex = colorMatcher.start() - colorOffset
            val tag = displayData.substring(colorMatcher.start(), colorMatcher.end())
            tagMap[startIndex] = tag
            colorOffset += 2
        }

        val plainDataColor = colorMatcher.replaceAll("\n\n")
        //find format tags
        val matcher = formatPattern.matcher(plainDataColor)

        while (matcher.find()) {
            val tag = plainDataColor.substring(matcher.start(), matcher.end())
            // Format tags are found in the text after the \v tags were replaced, so these keys
            // already share one coordinate system with the \v keys.
            tagMap[matcher.start()] = tag
        }

        //remove formatting and background tags
        val plainData = backgroundPattern.matcher(matcher.replaceAll("")).replaceAll("")
        //find background tags
        val matcherBackground = backgroundPattern.matcher(plainDataColor)

        while (matcherBackground.find()) {
            val tag = plainDataColor.substring(matcherBackground.start(), matcherBackground.end())
            tagMap[matcherBackground.start()] = tag

        }

        var formattedData = SpannableString(plainData)

        val startIndices: MutableList<Int> = ArrayList()
        val tags: MutableList<String> = ArrayList()

        //shift start indices back by the length of the tags removed before them; \v tags were replaced by line breaks instead
        var negativeOffset = 0;
        // The TreeMap iterates in ascending position order, so negativeOffset always holds the
        // length of the removed tags before the current one. Continuing the example: \b; at 0
        // gives 0 and then the offset becomes 3; \v2; at 5 gives 2, which is where "\n\n" sits in
        // "Hi\n\nthere". \v tags add nothing because their replacement text stays in plainData.
        for ((key, value) in tagMap) {


            startIndices.add(key - negativeOffset)
            tags.add(value)

            if(!value.startsWith("\\v")){
                negativeOffset += value.length
            }
        }


        // Entry 6 of the font sizes is the base size for the whole text; later size spans laid
        // over it take precedence.
        val defaultSize = AppConstants.getDisplayFontSizes()[6]
        formattedData.setSpan(AbsoluteSizeSpan(defaultSize, true), 0, plainData.length, 0)

        for(index in startIndices.indices) {
            val endTag = "CLOSED"

            // An italic run ends at the next \b; or \i; tag. A following \i; is marked CLOSED so
            // it ends the run and does not open a new one, while a following \b; both ends the
            // italic and starts bold. Example: "\i;A\i;B" gives italic A and plain B.
            if(tags[index] == "\\i;"){
                var endIndex = formattedData.length
                for (y in index + 1 until tags.size) {
                    if(tags[y] == "\\b;" || tags[y] == "\\i;"){
                        endIndex = startIndices[y]
                        if(tags[y] == "\\i;")
                            tags[y] = endTag
                        break

                    }
                }
                formattedData.setSpan(StyleSpan(Typeface.ITALIC), startIndices[index], endIndex, 0)
            }else if(tags[index] == "\\b;"){
                var endIndex = formattedData.length
                for (y in index + 1 until tags.size) {
                    if(tags[y] == "\\b;" || tags[y] == "\\i;"){
                        endIndex = startIndices[y]
                        if(tags[y] == "\\b;")
                            tags[y] = endTag


                        break
                    }
                }
                formattedData.setSpan(StyleSpan(Typeface.BOLD), startIndices[index], endIndex, 0)
            }else if(tags[index].startsWith("\\s")){
                // The single hex digit after the letter is the index into the table, so \sA; uses
                // entry 10.
                val fontSize = AppConstants.getDisplayFontSizes()[Integer.decode("0x" + tags[index][2])]
                formattedData.setSpan(AbsoluteSizeSpan(fontSize, true), startIndices[index], plainData.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }else if(tags[index].startsWith("\\c")){
                val color = colorArray[Integer.decode("0x" + tags[index][2])]
                formattedData.setSpan(ForegroundColorSpan(color), startIndices[index], plainData.length, 0)
            }else if(tags[index].startsWith("\\C")){
                val color = backgroundColorArray[Integer.decode("0x" + tags[index][2])]
                formattedData.setSpan(BackgroundColorSpan(color), startIndices[index], plainData.length, 0)
            }else if(tags[index].startsWith("\\bg")){

                val backgroundColor = tags[index]

                LoggerHolder.logger.info("BACKGROUND_TAG = $backgroundColor")


            }else if(tags[index].startsWith("\\v")){
                val vSpaceTag = tags[index]
                val v = startIndices[index]
                val spacing = AppConstants.getDisplayLineBreaks()[Integer.decode("0x" + vSpaceTag[2])]
                // The span covers exactly the two inserted line breaks, so the height of that
                // blank line comes from the line-break table.
                formattedData.setSpan(AbsoluteSizeSpan(spacing, true), v, v + 2, 0)


            }

        }
        return formattedData

    }


    /**
     * Each call replaces the stored callback; release removes only the one stored last.
     */
    fun startTimer(view: View){
        timerAddOnPropertyChanged = BusyAnnouncementCallback(view,this)

        IdleTimeoutManager.timeRemaining.addOnPropertyChangedCallback(timerAddOnPropertyChanged)

    }

    /**
     * Each %…% marker that is found is copied into SessionState; SessionState is left as it was
     * when a marker is missing.
     */
    fun processTransactionInfo(){

        if (transactionInformation.matchesRegex("%(.*?)%")) {
            val code: String? = transactionInformation.extractGroup("%(.*?)%", true)
            SessionState.activationCodeFromTransaction = code
        }
        if (transactionInformation.matchesRegex("%URL%(.*?)%URL%")) {
            val endpoint: String? = transactionInformation.extractGroup("%URL%(.*?)%URL%", true)
            SessionState.redirectionUrl = endpoint
        }
        if (transactionInformation.matchesRegex("%HASH%(.*?)%HASH%")) {
            val hash: String? = transactionInformation.extractGroup("%HASH%(.*?)%HASH%", true)
            SessionState.hashData = hash
        }
        if (transactionInformation.matchesRegex("%DeeplinkURL%(.*?)%DeeplinkURL%")) {
            val deeplinkURL: String? = transactionInformation.extractGroup("%DeeplinkURL%(.*?)%DeeplinkURL%", true)
            SessionState.deepLinkUrl = deeplinkURL
        }


        // indexOf returns -1 when "<<TransactionID:" is missing, and substring(0, -1) then throws,
        // so the catch falls back to the whole string as display text.
        val displayData = try {
            transactionInformation.substring(0, transactionInformation.indexOf("<<TransactionID:"))
        } catch (ex: Exception) {
            transactionInformation
        }

        this.displayData.set(displayData)
    }


    companion object {
        /**
         * Vibrates for 1000 ms through the API that the running Android version offers:
         * VibratorManager from Android 12 (S), VibrationEffect from Android 8 (O), and the plain
         * millisecond call on older versions.
         */
        fun vibrate() {
            val context = SessionState.applicationContext
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                val vibrator = vibratorManager.defaultVibrator
                vibrator.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    v.vibrate(1000)
                }
            }
        }

        /**
         * Adds rows to the list in place, in a fixed order for each of the first, second and third
         * groups: title, subtitle, text, items, then amount items. Title, subtitle and text rows
         * have an empty label. A null details adds nothing.
         */
        fun addDetailRows(details: TransactionDetails?, rows: ArrayList<TransactionPair?>) {
            if(details == null) return
            details.firstTitle?.let { rows.add(TransactionPair("", it)) }
            details.firstSubtitle?.let { rows.add(TransactionPair("", it)) }
            details.firstText?.let { rows.add(TransactionPair("", it)) }
            details.firstItems?.let { items ->
                for (item in items) {
                    item.value?.let { rows.add(TransactionPair(item.label ?: "", it)) }
                    // For plain items an amount row shows only the currency code, never the
                    // number.
                    item.amount?.let { rows.add(TransactionPair(item.label ?: "", it.currency ?: "")) }
                    item.text?.let { rows.add(TransactionPair(item.label ?: "", it.content ?: "")) }
                }
            }
            details.firstAmountItems?.let { items ->
                for (item in items) {
                    item.value?.let { rows.add(TransactionPair(item.label ?: "", it)) }
                    item.amount?.let { amount ->
                        var currency = ""

                        // Only EUR gets a symbol; any other currency leaves the prefix empty, so
                        // the row text starts with a single space.
                        if(amount.currency == "EUR")
                            currency = "€"

                        var price = StringBuilder(amount.value ?: "")
                        // Pads with leading zeros until there is at least one digit before the
                        // decimal point, then inserts the point. Example: value "5" with 2 decimal
                        // places becomes "05", then "005", then "0.05", and the row shows "€
                        // 0.05". With 0 decimal places or an empty value the digits are left as
                        // they are.
                        if(amount.decimalPlaces != 0 && price.isNotEmpty()) {
                            while (price.length <= amount.decimalPlaces) price.insert(0, '0')
                            price.insert(price.length - amount.decimalPlaces, '.')
                        }

                        rows.add(TransactionPair(item.label ?: "","${currency} ${price}"))
                    }
                    item.text?.let { rows.add(TransactionPair(item.label ?: "", it.content ?: "")) }
                }
            }

            details.secondTitle?.let { rows.add(TransactionPair("", it)) }
            details.secondSubtitle?.let { rows.add(TransactionPair("", it)) }
            details.secondText?.let { rows.add(TransactionPair("", it)) }
            details.secondItems?.let { items ->
                for (item in items) {
                    item.value?.let { rows.add(TransactionPair(item.label ?: "", it)) }
                    item.amount?.let { rows.add(TransactionPair(item.label ?: "", it.currency ?: "")) }
                    item.text?.let { rows.add(TransactionPair(item.label ?: "", it.content ?: "")) }
                }
            }
            details.secondAmountItems?.let { items ->
                for (item in items) {
                    item.value?.let { rows.add(TransactionPair(item.label ?: "", it)) }
                    item.amount?.let { amount ->
                        var currency = ""
                        if(amount.currency == "EUR")
                            currency = "€"
                        var price = StringBuilder(amount.value ?: "")
                        // The same formatting as for the first group: EUR becomes "€", and the
                        // minor-unit digits get a decimal point with leading zeros added as
                        // needed.
                        if(amount.decimalPlaces != 0 && price.isNotEmpty()) {
                            while (price.length <= amount.decimalPlaces) price.insert(0, '0')
                            price.insert(price.length - amount.decimalPlaces, '.')
                        }
                        rows.add(TransactionPair(item.label ?: "", "${currency} ${price}"))
                    }
                    item.text?.let { rows.add(TransactionPair(item.label ?: "", it.content ?: "")) }
                }
            }

            details.thirdTitle?.let { rows.add(TransactionPair("", it)) }
            details.thirdSubtitle?.let { rows.add(TransactionPair("", it)) }
            details.thirdText?.let { rows.add(TransactionPair("", it)) }
            details.thirdItems?.let { items ->
                for (item in items) {
                    item.value?.let { rows.add(TransactionPair(item.label ?: "", it)) }
                    item.amount?.let { rows.add(TransactionPair(item.label ?: "", it.currency ?: "")) }
                    item.text?.let { rows.add(TransactionPair(item.label ?: "", it.content ?: "")) }
                }
            }
            details.thirdAmountItems?.let { items ->
                for (item in items) {
                    item.value?.let { rows.add(TransactionPair(item.label ?: "", it)) }
                    item.amount?.let { amount ->
                        var currency = ""

                        if(amount.currency == "EUR")
                            currency = "€"

                        var price = StringBuilder(amount.value ?: "")
                        // Example for this group: value "12345" with 2 decimal places is long
                        // enough, so no padding is added; the point goes at index 3, giving
                        // "123.45".
                        if(amount.decimalPlaces != 0 && price.isNotEmpty()) {
                            while (price.length <= amount.decimalPlaces) price.insert(0, '0')
                            price.insert(price.length - amount.decimalPlaces, '.')
                        }

                        rows.add(TransactionPair(item.label ?: "","${currency} ${price}"))
                    }
                    item.text?.let { rows.add(TransactionPair(item.label ?: "", it.content ?: "")) }
                }
            }
        }
    }

    /**
     * Returns the same ObservableField instance each time, so the bound views see every value that
     * processTransactionInfo sets.
     */
    fun getDisplayData(): ObservableField<String> {
        return displayData
    }


}

/*
 * Parses scanned QR text and activates a user offline from it. In the security-enabled mode, a
 * one-line https link is split into path segments and a two-line code goes to ScanResultTask.
 * Otherwise the line count picks one of ActivationPolicy's QR formats. Accepted cases set
 * isQrCodeScanSuccess to true at once and continue after 1000 ms on the main looper. They end
 * either by clearing the flag with an error popup, or by adding a UserIdentifier to
 * SessionState.activatedUsers and navigating to the success screen.
 */
package com.selrira.viewmodels

import android.os.Handler
import android.os.Looper
import app.fragment.model.StateHolder as SuccessActivationFragmentModel
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.utils.ActivationPolicy
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import com.selrira.wrapper.events.UserIdentifier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.google.zxing.Result

internal fun QrScanViewModel.handleScanResult(result: Result) {
    // The Ref holders let the delayed lambdas and ScanResultTask share the parsed values; host
    // starts as "/" and the others start empty.
    val host: Ref.ObjectRef<String> = run {
        val ref = Ref.ObjectRef<String>()
        ref.element = "/"
        ref
    }
    val keyDisplay: Ref.ObjectRef<String> = run {
        val ref = Ref.ObjectRef<String>()
        ref.element = ""
        ref
    }
    val activationKey: Ref.ObjectRef<String> = run {
        val ref = Ref.ObjectRef<String>()
        ref.element = ""
        ref
    }
    val path: Ref.ObjectRef<String> = run {
        val ref = Ref.ObjectRef<String>()
        ref.element = ""
        ref
    }
    // Trimming first drops a trailing newline, so "h\nK\n" gives two lines, not three; blank text
    // still gives one empty line.
    val lines = result.text.trim().split("\n").toTypedArray()
    if (ProductFeatures.isSecurityEnabled()) {
        if (lines.size == 1 && result.text.trim { it <= ' ' } != "") {
            // Set before parsing so the view reacts at once; each failure branch below sets it
            // back to false.
            isQrCodeScanSuccess.value = true
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({

                var identifier: UserIdentifier? = null
                var paths: Array<String> = emptyArray()
                if (lines.size != 0 && lines[0].startsWith("https")) {
                    lines[0] = lines[0].substring(
                        8, lines[0].length
                    )
                    // The example splits into [h0, p1, p2, user, p4]: five segments with "user"
                    // fourth, so UserIdentifier gets p2, p4, p1 and null, and paths[0] is never
                    // read.
                    paths = lines[0].split("/").toTypedArray()
                    if (paths.size == 5) {
                        if (paths[3] == "user") {
                            identifier = UserIdentifier(
                                paths[2],
                                paths[4],
                                paths[1],
                                null
                            )
                        }

                    }
                }

                // identifier stays null for a non-https line, a segment count other than 5, or a
                // fourth segment other than "user".
                if (identifier == null) {
                    isQrCodeScanSuccess.value = false
                    // The popup appears only when applicationContext is non-null; the flag is
                    // cleared either way.
                    SessionState.applicationContext
                        ?.let { BaseViewModel.showAlertPopup(R.string.error, R.string.err_qr_code_invalid) }
                } else {
                    // Copied to a val so the success lambda can use it as non-null.
                    val activatedIdentifier: UserIdentifier = identifier

                    // The third segment is the activation key; the offline-exists mark is set
                    // before activation and is not undone on failure.
                    activationKey.element = paths[2]
                    SessionState.getLocalRepository().setUserAlreadyExistsInOffLine(
                        paths[2],
                        paths[1],
                        true
                    )
                    // runBlocking waits for the launched block, so this callback returns only
                    // after the activation result is handled.
                    runBlocking {
                        launch {

                            SessionState.getKOSessionManager().offLineActivateUser(paths[2], "").fold(
                                { _ ->
                            isQrCodeScanSuccess.value = true
                            SessionState.setLogListState(SessionState.NONE)
                            SessionState.setLastCheckedPeriod(null)

                            SessionState.activatedUsers.add(
                                activatedIdentifier
                            )
                            // Navigation happens only after activatedUsers holds the new
                            // identifier.
                            UiEvents.postFragmentNavigation( SuccessActivationFragmentModel())
                                },
                                { _ ->
                                    isQrCodeScanSuccess.value = false
                                    BaseViewModel.showAlertPopup(R.string.error, R.string.err_qr_code_invalid)
                                }
                            )

                        }
                    }


                }

            }, 1000)


        }


        else if (lines.size == 2) {
            // The first line must be non-empty with no inner space after trimming: "AB CD" is
            // rejected, while " ABCD " becomes the key "ABCD"; the second line is not checked
            // here.
            if (lines[0].trim { it <= ' ' }.contains(" ")) {
                isQrCodeScanSuccess.value = false
                return
            } else if (lines[0] == "") {
                isQrCodeScanSuccess.value = false
                return
            } else {
                isQrCodeScanSuccess.value = true
                activationKey.element = lines[0].trim()
            }
            // The rest of the two-line case runs in ScanResultTask after 1000 ms, with the lines,
            // the Ref holders and this view model.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                ScanResultTask(
                    0,
                    host,
                    lines,
                    keyDisplay,
                    activationKey,
                    path, this
                ).run()
            }, 1000)
        } else {
            // Blank text and three or more lines end here with no popup.
            isQrCodeScanSuccess.value = false
        }
    } else {
        var flag = false
        var index = 0
        // There is no break, so if several formats share the line count, the last matching index
        // wins.
        for (i in ActivationPolicy.getQrFormats().indices) {
            if (ActivationPolicy.getQrFormats()[i].size == lines.size) {
                flag = true
                index = i
            }
        }
        if (!flag) {
            isQrCodeScanSuccess.value = false
        } else {
            isQrCodeScanSuccess.value = true
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                Runnable {

                    when (index) {
                        0 -> {
                            // Format 0 reads one line as host/keyDisplay/key: for "h/ab/KEY",
                            // separator is 1 and the next slash is found at 4, giving host "h",
                            // keyDisplay "ab" and key "KEY".
                            val separator = lines[0].indexOf("/")
                            if (separator == -1) {
                                // Without a separator the code cannot be parsed
                                isQrCodeScanSuccess.value = false
                                BaseViewModel.showAlertPopup(R.string.error, R.string.err_qr_code_invalid)
                                return@Runnable
                            }
                            host.element = lines[0].substring(0, separator)
                            // Searching from separator + 2 needs at least one display character,
                            // so "h//KEY" finds no second slash and is rejected.
                            val first2 =
                                lines[0].indexOf("/", separator + 2)
                            if (first2 == -1) {
                                isQrCodeScanSuccess.value = false
                                BaseViewModel.showAlertPopup(R.string.error, R.string.err_qr_code_invalid)
                                return@Runnable
                            }
                            keyDisplay.element =
                                lines[0].substring(separator + 1, first2)
                            activationKey.element =
                                lines[0].substring(first2 + 1, lines[0].length)
                            path.element = "/rt/eas"
                        }
                        // Format 1 reads host and key from the first two trimmed lines, plus a key
                        // display from a third line when present.
                        1 -> {
                            path.element = "/"
                            host.element =
                                lines[0].trim { it <= ' ' }
                            activationKey.element =
                                lines[1].trim { it <= ' ' }
                            if (lines.size == 3) keyDisplay.element =
                                lines[2].trim { it <= ' ' }
                        }
                        // Format 2 reads host and key like format 1 but always sets the tan
                        // display string.
                        2 -> {
                            path.element = "/"
                            host.element =
                                lines[0].trim { it <= ' ' }
                            activationKey.element =
                                lines[1].trim { it <= ' ' }
                            keyDisplay.element =
                                "app.os.activation.type.tan.display";
                        }
                    }

                    runBlocking {
                        launch {

                            // Here the activation result, not the QR text, supplies the user id,
                            // host and identity key of the new identifier.
                            SessionState.getKOSessionManager()
                                .offLineActivateUser(activationKey.element, "")
                                .fold(
                                    { activateUserResult ->
                                        SessionState.setLogListState( SessionState.NONE);
                                        SessionState.setLastCheckedPeriod(null);

                                        // Any non-empty keyDisplay, including format 0's parsed
                                        // one, becomes the tan string, so format 1 ends as cr with
                                        // two lines and as tan with three.
                                        if(keyDisplay.element==""){
                                            keyDisplay.element = "app.os.activation.type.cr.display"
                                        }
                                        else
                                            keyDisplay.element = "app.os.activation.type.tan.display"




                                        // The first field joins path, host and display with
                                        // spaces, e.g. "/ h app.os.activation.type.cr.display";
                                        // the identity key is null when the properties map is
                                        // null.
                                        val identifier = UserIdentifier(
                                            path.element + " " + host.element + " " + keyDisplay.element,
                                            activateUserResult.getUserId().toString(),
                                            activateUserResult.host.host,
                                            activateUserResult.getUserProperties()?.get(
                                                "schemeProperties.identityKey"
                                            )
                                        )

                                        SessionState.activatedUsers.add(identifier)
                                        UiEvents.postFragmentNavigation( SuccessActivationFragmentModel())
                                    },
                                    { offlineActivationError ->
                                        isQrCodeScanSuccess.value = false
                                        // The success flag is cleared first; an error popup is
                                        // then shown.
                                        BaseViewModel.showAlertPopup(R.string.error, R.string.err_qr_code_invalid)

                                    }
                                )
                        }

                    }
                }, 1000)

        }
    }
}

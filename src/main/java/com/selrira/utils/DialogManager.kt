/*
 * Keeps at most one alert and one progress dialog, each held in a singleton field so later calls
 * can close it. showPopUp and showProgress first dismiss whatever is held, then inflate a layout,
 * style it by build flavor and feature flags, and show a dialog the user cannot cancel. Button
 * clicks go through the notify methods to the action's callbacks. Both dismiss methods log any
 * exception and clear their field even when dismissing fails.
 */
package com.selrira.utils

import android.app.Activity
import android.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.selrira.BuildConfig
import com.selrira.R
import com.selrira.enums.AlertType
import androidx.core.content.ContextCompat
import logging.LoggerHolder
import java.util.Locale

object DialogManager {

    /**
     * Set by showPopUp and cleared by dismissAlert. The notify methods need it to be non-null.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Set by showProgress and cleared by dismissProgress.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Runs the action's negativeCallback with the held alert and a null second argument. The
     * action must be a PopUp.ShowPopup and an alert must be held, or the cast or !! throws. In
     * two-button alerts it is wired to the secondary button.
     */
    fun notifyPrimaryAlert(action: PopUpAction) {
        (action as PopUp.ShowPopup).negativeCallback(alertDialog!!, null)
    }

    /**
     * Runs positiveCallback. It is used by the only button of a one-button alert.
     */
    fun notifySecondaryAlert(action: PopUpAction) {
        (action as PopUp.ShowPopup).positiveCallback(alertDialog!!, null)
    }

    /**
     * Also runs positiveCallback, exactly like notifySecondaryAlert. It is used by the primary
     * button of a two-button alert.
     */
    fun notifyTertiaryAlert(action: PopUpAction) {
        (action as PopUp.ShowPopup).positiveCallback(alertDialog!!, null)
    }

    /**
     * Acts only on an alert that is showing. A held alert that is not showing keeps its reference.
     */
    fun dismissAlert() {
        if (alertDialog != null && alertDialog!!.isShowing) {
            try {
                alertDialog?.dismiss()
            } catch (ex: IllegalArgumentException) {
                LoggerHolder.logger.log(ex.message)
            } catch (ex: Exception) {
                LoggerHolder.logger.log(ex.message)
            } finally {
                // Runs after either catch too, so a failed dismiss still frees the field.
                alertDialog = null
            }
        }
    }

    /**
     * Works like dismissAlert, but for the progress dialog.
     */
    fun dismissProgress() {
        progressDialog?.takeIf { it.isShowing }?.run {
            try {
                dismiss()
            } catch (ex: IllegalArgumentException) {
                LoggerHolder.logger.log(ex.message)
                // Because run is inline, this returns from dismissProgress itself, and the finally
                // block still runs first.
                return
            } catch (ex: Exception) {
                LoggerHolder.logger.log(ex.message)
                return
            } finally {
                progressDialog = null
            }
        }
    }

    fun isAlertShowing() = alertDialog != null && alertDialog!!.isShowing

    fun isProgressShowing() = if (progressDialog != null) {
        progressDialog!!.isShowing
    } else {
        false
    }

    /**
     * Replaces any held progress dialog with a new one that shows message and a spinner tinted
     * with the color resource colorId.
     */
    fun showProgress(activity: Activity, colorId: Int, message: String) {
        requireNotNull(activity)
        dismissProgress()

        val builder = AlertDialog.Builder(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null, true)
        view.findViewById<ProgressBar>(R.id.progressBar).indeterminateTintList =
            activity.getColorStateList(colorId)
        view.findViewById<TextView>(R.id.progressText).let {
            it.text = message
            // The message is gray only when the security feature is off. Otherwise the layout's
            // text color stays.
            if (ProductFeatures.isSecurityEnabled().not()) it.setTextColor(
                ContextCompat.getColor(
                    activity, R.color.colorGray
                )
            )
        }
        view.announceForAccessibility(message)

        builder.setView(view)
        progressDialog = builder.create()
        // Gravity is applied to the progress dialog here
        progressDialog?.window?.setGravity(Gravity.CENTER)
        // Neither a back press nor an outside touch closes it; only dismissProgress does.
        progressDialog?.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.show()
    }

    /**
     * Shows a PopUp.ShowPopup as a custom alert. A NullResultState only closes the held alert, and
     * any other action is ignored.
     */
    fun showPopUp(activity: Activity, action: PopUpAction) {
        if (action is PopUp.ShowPopup) {
            requireNotNull(activity)
            // Closing both dialogs first leaves only the new alert held, and no progress dialog
            // stays on screen behind it.
            dismissAlert()
            dismissProgress()

            val builder = AlertDialog.Builder(activity)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_alert, null, true)

            val titleTv: TextView = view.findViewById(R.id.title_tv)
            val messageTv: TextView = view.findViewById(R.id.message_tv)
            val btnPrimary: TextView = view.findViewById(R.id.positive_btn_tv)
            val btnSecondary: TextView = view.findViewById(R.id.negative_btn_tv)

            titleTv.text = action.title
            // A message that contains HTML is shown as styled text through fromHtml. Any other
            // message is shown as plain text.
            if (SysUtils.containsHtml(action.message)) {
                messageTv.text = action.message.fromHtml()
            } else {
                messageTv.text = action.message
            }
            if (ProductFeatures.isAokEnabled()) messageTv.setLineSpacing(1.5f, 1.5f)

            // For any other alert type the buttons keep the layout's text and get no click
            // listeners, so such a dialog closes only through dismissAlert.
            when (action.alertType) {
                AlertType.CONFIRM_WITH_SINGLE_BUTTON -> {
                    btnPrimary.text = action.positiveText.uppercase(Locale.ROOT)
                    if (BuildConfig.FLAVOR.contains("FinSign")) {
                        btnPrimary.setTextColor(ContextCompat.getColor(activity, R.color.colorGray))
                    }
                    btnPrimary.setOnClickListener {
                        notifySecondaryAlert(action)
                    }
                }

                AlertType.CONFIRM_WITH_DOUBLE_BUTTON -> {
                    // Example: a flavor with neither Security nor CMI grays the primary button
                    // only when FinSign is on. A Security or CMI flavor instead turns it red when
                    // its text equals the yes or settings string, or the show-update string while
                    // CMI is off.
                    if (BuildConfig.FLAVOR.contains("Security").not() &&
                        BuildConfig.FLAVOR.contains("CMI").not()
                    ) {
                        if (ProductFeatures.isFinSignEnabled()) {
                            btnPrimary.setTextColor(ContextCompat.getColor(activity, R.color.colorGray))
                        }
                    } else if (action.positiveText == SessionState.applicationContext.resources.getString(
                            R.string.dialog_yes
                        ) || action.positiveText == SessionState.applicationContext.resources.getString(R.string.settings) || (action.positiveText == SessionState.applicationContext.resources.getString(
                            R.string.dialog_show_update
                        ) && ProductFeatures.isCmiEnabled().not())
                    ) {
                        btnPrimary.setTextColor(ContextCompat.getColor(activity, R.color.colorRed))
                    }
                    // With CMI on, a secondary button whose text equals the later string turns
                    // red.
                    if (ProductFeatures.isCmiEnabled() && action.negativeText == SessionState.applicationContext.resources
                            .getString(R.string.later)
                    ) {
                        btnSecondary.setTextColor(ContextCompat.getColor(activity, R.color.colorRed))
                    }
                    // A plain-text message turns gray unless the flavor has Security or
                    // smartLogin, or FinSign is on.
                    if (BuildConfig.FLAVOR.contains("Security").not() &&
                        BuildConfig.FLAVOR.contains("smartLogin").not() && ProductFeatures.isFinSignEnabled()
                            .not() && SysUtils.containsHtml(action.message)
                            .not()
                    ) {
                        messageTv.setTextColor(ContextCompat.getColor(activity, R.color.colorGray))
                    }
                    btnPrimary.text = action.positiveText.uppercase(Locale.ROOT)
                    btnPrimary.setOnClickListener {
                        notifyTertiaryAlert(action)
                    }
                    // The secondary button is hidden when negativeText equals the empty_string
                    // resource. Any other value, null included, keeps it visible and wired.
                    if (action.negativeText != SessionState.applicationContext.resources.getString(R.string.empty_string)) {
                        if (BuildConfig.FLAVOR.contains("FinSign")) {
                            btnSecondary.setTextColor(ContextCompat.getColor(activity, R.color.colorGray))
                        }
                        btnSecondary.text = action.negativeText?.uppercase(Locale.ROOT)
                        btnSecondary.setOnClickListener {
                            notifyPrimaryAlert(action)
                        }
                    } else {
                        btnSecondary.visibility = View.GONE
                    }
                }

                else -> {}
            }

            // Built the same way as the progress dialog: centered, and closable only through
            // dismissAlert.
            builder.setView(view)
            alertDialog = builder.create()
            alertDialog?.window?.setGravity(Gravity.CENTER)
            alertDialog?.setCancelable(false)
            alertDialog?.setCanceledOnTouchOutside(false)
            alertDialog?.show()
        } else if (action is NullResultState) {
            dismissAlert()
        }
    }
}

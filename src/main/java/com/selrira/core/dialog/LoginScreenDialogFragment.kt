/*
 * Shows one of two dialog layouts, chosen by a type that must be set before the view is created: a
 * forgot-PIN panel or a contact panel. onCreateView inflates the binding for that type, and
 * onViewCreated fills its texts, icons and click handlers from string resources and
 * ProductFeatures flags. Each clickable control gets a listener built with this fragment and a
 * number. showContactDialog closes this dialog and shows a fresh CONTACT instance.
 * dismissAndNotify closes the dialog and then runs the constructor callback.
 */
package com.selrira.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.selrira.R
import com.selrira.adapters.MultiClickListener
import com.selrira.databinding.DialogAlertBinding
import com.selrira.databinding.ForgotPinDialogBinding
import com.selrira.utils.SysUtils
import com.selrira.utils.ProductFeatures
import com.selrira.utils.SessionState
import androidx.core.content.ContextCompat
import listeners.DialogClickListener
import java.util.Locale

/**
 * The callback runs only from dismissAndNotify, after dismiss.
 */
class LoginScreenDialogFragment(private val callback: () -> Unit) : DialogFragment() {

    /**
     * The no-argument form passes an empty callback. showContactDialog uses it, and the framework
     * re-creates fragments through a no-argument constructor.
     */
    constructor() : this({})

    /**
     * Only the binding that matches dialogType is inflated, so the other one stays null.
     */
    private var alertBinding: DialogAlertBinding? = null
    private var forgotPinDialogBinding: ForgotPinDialogBinding? = null

    enum class DialogType {
        FORGOT_PIN,
        CONTACT
    }

    /**
     * Stays null until setDialogType is called. In that state onCreateView throws.
     */
    private var dialogType: DialogType? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // FORGOT_PIN inflates the forgot-PIN layout and CONTACT inflates the alert layout. Either
        // way the root layout of the binding becomes the dialog's view.
        return when (dialogType) {
            DialogType.FORGOT_PIN -> {
                forgotPinDialogBinding = ForgotPinDialogBinding.inflate(inflater, container)
                forgotPinDialogBinding!!.rootLayout
            }
            DialogType.CONTACT -> {
                alertBinding = DialogAlertBinding.inflate(inflater, container)
                alertBinding!!.rootLayout
            }
            else -> {
                // Reached when setDialogType was not called before the view was created.
                throw IllegalArgumentException("Invalid dialog type")
            }
        }

    }

    /**
     * Drops the forgot-PIN binding once its views are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        forgotPinDialogBinding = null
    }

    /**
     * Runs after the dialog and its window exist. It stretches the window to the full width of its
     * parent and sizes its height to the content.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.run {
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.let {
                val attributes = it.attributes
                attributes.width = width
                attributes.height = height
                it.attributes = attributes
            }
        }
    }

    /**
     * The dialog is dismissed before the callback runs.
     */
    fun dismissAndNotify() {
        dismiss()
        callback()
    }

    /**
     * The new instance is shown on the same parent fragment manager under the tag "DialogTag" and
     * carries the empty callback.
     */
    fun showContactDialog() {
        dismiss()
        val f = LoginScreenDialogFragment()
        f.setDialogType(DialogType.CONTACT)
        f.show(parentFragmentManager, "DialogTag")
    }



    /**
     * Each branch works only when its binding was inflated, because let skips a null binding. A
     * null type does nothing here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        when (dialogType) {
            DialogType.FORGOT_PIN -> {
                forgotPinDialogBinding?.let {
                    val title = it.titleTv
                    title.text = SessionState.applicationContext.resources.getString(R.string.forgot_pin_title)

                    val msg = it.topContent
                    msg.text = SessionState.applicationContext.resources.getString(R.string.forgot_pin_content)

                    val userImage=it.imageViewUser

                    val supportImage=it.imageViewSupport

                    // With smart login off, the support icon is tinted black and swapped, the user
                    // icon depends on the FinSign flag, and both icons are set to 80 by 80 layout
                    // units with no padding. requestLayout applies the new sizes.
                    if(!ProductFeatures.isSmartLoginEnabled()){
                        supportImage.imageTintList = requireContext().getColorStateList(R.color.colorBlack)
                        supportImage.setImageResource(R.drawable.support_white)
                        userImage.setImageResource(if (ProductFeatures.isFinSignEnabled())R.drawable.adduser_black else R.drawable.user_black)
                        supportImage.layoutParams.width = 80
                        supportImage.layoutParams.height = 80
                        supportImage.setPadding(0,0,0,0)
                        supportImage.requestLayout()
                        userImage.layoutParams.width = 80
                        userImage.layoutParams.height = 80
                        userImage.setPadding(0,0,0,0)
                        userImage.requestLayout()
                    } else {
                        // With smart login on, only the user icon changes.
                        userImage.setImageResource(R.drawable.adduser_black)
                    }

                    val deleteUserText = it.deleteUser
                    deleteUserText.text = SessionState.applicationContext.resources.getString(R.string.forgot_pin_delete_user)

                    val linearContainerUser = it.deleteUserView
                    // The delete-user row gets listener number 1, the contact row number 2 and the
                    // cancel button number 3.
                    linearContainerUser.setOnClickListener(DialogClickListener(this, 1))

                    val contactUsText = it.contactUs
                    contactUsText.text = SessionState.applicationContext.resources.getString(R.string.title_contact)

                    val linearContainerContact = it.contactUsView
                    linearContainerContact.setOnClickListener(DialogClickListener(this, 2))

                    // The view held in positiveBtnTv gets the cancel label, upper-cased in the
                    // default locale.
                    val negativeBtn = it.positiveBtnTv
                    negativeBtn.text =
                        SessionState.applicationContext.resources.getString(R.string.dialog_cancel)?.uppercase(
                            Locale.getDefault()
                        )
                    // With FinSign on, the cancel label is also drawn in gray.
                    negativeBtn.setOnClickListener(DialogClickListener(this, 3))
                    if (ProductFeatures.isFinSignEnabled()) {
                        negativeBtn.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorGray))
                    }


                    // Both rows are hidden after setup, so the title, the content and the cancel
                    // button stay visible.
                    linearContainerUser.visibility = View.GONE
                    linearContainerContact.visibility = View.GONE

                }
            }
            DialogType.CONTACT -> {
                alertBinding?.let {
                    val title = it.titleTv
                    title.text = SessionState.applicationContext.resources.getString(R.string.title_contact)

                    // Both numbers are format arguments for text_contact, and they are also passed
                    // to linkifyTexts in the non-FinSign branch.
                    val hotLine = SessionState.applicationContext.resources.getString(R.string.contact_number)
                    val abroadLine = SessionState.applicationContext.resources.getString(R.string.contact_number_abroad)

                    val msg = it.messageTv

                    msg.setLinkTextColor(
                        ContextCompat.getColor(
                            msg.context,
                            R.color.link_color
                        )
                    )
                    // With FinSign on, the message uses text_contact without arguments. The
                    // website view is shown and gets a MultiClickListener with number 7 and the
                    // message view.
                    if (ProductFeatures.isFinSignEnabled()) {
                        msg.text = SessionState.applicationContext.getString(R.string.text_contact)
                        val website=it.visitWebsite
                        website.visibility=View.VISIBLE
                        website.text=SessionState.applicationContext.getString(R.string.visit_website)
                        website.textAlignment=View.TEXT_ALIGNMENT_CENTER
                        website.setOnClickListener(MultiClickListener(this,7,msg))
                    } else {
                        // Otherwise the two numbers are filled into the message, and
                        // SysUtils.linkifyTexts receives both numbers for the message view.
                        msg.text = SessionState.applicationContext.resources.getString(
                            R.string.text_contact, hotLine, abroadLine
                        )
                        SysUtils.linkifyTexts(
                            msg.context, it.messageTv,
                            arrayOf(hotLine, abroadLine)
                        )
                    }

                    val btn = it.positiveBtnTv
                    btn.text =
                        SessionState.applicationContext.resources.getString(R.string.dialog_ok)?.uppercase(
                            Locale.getDefault()
                        )
                    // The OK button gets listener number 0.
                    btn.setOnClickListener(DialogClickListener(this, 0))
                }
            }
            else -> {

            }
        }
    }

    /**
     * Must be called before show, since onCreateView reads this value.
     */
    fun setDialogType(dialogType: DialogType) {
        this.dialogType = dialogType
    }
}

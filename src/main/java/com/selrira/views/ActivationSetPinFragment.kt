/*
 * Runs the screen where a user types a new PIN and then repeats it to confirm it. The layout is
 * inflated in onCreateView, and onViewCreated hands that binding to a Koin-provided view model
 * before anything else reads it. Both inputs are then set to masked text with no selection action
 * mode, and the confirmation field stays locked until the first field holds text. Validation rules
 * are attached through two `setup` overloads, and validation errors come back through a flow. That
 * flow is collected only while the view is at least STARTED, and each error is shown inline or as
 * a toast.
 */
package com.selrira.views

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.selrira.R
import com.selrira.core.components.ConditionalMaskTransformation
import com.selrira.core.components.NoActionModeCallback
import com.selrira.databinding.SetPinBinding
import com.selrira.utils.SessionState
import com.selrira.viewmodels.ActivationSetPinViewModel
import com.selrira.views.base.BaseFragment
import com.rengwuxian.materialedittext.MaterialEditText
import com.mobsandgeeks.saripaar.ValidationError
import androidx.core.content.ContextCompat
import app.security.ViewHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.LoggerHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivationSetPinFragment() : BaseFragment() {

    companion object

    /**
     * Resolved lazily by Koin on first access and kept for the lifetime of this fragment.
     */
    val activationSetPinViewModel: ActivationSetPinViewModel by viewModel()
    /**
     * Assigned in onCreateView; onResume, onViewCreated and both setup overloads read it, so
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SetPinBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Create View
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activation_set_pin, container, false)

        ViewHelper.disableTapJacking(binding.root)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        activationSetPinViewModel.onSubmit()
    }

    override fun onResume() {
        super.onResume()

        activationSetPinViewModel.apply {
            // Clear all input fields on resume
            binding.apply {
                // Clearing the first field runs its afterTextChanged watcher with empty text,
                // which locks the confirmation field again; clearing the second runs its watcher,
                // which drops any shown error.
                listOf(newPassword, confirmPassword).map { it.setText("") }
            }
            onCancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            this.setViewModel(activationSetPinViewModel)
            this.lifecycleOwner = viewLifecycleOwner

            // Must come first, because the calls below and the block at `setPinViewModel.binding`
            // read the binding from the view model.
            activationSetPinViewModel.binding = binding
            activationSetPinViewModel.registerValidationListener()
            activationSetPinViewModel.initFingerprintHelper(this@ActivationSetPinFragment, requireContext())

        }

        // Configure the input fields held by the view model
        val setPinViewModel = activationSetPinViewModel
        setPinViewModel.binding.apply {
            newPassword.apply {
                setFloatingLabelText(SessionState.getStringResource(R.string.create_password))
                transformationMethod = ConditionalMaskTransformation()
                customSelectionActionModeCallback = NoActionModeCallback()
                setShowClearButton(setPinViewModel.showClearButton)
            }
            confirmPassword.apply {
                setFloatingLabelText(SessionState.getStringResource(R.string.confirm_password))
                transformationMethod = ConditionalMaskTransformation()
                customSelectionActionModeCallback = NoActionModeCallback()
                // Starts locked; setting isFocusableInTouchMode to true in the watcher also makes
                // an Android view focusable again, so typing one character into the first field
                // unlocks it.
                isFocusable = false
                isClickable = false
                setShowClearButton(setPinViewModel.showClearButton)
                // Returning true marks Done as handled after validating, while other actions
                // return false and get the editor's default handling.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        setPinViewModel.validateForm()
                        true
                    } else {
                        false
                    }
                }
            }
        }

        // The overload is picked by argument count: the two-argument one adds the password rules,
        // and the one-argument one adds the match rule.
        binding.newPassword.setup(binding, activationSetPinViewModel)
        binding.confirmPassword.setup(activationSetPinViewModel)

        viewLifecycleOwner.lifecycleScope.launch {
            activationSetPinViewModel.apply {
                // collectLatest cancels an unfinished handler when a newer error list arrives, and
                // flowWithLifecycle pauses collection while the view is below STARTED.
                validationError.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest { errors ->

                    LoggerHolder.logger.log(errors.toString())

                    // Mark invalid fields in red
                    binding.newPassword.setErrorColor(ContextCompat.getColor(SessionState.applicationContext, R.color.colorRed))
                    // Both fields get the red error colour whichever of them failed.
                    binding.confirmPassword.setErrorColor(ContextCompat.getColor(SessionState.applicationContext, R.color.colorRed))

                    (errors as? List<*>)?.filterIsInstance<ValidationError>()?.forEach { error ->
                        val errorView = error.view
                        val message = error.getCollatedErrorMessage(SessionState.applicationContext)
                        // Text fields show the message inline and announce it for accessibility;
                        // any other view falls back to a long toast.
                        if (errorView is EditText) {
                            errorView.error = message
                            errorView.announceForAccessibility(message)
                        } else {
                            // Display error messages
                            Toast.makeText(SessionState.applicationContext, message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    private fun MaterialEditText.setup(binding: SetPinBinding, viewModel: ActivationSetPinViewModel) {
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focusing the first field clears the errors on both fields, since a changed PIN
                // makes the old confirmation error stale.
                error = null
                binding.confirmPassword.error = null
            }
        }
        viewModel.addPasswordRules(this)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The confirmation field only accepts input once a new PIN was typed
                val hasInput = !s.isNullOrEmpty()
                // For example, typing "1" gives hasInput true and unlocks the confirmation field,
                // and deleting back to "" locks it again.
                binding.confirmPassword.isFocusableInTouchMode = hasInput
                binding.confirmPassword.isClickable = hasInput
            }
        })
    }

    private fun MaterialEditText.setup(viewModel: ActivationSetPinViewModel) {
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) error = null
        }
        // The rule compares this field against the first field passed in here.
        viewModel.addMatchRule(this, binding.newPassword)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the confirmation error, so a mismatch message does not linger
                // while the user retypes.
                binding.confirmPassword.error = null
            }
        })
    }
}

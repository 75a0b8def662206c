/*
 * Extension that forwards a list of validation errors to the view model's validationError flow.
 */
package com.selrira.viewmodels

import com.mobsandgeeks.saripaar.ValidationError

suspend fun ActivationSetPinViewModel.onValidationFailed(errors: MutableList<ValidationError>) {
    validationError.emit(errors)

}

/*
 * Pairs an activation store with the type of activation requested.
 */
package com.selrira.mcHandlers

import app.activation.ActivationStore
import com.selrira.enums.ActivationType

data class ActivationRequest(val activationModel: ActivationStore, val activationType: ActivationType)

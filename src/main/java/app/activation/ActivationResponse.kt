package app.activation

/**
 * An admin message that is an activation response: details.type and a ';'-separated payload.
 */
class ActivationResponse(val details: Details?) {
    class Details(val type: String?, val payload: String?)
}

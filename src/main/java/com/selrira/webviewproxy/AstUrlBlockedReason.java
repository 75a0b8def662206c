package com.selrira.webviewproxy;

/**
 * Why TWVClient did not show a URL.
 */
public enum AstUrlBlockedReason {
    /** The server certificate is neither a handed-in certificate nor issued by one. */
    CERTIFICATE_NOT_PINNED,
    /** The proxy does not allow the domain. */
    DOMAIN_NOT_ALLOWED
}

package com.selrira.utils

/**
 * The product variant of this build. No product of this build is the portal variant, so the
 * trusted web view loads the configured base URL and keeps its own back handling.
 */
object PRODUCT_VARIANT {
    const val isPortalVariant: Boolean = false
}

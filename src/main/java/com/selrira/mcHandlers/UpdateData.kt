/*
 * Update and info URLs from an update notice, plus expiry seconds.
 */
package com.selrira.mcHandlers

data class UpdateData(val updateUrl: String?, val infoUrl: String?, val expiresInSeconds: Int)

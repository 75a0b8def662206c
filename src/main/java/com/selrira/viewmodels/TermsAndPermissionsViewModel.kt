/*
 * Works out whether the user must accept the terms again and which runtime permissions to request.
 * At construction it reads the stored accepted names once, compares them with the shortened
 * current file names and sets UiEvents.isTermsModified. getRequiredPermissions builds its list
 * from the API level, a boolean resource and the properties required after activation.
 */
package com.selrira.viewmodels

import android.Manifest
import android.os.Build
import androidx.databinding.ObservableBoolean
import com.selrira.R
import com.selrira.core.UiEvents
import com.selrira.enums.PropertySetReason
import com.selrira.mcHandlers.CoreHandler
import com.selrira.services.LocalRepository
import com.selrira.utils.PreferencesStore
import com.selrira.utils.ProductFeatures
import com.selrira.utils.RequiredProperties
import com.selrira.utils.SessionState
import java.io.IOException

class TermsAndPermissionsViewModel (
    private val coreHandler: CoreHandler,
    private val localRepository: LocalRepository,
) : BaseViewModel() {

    val isTabletSupport: ObservableBoolean = ObservableBoolean(false)
    /**
     * Both stored values are read only once, when this instance is created.
     */
    private val termsFromSharedPref = PreferencesStore.getString("AcceptedTimeStamp")
    private val policyNameFromPref = PreferencesStore.getString("AcceptedTimeStampOfPolicy")
    private val requiredPermissions: ArrayList<String> = ArrayList()

    init {
        // Before the start routes: acceptance is asked for again unless a stored name is the
        // current one (either ticked box enables Getting started, which stores the names).
        val (terms, policy) = getTermsAndPolicyFiles()
        // True only when both stored values differ from the shortened current names.
        UiEvents.isTermsModified.set(termsFromSharedPref != shortenString(terms) && policyNameFromPref != shortenString(policy))
    }

    fun getRequiredPermissions(): ArrayList<String> {
        // The same list instance is cleared and refilled on each call, so a list returned earlier
        // changes too. It can end up empty, for example below API 33 with neither the camera nor
        // geo required.
        requiredPermissions.clear()
        // From API 33 (TIRAMISU) on, POST_NOTIFICATIONS must be requested at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        if (SessionState.applicationContext.resources.getBoolean(R.bool.isPermissionShouldRequired)) {
            requiredPermissions.add(Manifest.permission.CAMERA)
        }
        if ((RequiredProperties.getRequiredPropertiesAfterActivation().contains(PropertySetReason.GEO)
                    || RequiredProperties.getRequiredPropertiesAfterActivation().contains(PropertySetReason.GEO_WITH_TIMESTAMP))) {
            requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return requiredPermissions
    }

    companion object {
        fun shortenString(inputString: String): String {
            return with(inputString) {
                // Empty input returns "" without calling indexOf.
                if (this.isNotEmpty()) {
                    // Keeps the text before the first dot; input without a dot gives indexOf -1,
                    // and substring throws. Example: "terms_v123.html" gives "terms_v123", and its
                    // last three characters "123" are removed unless Aok is enabled, leaving
                    // "terms_v".
                    val tmpString = substring(0, indexOf("."))
                    val twolastchar =
                        if (tmpString.length > 3) tmpString.substring(tmpString.length - 3) else tmpString
                    // replace removes every occurrence, not just the ending: "abcabc" becomes "",
                    // and a name of three characters or fewer, such as "tos", is removed entirely.
                    if (ProductFeatures.isAokEnabled()) tmpString else tmpString.replace(
                        twolastchar,
                        ""
                    )
                } else {
                    ""
                }
            }
        }

        fun getTermsAndPolicyFiles(): Pair<String, String> {
            var termsFile = ""
            var policyFile = ""
            try {
                termsFile = SessionState.getStringResource(R.string.terms_file_name)
                policyFile = SessionState.getStringResource(R.string.policy_file_name)
            } catch (e: IOException) {
                termsFile = "default_terms.html"
                policyFile = "default_terms.html"
            }
            return Pair(termsFile, policyFile)
        }
    }
}

package app.fragment.model

import com.selrira.enums.FragmentIdentifiers

/**
 * Arguments of the terms page: the screen it was opened from, and either an asset HTML file or a
 * URL.
 */
data class TermsOfUseArgs(
	val fragmentFrom: FragmentIdentifiers,
	val isHtmlFile: Boolean,
	val htmlFileName: String = "",
	val url: String = "",
) : FragmentEntry() {

	override fun getIdentifier(): FragmentIdentifiers {
		return FragmentIdentifiers.TERM_OF_USE_FRAGMENT
	}
}

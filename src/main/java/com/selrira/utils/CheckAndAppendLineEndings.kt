package com.selrira.utils

// Helper to append line endings if missing
internal object CheckAndAppendLineEndings: (String) -> String {
    /**
     * Only "\n" is checked; empty input becomes a single newline, and a trailing newline is kept.
     */
    override fun invoke(currentContent: String): String {
        return if (!currentContent.endsWith("\n")) {
            "$currentContent\n"
        } else {
            currentContent
        }
    }
}

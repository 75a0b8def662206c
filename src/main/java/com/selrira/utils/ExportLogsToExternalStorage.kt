/*
 * Picks the first log source that exists, trying sdcard, then files, then cache, and stores it in
 * the shared ref so the caller sees the choice. It then empties the destination folder under the
 * first external files directory and copies the source into it. The outcome goes to onLogsReady:
 * the folder on a copy, or false and null when there is no source or the copy throws.
 */
package com.selrira.utils

import android.app.Activity
import kotlin.jvm.internal.Ref
import java.io.File

internal suspend fun exportLogsToExternalStorage(
    sourceLocationSdcard: File,
    logsFile: Ref.ObjectRef<File>,
    sourceLocationFiles: File,
    sourceLocationCache: File,
    activity: Activity,
    destinationFolderName: String,
    onLogsReady: (Boolean, File?) -> Unit
) {
        if (sourceLocationSdcard.exists()) {
            logsFile.element = sourceLocationSdcard
        } else if (sourceLocationFiles.exists()) {
            logsFile.element = sourceLocationFiles
        } else if (sourceLocationCache.exists()) {
            logsFile.element = sourceLocationCache
        }
        val externalAppDirs = activity.applicationContext.getExternalFilesDirs(null)
        val exportedLogsDirectory = File(
            externalAppDirs[0].path + File.separator + destinationFolderName
        )
        // copyRecursively runs without overwrite, so leftover files would clash with the copied
        // ones.
        if (exportedLogsDirectory.exists()) {
            val files = exportedLogsDirectory.listFiles()
            files?.let {
                for (file in it) {
                    if (file.exists()) {
                        file.deleteRecursively()
                    }
                }
            }
        }
        try {
            if (logsFile.element.exists()) {
                // Per-file errors are skipped so one bad file does not stop the rest.
                val success = logsFile.element.copyRecursively(exportedLogsDirectory) {
                        _, _ ->
                    OnErrorAction.SKIP
                }
                onLogsReady.invoke(success, exportedLogsDirectory)
            } else {
                onLogsReady.invoke(false, null)
            }
        } catch (e: Exception) {
            onLogsReady.invoke(false, null)
            e.printStackTrace()
        }
}

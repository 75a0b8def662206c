/*
 * Builds and launches a chooser that lets a pending `ValueCallback<Array<Uri>>` be answered either
 * by a camera capture or by a picked image or PDF. The companion `openFileChooser` is the entry
 * point: it keeps one instance per context and delegates to the instance method, which checks
 * permissions, prepares a camera intent and a content picker, and hands the chooser to
 * `MainActivity.startFileChooser`. The companion also holds the pending callback and the camera
 * file path, shared across instance rebuilds. The caller reads them back through `callback()` and
 * `cameraPhotoPath()` and releases the callback with `clearFilePathCallback()`.
 */
package com.selrira.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.ValueCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import com.selrira.MainActivity
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One instance is built per context, so this MediaStore row is inserted once for it and reused as
 * the camera output for every later chooser call. Any failure leaves it null, and a temp file is used
 * as output instead.
 */
internal class FileChooserUtils private constructor(private val context: Context) {
    var uri = try {
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValue)!!
    } catch (e: Exception) {
        null
    }
        private set

    fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>) {
        // An earlier pending callback is answered with null before being replaced, so the previous
        // file input is released and not left waiting forever.
        FileChooserUtils.mFilePathCallback?.onReceiveValue(null)
        FileChooserUtils.mFilePathCallback = filePathCallback

        // From Android 13 (TIRAMISU) media reads need `READ_MEDIA_IMAGES`, while older versions
        // use the legacy storage permissions; the camera permission is asked for on both.
        val listOfPermissionNeeded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mutableListOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
            )
        } else {
            mutableListOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }

        // If even one permission is missing, the whole list is requested again.
        val isPermissionGranted = listOfPermissionNeeded.all {
            PermissionChecker.checkSelfPermission(context, it) == PermissionChecker.PERMISSION_GRANTED
        }
        if (!isPermissionGranted) {
            // The context must be a `MainActivity`, or this cast throws. The new callback stays
            // stored, but no chooser is shown in this call; the permission result arrives under
            // the `TAKE_PICTURE` request code.
            ActivityCompat.requestPermissions(
                context as MainActivity,
                listOfPermissionNeeded.toTypedArray(),
                TAKE_PICTURE
            )
            return
        }

        /* Camera view */
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        uri?.let { takePictureIntent?.putExtra(MediaStore.EXTRA_OUTPUT, it) }

        // The camera branch is only prepared when some installed app can handle the capture
        // intent.
        if (takePictureIntent?.resolveActivity(context.packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
                takePictureIntent?.putExtra("PhotoPath", mCameraPhotoPath)
            } catch (e: IOException) {
                Timber.e(e.message)
            }

            if (photoFile != null) {
                // The path is recorded with a "file:" prefix even when the MediaStore row is the
                // capture target; the temp file only becomes the output when `uri` is null.
                mCameraPhotoPath = "file:" + photoFile.absolutePath
                if (uri == null) {
                    takePictureIntent?.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile)
                    )
                }
            } else if (uri == null) {
                // Without a temp file or MediaStore row the camera entry is dropped, and only the
                // content picker is offered.
                takePictureIntent = null
            }
        }

        /* Gallery View */
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        val mimeTypes = arrayOf("image/*", "application/pdf")
        contentSelectionIntent.type = "*/*"
        contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)

        val cameraArray: Array<Intent> = if (takePictureIntent != null) {
            arrayOf(takePictureIntent)
        } else {
            arrayOf()
        }

        // The content picker is the chooser's main intent, and the camera intent, if any, is added
        // as an extra initial entry.
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraArray)

        (context as MainActivity).startFileChooser(chooserIntent)
    }

    companion object {
        const val FILE_CHOOSER_RESULT_CODE = 1982
        const val INPUT_FILE_REQUEST_CODE = 1981
        const val TAKE_PICTURE = 1983

        private var fileUploadUtils: FileChooserUtils? = null
        private var mCameraPhotoPath: String? = null
        /**
         * These live in the companion, so they survive when the instance is rebuilt for a new
         * context.
         */
        private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

        private val contentValue: ContentValues = ContentValues().apply {
            this.put(MediaStore.Images.Media.TITLE, "Capture Image")
            this.put(MediaStore.Images.Media.DESCRIPTION, "Capture for file upload")
        }

        @Throws(IOException::class)
        @SuppressWarnings("MagicNumber")
        private fun createImageFile(): File {
            // `createTempFile` adds its own random part between the prefix and ".jpg", so two
            // calls within the same second still get distinct names; an unwritable Pictures
            // directory throws `IOException`, which the caller catches.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "JPEG_" + timeStamp + '_'

            return File.createTempFile(
                imageFileName,
                ".jpg",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            )
        }
        internal fun instance() = fileUploadUtils
        internal fun callback() = mFilePathCallback
        internal fun cameraPhotoPath() = mCameraPhotoPath
        /**
         * Clearing the callback once a result is delivered keeps the next chooser call from
         * answering it again with null.
         */
        internal fun clearFilePathCallback() {
            mFilePathCallback = null
        }
        internal fun openFileChooser(context: Context, filePathCallback: ValueCallback<Array<Uri>>) {
            // The instance is rebuilt whenever a different context is passed, so a recreated
            // activity receives the requests.
            if (fileUploadUtils?.context !== context) {
                fileUploadUtils = FileChooserUtils(context)
            }
            fileUploadUtils?.openFileChooser(filePathCallback)
        }
    }
}

/*
 * Downloads a PDF, renders each page to a bitmap and adds the pages as cards to the confirmation
 * layout. The IO dispatcher does the network, file and rendering work and collects bitmaps in a
 * list, then the main thread builds the views and posts a progress bar state of false. Errors are
 * only printed, so a failed download still reaches the main-thread step with whatever bitmaps were
 * gathered.
 */
package com.selrira.core.components

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.selrira.core.UiEvents
import com.selrira.databinding.FragmentTransactionConfirmationBinding
import com.selrira.utils.SessionState
import com.selrira.utils.ProgressBarState
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RetrievePDFSStream(private val binding: FragmentTransactionConfirmationBinding) {


    private fun addBitmapsToLayout(bitmaps: List<Bitmap>) {

        for (bitmap in bitmaps) {
            // The image and its card share one params object, so the 16-pixel margins set later
            // apply to both views.
            val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )

            // Create an ImageView and set the Bitmap as its source
            val imageView = ImageView(
                SessionState.applicationContext
            )


            val cardView =
                CardView(SessionState.applicationContext, null)

            imageView.setImageBitmap(bitmap)
            // Set the LayoutParams for the ImageView
            imageView.layoutParams = params
            imageView.adjustViewBounds = true

            params.setMargins(16, 16, 16, 0)
            cardView.layoutParams = params

            cardView.addView(imageView)
            binding.docSignLlayout.addView(cardView)


        }
    }

    /**
     * This must be called from a coroutine, and it returns only after the views have been added on
     * the main thread.
     */
    suspend fun downloadAndRenderPDF(pdfUrl: String) {

        withContext(Dispatchers.IO) {

            val bitmapList: MutableList<Bitmap> = mutableListOf()

            try {
                val url = URL(pdfUrl)
                val connection = url.openConnection() as HttpURLConnection
                // Any status other than 200 skips the download and the rendering, so the list
                // stays empty and only the progress bar is cleared.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream = connection.inputStream
                    val bufferedInputStream = BufferedInputStream(inputStream)

                    // Each call writes to the same cache file and replaces the previous download.
                    val outputFile = File(
                        SessionState.applicationContext.cacheDir,
                        "docSign"
                    )
                    val outputStream =
                        FileOutputStream(
                            outputFile
                        )

                    // The copy moves 1024-byte chunks; read returns -1 at the end of the stream,
                    // and only bytesRead bytes of the last chunk are written.
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    while (bufferedInputStream.read(buffer)
                            .also { bytesRead = it } != -1
                    ) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.close()
                    bufferedInputStream.close()

                    // Render the PDF URL to Bitmap.
                    // Create a PdfRenderer.Page object for each page of the PDF.
                    val parcelableFD =
                        ParcelFileDescriptor.open(outputFile, ParcelFileDescriptor.MODE_READ_ONLY)
                    parcelableFD?.let {
                        val pdfRenderer = PdfRenderer(it)
                        val pageCount = pdfRenderer.pageCount
                        for (i in 0 until pageCount) {
                            val page = pdfRenderer.openPage(i)
                            // Page size is in points, so an A4 page of 595 by 842 gives a bitmap
                            // with that many pixels.
                            val bitmap = Bitmap.createBitmap(
                                page.width, page.height,
                                Bitmap.Config.ARGB_8888
                            )
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            bitmapList.add(bitmap)
                            page.close()
                        }
                        pdfRenderer.close()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This step runs whether or not the try block failed, so the progress bar is cleared
            // either way.
            withContext(Dispatchers.Main) {
                addBitmapsToLayout(bitmapList)
                UiEvents.postProgressBar(ProgressBarState(false))
            }
        }

    }
}

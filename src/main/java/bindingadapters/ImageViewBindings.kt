package bindingadapters

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Binding adapter that loads the transaction's card image from its URL; a null or empty URL
 * leaves the image as it is.
 */
object ImageViewBindings {
    fun setImageURL(view: ImageView, url: String?) {
        if (!url.isNullOrEmpty()) {
            Glide.with(view).load(url).into(view)
        }
    }
}

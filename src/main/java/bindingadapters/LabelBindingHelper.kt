package bindingadapters

import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableInt

/**
 * Binding adapters of the timer and title labels on the PIN and transaction screens.
 */
object LabelBindingHelper {
    fun setTitle(view: TextView, text: String?) {
        view.text = text
    }

    /** Shows the seconds left; a null field leaves the text as it is. */
    fun setTimerText(view: TextView, secondsRemaining: ObservableInt?) {
        if (secondsRemaining != null) {
            view.text = secondsRemaining.get().toString()
        }
    }

    /** The countdown label stays visible while time is left and is hidden once the timer is over. */
    fun setTimerProgress(view: TextView, secondsRemaining: Int, millisUntilFinished: Long) {
        view.visibility = if (secondsRemaining > 0 || millisUntilFinished > 0) View.VISIBLE else View.INVISIBLE
    }
}

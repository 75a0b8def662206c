/*
 * Shows a transaction for the user to confirm, built from the string passed under
 * ARG_TRANSACTION_INFORMATION, which Koin hands to TransactionConfirmationViewModel. onViewCreated
 * first tries to parse that string as TransactionDetails JSON and list it in a RecyclerView. If
 * the view model reports a valid payload, the string is then read as a pipe-separated document
 * reference and shown as a PDF or an image card; otherwise the card is sized to the screen. Styled
 * display text, whose leading tag may set the card colour, is set in every case. The fragment and
 * view model share one binding, and the resume and pause callbacks bracket the transaction.
 */
package com.selrira.views.transactionviews

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selrira.utils.NetworkState
import app.fragment.model.HomeFragmentModel
import app.transaction.TransactionPair
import app.transaction.TransactionDetails

import com.bumptech.glide.Glide
import com.selrira.R
import com.selrira.adapters.TransactionAdapter
import com.selrira.core.UiEvents
import com.selrira.core.components.Event
import com.selrira.core.components.RetrievePDFSStream
import com.selrira.databinding.FragmentTransactionConfirmationBinding
import com.selrira.utils.FormatTags
import com.selrira.utils.ProgressBarState
import com.selrira.utils.SessionState
import com.selrira.viewmodels.TransactionConfirmationViewModel
import com.selrira.views.base.BaseFragment
import com.selrira.views.base.ProgressCallback
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import app.security.ViewHelper

import java.util.ArrayList
import java.util.Locale

class TransactionConfirmationFragment : BaseFragment() {
    /**
     * Set in onCreateView and shared with the view model in onViewCreated; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTransactionConfirmationBinding

    /**
     * Created lazily by Koin on first access, with the string stored under
     * ARG_TRANSACTION_INFORMATION as its parameter, or null when the fragment has no arguments.
     */
    private val tmsConfirmationViewModel: TransactionConfirmationViewModel by viewModel {
        parametersOf(arguments?.getString(ARG_TRANSACTION_INFORMATION))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTransactionConfirmationBinding.inflate(inflater, container, false)
        ViewHelper.disableTapJacking(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model keeps a reference to this view's binding, so it is released together with
        // the view.
        tmsConfirmationViewModel.release()
    }

    override fun onPause() {
        super.onPause()
        // onPause and onResume pair onTransactionEnd with onTransactionStart, so each return to
        // the foreground starts the transaction again.
        onTransactionEnd()
    }

    override fun onResume() {
        super.onResume()
        onTransactionStart()
        SessionState.isTransactionScreenShowing = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Announced on each view creation so screen-reader users hear that the confirmation screen
        // has opened.
        view.announceForAccessibility(
            SessionState.applicationContext.getString(
                R.string.access_confirm_transaction_screen
            )
        )
        binding.setViewModel(tmsConfirmationViewModel)
        // The view lifecycle owner stops data-bound updates when the view is destroyed while the
        // fragment survives.
        binding.lifecycleOwner = viewLifecycleOwner
        // Order matters: the binding is handed over first, then the timer starts on its progress
        // bar, then processTransactionInfo runs, and transactionInformation is read only after
        // that.
        tmsConfirmationViewModel.apply {
            // inside apply, plain "binding" is the view model's own property
            this.binding = this@TransactionConfirmationFragment.binding
            val timerProgressbar = this@TransactionConfirmationFragment.binding.timerProgressbar
            startTimer(timerProgressbar)

            processTransactionInfo()
        }
        val transactionInformation = tmsConfirmationViewModel.transactionInformation

        val transactionRecycler: RecyclerView = binding.transactionRecycler
        // Moshi with KotlinJsonAdapterFactory maps JSON onto the Kotlin TransactionDetails class
        // by reflection; a string that is not such JSON throws, and the catch below leaves the
        // layout as it was.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(TransactionDetails::class.java)
        try {
            val transaction = jsonAdapter.fromJson(
                transactionInformation
            )
            val parsedItems = ArrayList<TransactionPair?>()

            TransactionConfirmationViewModel.addDetailRows(
                transaction, parsedItems
            )

            // addDetailRows fills a list that may hold nulls; filterNotNull drops them before the
            // adapter sees the rows.
            val adapter = TransactionAdapter(parsedItems.filterNotNull())

            transactionRecycler.adapter = adapter

            // LinearLayoutManager defaults to vertical, and the divider takes that same
            // orientation, so a line is drawn between stacked rows.
            val layoutManager = LinearLayoutManager(SessionState.applicationContext)

            transactionRecycler.layoutManager = layoutManager

            val dividerItemDecoration = DividerItemDecoration(
                SessionState.applicationContext,
                layoutManager.orientation
            )

            // The !! throws NullPointerException if the drawable can't be resolved, which the
            // catch below also swallows.
            val dividerDrawable = ContextCompat.getDrawable(
                SessionState.applicationContext,
                R.drawable.recycler_json_divider
            )!!

            dividerItemDecoration.setDrawable(dividerDrawable)

            transactionRecycler.addItemDecoration(dividerItemDecoration)
            // These switches run only after every step above succeeded; any exception leaves the
            // JSON flag unset and all three views' visibility unchanged.
            tmsConfirmationViewModel.getIsTransactionJson().set(true)

            for(v in listOf(binding.docSignLlayout, binding.displayTextView)){
                v.visibility = GONE
            }
            transactionRecycler.visibility = VISIBLE
        } catch (e: Exception) {
            // After the stack trace is printed, execution continues with the payload check below.
            e.printStackTrace()
        }

        // The payload is read as pipe-separated tokens whose second and third each hold
        // key@@value; for example a|doc@@abc|type@@image/png gives documentId abc and mediaType
        // image/png. dropLastWhile strips the trailing empty strings that split keeps.
        if (tmsConfirmationViewModel.hasValidPayload()) {
            val tokens = tmsConfirmationViewModel.transactionInformation.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val documentId =
                tokens[1].split("@@".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]
            val mediaType =
                tokens[2].split("@@".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[1]

            // Compared in lowercase, so APPLICATION/PDF also takes the PDF path; any other type is
            // loaded as an image.
            if (mediaType.lowercase(Locale.getDefault()) == "application/pdf") {
                // The coroutine runs in the fragment's lifecycleScope and is cancelled when the
                // fragment is destroyed; rendering goes through the binding stored on the view
                // model.
                lifecycleScope.launch {
                    val pdfRetriever = RetrievePDFSStream(tmsConfirmationViewModel.binding)
                    pdfRetriever.downloadAndRenderPDF(documentId)
                }
            } else {
                val imageView = ImageView(SessionState.applicationContext)
                val layoutParams = LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )
                // A loading progress bar is posted before the Glide request starts, and the
                // ProgressCallback listener receives the request's result.
                val progressBarState = ProgressBarState(
                    true,
                    SessionState.applicationContext
                        .getString(R.string.loading)
                )
                UiEvents.postProgressBar(
                    progressBarState
                )
                Glide.with(SessionState.applicationContext).load(documentId)
                    .listener(
                        ProgressCallback(
                            true
                        )
                    )
                    .into(imageView)
                imageView.layoutParams = layoutParams
                imageView.adjustViewBounds = true

                val cardView = CardView(SessionState.applicationContext, null)
                // One LayoutParams object is shared by the image and the card, so these margins,
                // in raw pixels, apply to both.
                layoutParams.setMargins(16, 16, 16, 0)
                cardView.layoutParams = layoutParams
                cardView.addView(imageView).also {
                    binding.docSignLlayout.addView(cardView)
                }
            }
        }else {
            // Without a valid payload, the card height is the display height less 350 dp: on a
            // 2400 px tall display at density 3.0, 350 dp is 1050 px, giving 1350 px.
            val displayMetrics =
                SessionState.applicationContext.resources.displayMetrics

            var screenHeight = displayMetrics.heightPixels.toFloat()

            // Only on API levels above UPSIDE_DOWN_CAKE are the top and bottom system-bar insets
            // also subtracted; with 100 and 50 px of bars the example above becomes 1200 px.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val windowMetrics =
                    (SessionState.applicationContext.getSystemService(
                        Context.WINDOW_SERVICE
                    ) as WindowManager).currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsets(
                        WindowInsets.Type.systemBars()
                    )
                val systemBars = insets.top + insets.bottom

                screenHeight -= systemBars
            }
            val dpValue: Int = 350
            val scale = SessionState.applicationContext.resources.displayMetrics.density
            // toInt truncates, so a fractional pixel count rounds down.
            val pixelValue = (dpValue * scale).toInt()

            val params = LinearLayout.LayoutParams(
                MATCH_PARENT,
                (screenHeight - pixelValue).toInt()
            )

            binding.cardView.layoutParams = params
        }
        tmsConfirmationViewModel.getDisplayData().get()?.let { style ->
            if (style.contains("""\bg""")) {
                var backgroundColor: String? = null
                val s = style.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val style2 =
                    FormatTags.getTags() as ArrayList<String?>
                for (tags in style2) {
                    val split = tags!!.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    if (split[0] == s[0]) {
                        backgroundColor = split[1]
                        break
                    }
                }

                // The matched value must be a colour Color.parseColor accepts; every occurrence of
                // that segment plus ; is removed from the display data, so \bgX;Hello with tag
                // \bgX=#FF0000 turns the card red and leaves Hello. With no match nothing changes.
                if (backgroundColor != null) {
                    binding.cardView.setCardBackgroundColor(Color.parseColor(backgroundColor))
                    tmsConfirmationViewModel.getDisplayData().set(
                        style.replace(s[0] + ";", ""))
                }
            }
        }

        binding.displayTextView.apply {
            // This runs after the colour segment may have been stripped from the display data
            // above.
            val textToFormat = tmsConfirmationViewModel.toStyledText()
            val spannable = SpannableStringBuilder(textToFormat)
            // ScrollingMovementMethod lets the text scroll inside the TextView itself.
            movementMethod = ScrollingMovementMethod()
            text = spannable

            // The span is added 100 ms after the text is set, on the main looper. It ends at
            // length, so the final character lies inside it.
            Handler(Looper.getMainLooper()).postDelayed({
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    0,
                    textToFormat.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }, 100)
        }

        // The logged-in user's id is copied onto the view model each time the view is created.
        tmsConfirmationViewModel.userId.set(SessionState.getLoggedInUser().userId)

        // Observed with the view lifecycle so the observer is removed when the view is destroyed;
        // events whose consumeContent returns null are skipped.
        UiEvents.networkState.observe(
            viewLifecycleOwner
        ) { networkStateEvent: Event<NetworkState> ->
            val networkState =
                networkStateEvent.consumeContent()
            if (networkState != null) {
                tmsConfirmationViewModel.onNetworkStateChanged(networkState)
            }
        }

        navigateBack.observe(viewLifecycleOwner) { event ->
            if (event.consumeContent() == true) {
                UiEvents.postFragmentNavigation(
                    HomeFragmentModel(
                        SessionState.getLoggedInUser()
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Key under which the caller stores the transaction string; the view-model factory above
         * reads it from arguments.
         */
        const val ARG_TRANSACTION_INFORMATION = "transactionInformation"
    }
}

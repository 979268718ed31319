/*
 * Puts a banner ad under the given layout and prepares consent before ads are requested. All the
 * work happens in the constructor. It adds a 4dp spacer and an AdView, sizes the banner from the
 * window width and the screen height, and registers a BannerLifecycleObserver for this controller.
 * It then hands a consent update to an executor with success and failure callbacks, and posts the
 * ads start-up when consent.a() already returns true. adView and handler hold the same banner;
 * loaded backs ready, and started is volatile so other threads see its writes.
 */
package app.filetree.ui2

import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.widget.LinearLayout
import android.widget.Space
import app.dialog.UiUtils
import callbacks.ErrorCallback
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.rallalix.filetree.BannerLifecycleObserver
import com.rallalix.filetree.MainActivity
import kotlin.math.ceil
import app.filetree.ui2.AdsInitTask as BannerStartRunnable
import app.filetree.ui2.ViewInsetsAndFormAdapter as ConsentUpdateListener

/**
 * Adds an adaptive banner below the content of the given layout and
 * requests an update of the consent information before ads are started.
 */
class BannerAdController(layout: LinearLayout) {
    companion object {
        @JvmField
        val TAG: String = "BannerAdController"

        @JvmField
        val AD_UNIT_ID: String

        /**
         * AD_UNIT_ID is assembled once, at class load, from the 38 codes below. Each character is
         * its code minus a fixed offset, so the loop count must match the array length.
         */
        init {
            val codes = shortArrayOf(
                23638, 23636, 23584, 23636, 23651, 23651, 23584, 23651, 23656, 23637, 23584, 23589, 23595, 23594,
                23594, 23592, 23596, 23588, 23593, 23596, 23596, 23592, 23587, 23592, 23593, 23592, 23589, 23586, 23592,
                23590, 23595, 23589, 23595, 23588, 23589, 23592, 23592, 23595,
            )
            val chars = ArrayList<Char>(38)
            for (i in 0 until 38) {
                chars.add((codes[i] - 23539).toChar())
            }
            AD_UNIT_ID = chars.joinToString("")
        }
    }

    @JvmField var loaded: Boolean = false
    @Volatile @JvmField var started: Boolean = false
    @JvmField val activity: MainActivity

    // Privacy options are required (status 3): the settings page then offers their form.
    val ready: Boolean
        get() = loaded

    @JvmField val adView: AdView

    // The same view, under the name the ads start-up (AdsInitTask) uses.
    @JvmField val handler: BaseAdView

    init {
        val ctx = layout.context
        // The layout must sit in a MainActivity context; any other context type, wrappers
        // included, throws ClassCastException here.
        activity = ctx as MainActivity

        val space = Space(activity)
        // -1 is MATCH_PARENT, so the spacer spans the width and is 4dp high.
        space.layoutParams = LinearLayout.LayoutParams(-1, Dimens.dp(4))
        layout.addView(space)

        val banner = AdView(activity)
        banner.layoutParams = UiUtils.createWrapParams()
        banner.setAdUnitId(AD_UNIT_ID)

        val metrics = banner.resources.displayMetrics
        val availableWidthPx: Int =
            if (Build.VERSION.SDK_INT >= 30) {
                // From API 30 the current window bounds are used, so split-screen width counts.
                // Older versions use the full display width.
                activity.windowManager.currentWindowMetrics.bounds.width()
            } else {
                metrics.widthPixels
            }
        // For example, 1080px at density 2.625 gives 411dp.
        val widthDp = (availableWidthPx / metrics.density).toInt()

        // Anchored adaptive size: the height follows the width and is kept
        // between 50dp and 15% of the screen height (at most 90dp).
        val resources: Resources? = (activity.applicationContext ?: activity).resources
        val heightMetrics: DisplayMetrics? = resources?.displayMetrics
        val screenHeightDp =
            if (resources != null && heightMetrics != null && resources.configuration != null) {
                // For example, 2340px at density 2.625 rounds to 891dp.
                Math.round(heightMetrics.heightPixels / heightMetrics.density)
            } else {
                -1
            }
        val adSize: AdSize
        // -1 means no resources or configuration were available, and the fixed size AdSize.BANNER is
        // used instead.
        if (screenHeightDp == -1) {
            adSize = AdSize.BANNER
        } else {
            // With 891dp, 15% is 133.65, which rounds to 134, so the cap becomes 90.
            val maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))
            // The width tiers scale a base banner height. At 411dp the last branch gives round(411
            // / 320 × 50) = 64, and the clamp below keeps 64, since that lies between 50 and 90.
            val widthBasedHeight =
                if (widthDp > 655) {
                    Math.round(widthDp / 728.0f * 90.0f)
                } else if (widthDp > 632) {
                    81
                } else if (widthDp > 526) {
                    Math.round(widthDp / 468.0f * 60.0f)
                } else if (widthDp > 432) {
                    68
                } else {
                    Math.round(widthDp / 320.0f * 50.0f)
                }
            val height = Math.max(Math.min(widthBasedHeight, maxHeight), 50)
            adSize = AdSize(widthDp, height)
        }
        // Marked as anchored adaptive in both branches, including the fixed BANNER fallback.
        adSize.anchoredAdaptive = true
        banner.setAdSize(adSize)
        val currentSize = banner.getAdSize()
        // Reserves the banner's height before an ad loads. If no size is reported, 50dp is used,
        // rounded up to whole pixels.
        banner.minimumHeight = currentSize?.getHeightInPixels(activity) ?: ceil(50 * metrics.density).toInt()
        adView = banner
        handler = banner

        layout.addView(adView)
        activity.lifecycle.addObserver(BannerLifecycleObserver(this))

        // Consent information update; ads are started once they may be requested.
        val request = ConsentRequestParameters(23)
        val consent = (N1.b_2.a(activity).u as N1.O_2).b() as ConsentInformation
        val onUpdated = ConsentUpdateListener(this, 0, consent)
        val onFailed = ErrorCallback(2)
        synchronized(consent.d) {
            consent.f = true
        }
        consent.h = request
        val client = consent.b
        // The update goes to the client's executor; its outcome is reported to onUpdated, or to
        // onFailed on error.
        val task = N1.Z_2(client, activity, request, onUpdated, onFailed, 0)
        (client.q as N1.A_2).execute(task)
        if (consent.a()) {
            // Posted on the banner view, so the start-up runs on the UI thread about 250 ms later.
            adView.postDelayed(BannerStartRunnable(this, 0), 250L)
        }
    }
}

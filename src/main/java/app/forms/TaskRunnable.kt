/*
 * Holds five untyped payload slots and an integer task id, and run() branches on the id to one of
 * many unrelated jobs, each casting the slots to the types that job needs. The jobs cover a
 * consent-info refresh, measurement-service queries, progress polling for zip and extract work,
 * loading a file into a TextView behind a spinner, a precache-cancel report, click-attribution
 * logging, adapter setup and starting foreground work. The caller must fill the slots in the order
 * the chosen id reads them, or a ClassCastException is thrown when the job runs. Ids 4 and 5 post
 * the same instance again until their future completes. Id 6 uses the Handler and spinner its
 * constructor set up, and any id outside 0 to 9 runs the foreground branch.
 */
package app.forms

import app.ads.attribution.AttributionReporter
import app.ads.click.ClickContext
import app.filetree.adclient.AdsModule
import app.ads.errors.RemoteCallException
import app.ads.log.AdsLog
import app.ads.wrapper.ObjectHolder

import app.measurement.AppInfo
import app.measurement.MeasurementHost
import app.measurement.MeasurementService
import app.measurement.MeasurementUtils
import app.measurement.RemoteServiceClient
import app.measurement.TriggerUriCallback

import app.filetree.ui2.Dimens
import app.filetree.ui2.FileTreeNode2 as FileNode
import app.filetree.ui2.ViewIds
import app.filetree.ui2.ArchiveExtractor
import app.filetree.ui2.StartRunnable
import app.filetree.ui2.ZipArchiveTask
import app.filetree.ui2.ThemeUtils
import app.files.StorageFile
import app.dialog.UiUtils
import app.paths.PathUtils
import app.parse.ResponseParser
import androidx.swiperefreshlayout.widget.CircularProgressDrawable as SpinnerDrawable
import app.request.RequestFactory
import androidx.core.text.PrecomputedTextCompat as TextLayout
import androidx.core.text.PrecomputedTextCompat.Params as TextParams
import androidx.core.widget.TextViewCompat
import app.work.foreground.ForegroundUpdater
import app.work.futures.CancelledState
import app.work.futures.ResultFuture
import app.work.model.ForegroundSpec
import app.work.system.ForegroundIntents

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.content.Context

import com.rallalix.filetree.MainActivity
import com.rallalix.filetree.R
import com.google.android.gms.internal.ads.Dl
import com.google.android.gms.internal.ads.El
import com.google.android.gms.internal.ads.H7
import com.google.android.gms.internal.ads.Oq
import com.google.android.gms.internal.ads.Uq
import com.google.android.gms.internal.ads.`as`
import com.google.android.gms.internal.ads.gc
import com.google.android.gms.internal.ads.gg
import com.google.android.gms.internal.ads.ye
import com.google.android.gms.internal.measurement.L_2
import com.google.android.gms.internal.measurement.s2_2
import kotlin.math.roundToInt
import com.google.android.gms.internal.measurement.w1
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters

import java.io.BufferedReader
import java.io.FileReader
import java.io.StringWriter
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * The payloads are set once at construction and never reassigned, so an instance always repeats
 * the same job; the polling ids rely on this when they post themselves again.
 */
class TaskRunnable(
    @JvmField val firstPayload: Any?,
    @JvmField val secondPayload: Any?,
    @JvmField val thirdPayload: Any?,
    @JvmField val fourthPayload: Any?,
    @JvmField val fifthPayload: Any?,
    @JvmField val taskId: Int
) : Runnable {

    // The first argument becomes the fifth payload, the others move up by one.
    constructor(fifth: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, taskId: Int, reorder: Boolean) : this(first, second, third, fourth, fifth, taskId)

    /**
     * The scroll view's first child must be a TextView, or the cast throws before any spinner
     * setup happens.
     */
    constructor(scrollView: ScrollView, fileNode: FileNode) : this(scrollView, fileNode, scrollView.getChildAt(0) as TextView)

    /**
     * Fills the slots for id 6: the text view, its metrics params so the text laid out off the
     * view matches its styling, a main-looper Handler, a new spinner and the file node.
     */
    private constructor(scrollView: ScrollView, fileNode: FileNode, textView: TextView) : this(
        textView,
        TextViewCompat.getTextMetricsParams(textView),
        Handler(Looper.getMainLooper()),
        SpinnerDrawable(scrollView.context),
        fileNode,
        6
    ) {
        val progressDrawable = fourthPayload as SpinnerDrawable
        progressDrawable.setStyle(SpinnerDrawable.DEFAULT)
        progressDrawable.setColorFilter(PorterDuffColorFilter(w1.f, PorterDuff.Mode.SRC))
        // The radius and stroke scale with Dimens.scale, so a scale of 2.0 gives a radius of 48
        // and a stroke of 16.
        val size = 24.0f * Dimens.scale
        val spinner = progressDrawable
        spinner.centerRadius = size
        // Each size change is followed by invalidateSelf so the drawable redraws with the new
        // geometry.
        progressDrawable.invalidateSelf()
        val width = 8.0f * Dimens.scale
        spinner.strokeWidth = width
        progressDrawable.invalidateSelf()
        // The spinner is drawn as the scroll view's foreground, over the text it is waiting for.
        scrollView.setForeground(progressDrawable)
        // Show the spinner only if loading takes noticeably long.
        (thirdPayload as Handler).postDelayed(StartRunnable(progressDrawable, 1), 250L)
    }

    override fun run() {
        when (taskId) {
            // Builds a request from the activity and parameters, fetches and parses the response,
            // and stores the consent status and privacy requirement in preferences. It then
            // records the form source and queues the success callback on the background executor,
            // while failures go to the main handler.
            0 -> {
                val service = firstPayload as ConsentClient
                val activity = secondPayload as Activity
                val request = thirdPayload as ConsentRequestParameters
                val onSuccess = fourthPayload as ConsentInformation.OnConsentInfoUpdateSuccessListener
                val onFailure = fifthPayload as ConsentInformation.OnConsentInfoUpdateFailureListener
                try {
                    // Logs this device's hash in the form a debug settings builder accepts, so a
                    // developer can register the device for testing.
                    Log.i("UserMessagingPlatform", "Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\"" + DeviceHash.compute(service.application as Application) + "\") to set this as a debug device.")
                    val response = service.fetchResponse((service.requestFactory as RequestFactory).createRequest(activity, request))
                    val parser = service.responseParser as ResponseParser
                    // The builder starts at index 0 with a single step, and is given the parser
                    // and raw response before it produces the result.
                    val builder = ResultBuilder(0)
                    builder.startIndex = 0
                    builder.stepCount = 1
                    builder.parser = parser
                    builder.response = response
                    val result = builder.build()
                    val store = service.consentStore as ConsentStore
                    val consentStatus = result.consentStatus
                    // commit() writes synchronously, so the status is saved before the success
                    // callback is queued.
                    store.preferences.edit().putInt("consent_status", consentStatus).commit()
                    val requirement = result.privacyRequirement
                    val editor = store.preferences.edit()
                    // Requirement codes 1, 2 and 3 become stored names; for example, 3 is saved as
                    // "REQUIRED".
                    val requirementName = when (requirement) {
                        1 -> "UNKNOWN"
                        2 -> "NOT_REQUIRED"
                        3 -> "REQUIRED"
                        else -> throw NullPointerException()
                    }
                    editor.putString("privacy_options_requirement_status", requirementName).commit()
                    val capabilities = service.formHolder as FormHolder
                    // The form source is published before the success runnable is queued, so the
                    // callback can already read it.
                    capabilities.formReference.set(result.formSource as FormSource)
                    val executor = service.backgroundExecutor as BackgroundExecutor
                    executor.executor.execute(ConsentCallbackRunnable(service, onSuccess, result, 1))
                } catch (e: ConsentException) {
                    (service.mainHandler as Handler).post(ErrorCallbackRunnable(onFailure, e, 0))
                } catch (e: RuntimeException) {
                    // Any other runtime failure is wrapped as a ConsentException with code 1 and
                    // the full stack trace, so onFailure always receives the same error type.
                    val error = ConsentException(1, "Caught exception when trying to request consent info update: " + Log.getStackTraceString(e))
                    (service.mainHandler as Handler).post(ErrorCallbackRunnable(onFailure, error, 1))
                }
            }
            // Gets trigger URIs for the app info and bundle and hands them to the callback in the
            // fourth slot. A RemoteException from that callback is logged with the fifth slot as
            // an argument and is not rethrown.
            1 -> {
                val downloader = fourthPayload as TriggerUriCallback
                val callback = firstPayload as MeasurementService
                val analyticsImpl = callback.manager
                // The manager checks that this runs on its worker thread before querying.
                analyticsImpl.checkOnWorkerThread()
                val triggerUri = analyticsImpl.getTriggerUris(secondPayload as AppInfo?, thirdPayload as Bundle?)
                try {
                    downloader.onTriggerUris(triggerUri)
                } catch (e: RemoteException) {
                    val logger = callback.manager.getLogger()
                    logger.error.logArgs(fifthPayload as String?, e, "Failed to return trigger URIs for app")
                }
            }
            // Fills an AtomicReference that another thread waits on; holding the reference's
            // monitor is required before notify() can be called.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val result = firstPayload as AtomicReference<Any?>
                // notify() runs in finally under the same lock, so the waiter wakes whether the
                // query succeeded, found no service or hit a RemoteException.
                synchronized(result) {
                    try {
                        val remote = fifthPayload as RemoteServiceClient
                        val event = remote.service
                        if (event != null) {
                            if (TextUtils.isEmpty(null)) {
                                val filter = fourthPayload as AppInfo?
                                result.set(event.getConditionalProperties(secondPayload as String?, thirdPayload as String?, filter))
                            } else {
                                result.set(event.getConditionalPropertiesForApp(null, secondPayload as String?, thirdPayload as String?))
                            }
                            // The client is told the service was used only after a successful
                            // call.
                            remote.onServiceUsed()
                        } else {
                            val logger = (remote.host as MeasurementHost).logger
                            MeasurementHost.verifyInitialized(logger)
                            logger.error.logMessage(
                                "(legacy) Failed to get conditional properties; not connected to service",
                                null, secondPayload as String?, thirdPayload as String?
                            )
                            // Without a service connection an empty list is stored, so the waiter
                            // receives a list and not the reference's earlier value.
                            result.set(Collections.EMPTY_LIST)
                        }
                    } catch (e: RemoteException) {
                        val logger = ((fifthPayload as RemoteServiceClient).host as MeasurementHost).logger
                        MeasurementHost.verifyInitialized(logger)
                        // On a remote failure the reference still gets an empty list before the
                        // waiter is woken.
                        logger.error.logMessage("(legacy) Failed to get conditional properties; remote exception", null, secondPayload as String?, e)
                        @Suppress("UNCHECKED_CAST")
                        (firstPayload as AtomicReference<Any?>).set(Collections.EMPTY_LIST)
                    } finally {
                        // Wakes the thread waiting for the result.
                        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                        (result as java.lang.Object).notify()
                    }
                }
            }
            // Runs the same conditional-properties query but sends the result as bundles to the
            // callback in the fourth slot, without a waiting thread.
            3 -> {
                val callback = fourthPayload as L_2
                val filterArg = secondPayload as String?
                val eventName = firstPayload as String?
                val remote = fifthPayload as RemoteServiceClient
                val bus = remote.host as MeasurementHost
                // The list starts empty, so when there is no service or the remote call fails, the
                // finally block still sends an empty list to the callback.
                var items: ArrayList<Bundle> = ArrayList()
                try {
                    val event = remote.service
                    if (event != null) {
                        // Each property returned by the service is turned into a Bundle for the
                        // callback.
                        items = MeasurementUtils.toBundles(event.getConditionalProperties(eventName, filterArg, thirdPayload as AppInfo?))
                        remote.onServiceUsed()
                    } else {
                        val logger = bus.logger
                        MeasurementHost.verifyInitialized(logger)
                        logger.error.logArgs(eventName, filterArg, "Failed to get conditional properties; not connected to service")
                    }
                } catch (e: RemoteException) {
                    val logger = bus.logger
                    MeasurementHost.verifyInitialized(logger)
                    logger.error.logMessage("Failed to get conditional properties; remote exception", eventName, filterArg, e)
                } finally {
                    val inner = bus.utils
                    MeasurementHost.verifyReady(inner)
                    // The utils must pass verifyReady before sending; this runs in finally so the
                    // callback is answered on every path that gets this far.
                    inner.sendBundles(callback, items)
                }
            }
            // Polls a zip task: it shows the current path and scales progress from 0.0 to 1.0 into
            // the bar, so a progress of 0.374 rounds to 37.
            4 -> {
                val handler = thirdPayload as ZipArchiveTask
                val statusView = firstPayload as TextView
                val mainActivity = secondPayload as MainActivity
                statusView.setText(mainActivity.getString(R.string.zipping_status_progress, PathUtils.format(handler.currentPath)))
                (fourthPayload as ProgressBar).setProgress((handler.progress * 100.0f).roundToInt(), false)
                if (!handler.future.isDone) {
                    // While the future is pending, the same instance is posted again to the view
                    // every 100 ms, and the bar advances without animation.
                    statusView.postDelayed(this, 100L)
                } else {
                    // The dialog is dismissed first, and get() does not block because the future
                    // is already done.
                    mainActivity.getDialogStack().dismiss(ViewIds.archive)
                    val zipSuccess = handler.future.get()
                    if (zipSuccess as Boolean) {
                        // On success, the destination path from the fifth slot is announced as a
                        // new file and that tree location is refreshed; on failure only a toast
                        // appears.
                        ThemeUtils.notifyFileAdded((fifthPayload as StorageFile).getPath())
                        mainActivity.getTreeAdapter().refresh((fifthPayload as StorageFile).getPath())
                    } else {
                        UiUtils.showToast(mainActivity, R.string.zipping_failed)
                    }
                }
            }
            // Polls an extraction the same way as the zip branch, using its own dialog id, status
            // string and failure toast.
            5 -> {
                val extractor = thirdPayload as ArchiveExtractor
                val statusView = firstPayload as TextView
                val mainActivity = secondPayload as MainActivity
                statusView.setText(mainActivity.getString(R.string.extracting_status_progress, PathUtils.format(extractor.lastPath)))
                (fourthPayload as ProgressBar).setProgress((extractor.progress * 100.0f).roundToInt(), false)
                // While extraction is pending, the instance posts itself again every 100 ms.
                if (!extractor.task.isDone) {
                    statusView.postDelayed(this, 100L)
                } else {
                    mainActivity.getDialogStack().dismiss(ViewIds.extract)
                    val task = extractor.task.get()
                    if (task as Boolean) {
                        ThemeUtils.notifyFileAdded((fifthPayload as StorageFile).getPath())
                        mainActivity.getTreeAdapter().refresh((fifthPayload as StorageFile).getPath())
                    } else {
                        UiUtils.showToast(mainActivity, R.string.extracting_failed)
                    }
                }
            }
            // Reads the whole file into a string and lays it out with the view's params in this
            // call. The main thread then only has to assign the prepared text.
            6 -> {
                var precomputed: TextLayout? = null
                val treeNode = fifthPayload as FileNode
                val fd = treeNode.file.openForRead()
                // When the file cannot be opened, nothing is read and the text stays null, but the
                // spinner is still stopped below.
                if (fd != null) {
                    // runCatching discards read or layout errors, leaving the text null so the
                    // view keeps what it already shows.
                    runCatching {
                        val reader = BufferedReader(FileReader(fd))
                        val sw = StringWriter()
                        val buf = CharArray(8192)
                        // The file is copied in chunks of 8192 chars until read() returns -1 at
                        // end of file.
                        var n = reader.read(buf)
                        while (n >= 0) {
                            sw.write(buf, 0, n)
                            n = reader.read(buf)
                        }
                        val ch = sw.toString()
                        precomputed = TextLayout.create(ch, secondPayload as TextParams)
                        reader.close()
                    }
                }
                // The node's file is closed whether or not reading succeeded.
                treeNode.file.close()
                // The result is copied into a val so the posted lambda captures one fixed value.
                val text = precomputed
                val statusView = firstPayload as TextView
                // The view is only touched from its own thread. Read or not, the spinner stops and
                // its delayed start is dropped, as the app list does when its list arrives.
                statusView.post {
                    (thirdPayload as Handler).removeCallbacksAndMessages(null)
                    (fourthPayload as SpinnerDrawable).stop()
                    if (text != null) {
                        statusView.text = text
                    }
                }
            }
            // Builds a "precacheCanceled" event map holding the source, an optional cached source,
            // an error type, the reason and an optional message, then passes it with the playback
            // state to ye.i.
            7 -> {
                val youTubeId = firstPayload as String?
                val precacheMode = secondPayload as String?
                val eventType = thirdPayload as String
                val playbackState = fifthPayload as ye
                val info = HashMap<String, String?>()
                info.put("event", "precacheCanceled")
                info.put("src", youTubeId)
                if (!TextUtils.isEmpty(precacheMode)) {
                    info.put("cachedSrc", precacheMode)
                }
                // The reason string is mapped to a code, and any reason not listed gives -1.
                val code = when (eventType) {
                    "interrupted" -> 3
                    "badUrl" -> 8
                    "inProgress" -> 2
                    "downloadTimeout" -> 9
                    "contentLengthMissing" -> 0
                    "playerFailed" -> 5
                    "sizeExceeded" -> 11
                    "externalAbort" -> 10
                    "noop" -> 4
                    "error" -> 1
                    "expireFailed" -> 6
                    "noCacheDir" -> 7
                    else -> -1
                }
                // Codes are grouped into a type: "downloadTimeout" gives 9 and so "network",
                // "noop" gives 4 and so "internal", and an unknown reason gives -1 and also
                // "internal".
                val errorType = when (code) {
                    6, 7 -> "io"
                    8, 9 -> "network"
                    10, 11 -> "policy"
                    else -> "internal"
                }
                info.put("type", errorType)
                // The reason is stored as the original string, so an unknown reason still appears
                // as given even though its type is "internal".
                info.put("reason", eventType)
                val message = fourthPayload as String?
                if (!TextUtils.isEmpty(message)) {
                    info.put("message", message)
                }
                ye.i(playbackState, info)
            }
            8 -> {
                // A flag from AdsModule decides which of the two reporter slots is filled and
                // under which name the throwable from the second slot is recorded.
                val flag = AdsModule.instance.flags.get(H7.Z9) as Boolean
                val service = firstPayload as AttributionReporter
                val logger = secondPayload as Throwable?
                if (flag) {
                    val inner = service.reporter as gg
                    inner.i = gc.e(inner.a)
                    (service.reporter as gg).i.a("AttributionReporting.registerSourceAndPingClickUrl", logger)
                } else {
                    val inner = service.reporter as gg
                    inner.h = gc.b(inner.a)
                    (service.reporter as gg).h.a("AttributionReportingSampled.registerSourceAndPingClickUrl", logger)
                }
                val config = fourthPayload as String?
                val message = fifthPayload as ClickContext?
                val adapter = thirdPayload as `as`
                // After the report, the adapter in the third slot is called with the fourth and
                // fifth slots.
                adapter.b(config, message, null)
            }
            // Sets up an ad adapter and reports the outcome to the listener in the third slot.
            9 -> {
                val queue = firstPayload as El
                val adId = secondPayload as String?
                val initListener = thirdPayload as Dl
                val isPcmp = fourthPayload as Uq
                val dataType = fifthPayload as ArrayList<*>?
                try {
                    // The adapter id in the second slot is compared with this fixed class name; on
                    // a match the listener is completed directly and nothing else is called.
                    if (Objects.equals(adId, "com.google.ads.mediation.admob.AdMobAdapter")) {
                        initListener.c()
                    } else {
                        // The context held by g is used when present, with f as the fallback.
                        val context = queue.g.get() as Context?
                        val ctx = context ?: queue.f
                        try {
                            isPcmp.a.k1(ObjectHolder(ctx), initListener, dataType)
                        } catch (e: Throwable) {
                            // Any throwable from the call is wrapped as Oq, so every failure there
                            // takes the path that tells the listener setup failed.
                            throw Oq(e)
                        }
                    }
                } catch (oq: Oq) {
                    try {
                        // The listener's message names the adapter id, for example "Failed to
                        // initialize adapter. X does not implement the initialize() method." for
                        // an id X.
                        initListener.U3("Failed to initialize adapter. " + adId + " does not implement the initialize() method.")
                    } catch (e: RemoteException) {
                        // A RemoteException while reporting the failure is only logged, so it does
                        // not hide the original failure.
                        AdsLog.error("", e)
                    }
                } catch (e: RemoteException) {
                    // A RemoteException from the direct completion call is rethrown as a
                    // RemoteCallException.
                    throw RemoteCallException(e)
                }
            }
            else -> {
                // Starts foreground work for the job with the UUID from the second slot and then
                // completes the future in the first slot.
                val profile = firstPayload as ResultFuture
                try {
                    if (profile.value !is CancelledState) {
                        val packet = (secondPayload as UUID).toString()
                        val recallJobHandle = (fifthPayload as ForegroundUpdater).workStates.getState(packet)
                        // A state of 0, or one that s2_2.a accepts, means the work has already
                        // signalled completion, so starting foreground now is refused.
                        if (recallJobHandle == 0 || s2_2.a(recallJobHandle)) {
                            throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                        }
                        val startArray = fifthPayload as ForegroundUpdater
                        val store = startArray.processor
                        // The processor is switched to foreground before the service is started
                        // with the spec from the third slot.
                        store.startForeground(packet, thirdPayload as ForegroundSpec?)
                        val ctx = fourthPayload as Context
                        val size = thirdPayload as ForegroundSpec?
                        val uri = ForegroundIntents.createStartIntent(ctx, packet, size)
                        ctx.startService(uri)
                    }
                    // The future completes with null on success and also when it was already
                    // cancelled, so the waiting caller is always released.
                    profile.set(null)
                } catch (e: Throwable) {
                    // Any throwable, including the state check above, is stored on the future
                    // rather than thrown from run().
                    profile.setException(e)
                }
            }
        }
    }
}

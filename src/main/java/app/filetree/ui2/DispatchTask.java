/*
 * Packs many unrelated small jobs into one Runnable. The kind field picks a branch in run(), and
 * subject and argument carry that branch's inputs, cast to the types the branch expects. A kind
 * paired with the wrong payload fails with a ClassCastException only when run() executes. Each
 * constructor fixes the kind, and the instance is then handed to a thread, an executor or a view
 * post. Kind 7 is the worker of an OrderedExecutor: it drains the queue through runQueue and keeps
 * the running task in subject so toString can report it. A kind with no case of its own goes to
 * the default branch, which passes argument to subject as a Consumer.
 */
package app.filetree.ui2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;


import app.adapters.SizeCalculator;
import app.filetree.adclient.AdRequestBuilder;
import app.filetree.adclient.AdRequestParams;
import app.filetree.adclient.AdsModule;
import app.filetree.adclient.ClientSingletons;
import app.filetree.adcore.AdsCore;
import app.ads.log.AdsLog;
import app.filetree.adprefs.AdDiagnostics;
import app.filetree.adprefs.SharedPrefsManager;
import app.filetree.ads.AdLoadTask;
import app.filetree.ads.AdRequestWrapper;
import app.filetree.ads.AdViewHolder;
import androidx.core.util.Consumer;
import app.filetree.compat.ActivityCallbacks;
import app.filetree.compat.RecreationHelper;
import app.filetree.concurrent.OrderedExecutor;
import app.filetree.constraints.ResultCallback;
import app.filetree.flags.AdFlags;
import androidx.core.provider.FontsContractCompat;
import app.filetree.metrics.AdTimings;
import app.filetree.overlay.OverlayController;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import kotlin.jvm.internal.Intrinsics;
import app.filetree.scheduling.SchedulerHolder;
import app.filetree.session.BundleReceiver;
import app.filetree.signals.CacheStore;
import app.filetree.signals.ClickSignalParams;
import app.filetree.signals.SignalCache;
import app.filetree.signals.SignalHolder;
import app.filetree.signals.SignalParams;
import app.filetree.signals.SignalRequest;
import app.filetree.tasks.TaskGuard;
import app.filetree.text.ObserverHolder;
import app.filetree.trackers.ValueSource;
import app.filetree.work.WorkManagerHolder;
import app.filetree.workmodel.WorkEntry;
import app.ads.wrapper.ObjectHolder;

import com.bumptech.glide.util.Util;
import com.google.android.gms.internal.ads.Bk;
import com.google.android.gms.internal.ads.C7;
import com.google.android.gms.internal.ads.Cw;
import com.google.android.gms.internal.ads.Dd;
import com.google.android.gms.internal.ads.Ed;
import com.google.android.gms.internal.ads.F3;
import com.google.android.gms.internal.ads.H7;
import com.google.android.gms.internal.ads.Nq;
import com.google.android.gms.internal.ads.V4;
import com.google.android.gms.internal.ads.Vq;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.gc;
import com.google.android.gms.internal.ads.kl;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * Not final because runQueue stores the task it is running here; for other kinds it is the
     * main input set by a constructor.
     */
    public Object subject;
    /**
     * The second input; how it is read depends on kind, for example the OrderedExecutor for kind 7
     * or the start timestamp for kind 6.
     */
    public final Object argument;

    /**
     * Kind 6 keeps only the event and the start time; timings is not stored. run() subtracts
     * startTime from SystemClock.elapsedRealtime, so it must be read from that same clock.
     */
    public DispatchTask(AdTimings timings, kl event, Long startTime) {
        this.kind = 6;
        this.subject = event;
        this.argument = startTime;
    }

    public DispatchTask(Object subject, int kind, Object argument) {
        this.kind = kind;
        this.subject = subject;
        this.argument = argument;
    }

    /**
     * The same as the three-argument constructor with argument given first; swapped is not stored
     * and only makes the signature distinct.
     */
    public DispatchTask(Object argument, Object subject, int kind, boolean swapped) {
        this.kind = kind;
        this.argument = argument;
        this.subject = subject;
    }

    /**
     * Kind 7 worker: subject starts null and is set only while a queued task runs.
     */
    public DispatchTask(OrderedExecutor executor) {
        this.kind = 7;
        this.argument = executor;
    }

    /**
     * Kind 0 loads an APK icon for a row; a null node is rejected here, before any work is queued.
     */
    public DispatchTask(FileItemView ffGadgetView, FileTreeNode2 fileNode) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(fileNode, "fileTree");
        this.subject = ffGadgetView;
        this.argument = fileNode;
    }

    /** Kind 0: the row node (Kotlin reads it as node). */
    public final Object getNode() {
        return this.argument;
    }

    /** Kind 0: the row view (Kotlin reads it as view). */
    public final Object getView() {
        return this.subject;
    }

    // Runs queued tasks until the queue is empty; a pending interrupt is restored afterwards.
    public void runQueue() {
        // Makes sure the state is claimed only once per call, on the first pass of the loop, while
        // later passes only poll.
        boolean hasSetRunning = false;
        boolean interrupted = false;
        try {
            while (true) {
                OrderedExecutor executor = (OrderedExecutor) this.argument;
                ArrayDeque arrayDeque = executor.queue;
                synchronized (arrayDeque) {
                    if (!hasSetRunning) {
                        // State 4 (RUNNING in toString) means another worker is already draining
                        // this queue, so this one returns without taking a task.
                        if (executor.state == 4) {
                            return;
                        }
                        // Counts each successful claim of the queue, once per drain and not once
                        // per task.
                        executor.runCount += 1L;
                        executor.state = 4;
                        hasSetRunning = true;
                    }
                    // Polling the queue and resetting the state to 1 happen under the same lock.
                    // Because of this, no thread that holds the lock can see an empty queue while
                    // the state still reads RUNNING.
                    this.subject = (Runnable) executor.queue.poll();
                    if (this.subject == null) {
                        executor.state = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag, so one task's interrupt does not reach the
                // next task; the collected flag is set again in the outer finally.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.subject).run();
                } catch (RuntimeException e) {
                    // A RuntimeException from a task is logged and the loop moves on to the next
                    // task; an Error escapes to run(), which resets the state.
                    OrderedExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.subject, e);
                } finally {
                    // Cleared after each task so that toString stops reporting a finished task as
                    // running.
                    this.subject = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Reads package metadata from the file as an archive; for a file that does not
                // parse as a package, info is null and so is the icon.
                String path = ((FileTreeNode2) this.argument).file.getPath();
                FileItemView view = (FileItemView) this.subject;
                PackageManager pm = view.getContext().getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(path, 0);
                ApplicationInfo appInfo = info == null ? null : info.applicationInfo;
                Drawable icon;
                if (appInfo == null) {
                    icon = null;
                } else {
                    // Pointing both source paths at the file lets loadIcon read the resources from
                    // the archive itself rather than from an installed app.
                    appInfo.sourceDir = path;
                    appInfo.publicSourceDir = path;
                    icon = appInfo.loadIcon(pm);
                }
                // Hands the result back through the view's message queue; the icon may be null.
                view.post(new IconLoadRunnable(path, this, icon, 0));
                break;
            }
            case 1: {
                // Here subject is a path string; when no node matches it, nothing is revealed.
                FileTreeNode2 node = ThemeUtils.findNode((String) this.subject, false);
                if (node != null) {
                    ((FileListAdapter) this.argument).revealFile(node);
                }
                break;
            }
            case 2:
                // Starts the spinner only if the calculator still reports itself alive, so a
                // calculation that has already finished does not leave a spinner turning.
                if (((SizeCalculator) this.subject).isAlive()) {
                    ((CircularProgressDrawable) this.argument).start();
                }
                break;
            case 3: {
                AdLoadTask adLoadTask = (AdLoadTask) this.subject;
                AdRequestParams adRequestParam = (AdRequestParams) this.argument;
                // Builds the request from the task's context and parameters; a RemoteException
                // from the service is logged and the load is dropped.
                try {
                    adLoadTask.service.loadAd(AdRequestBuilder.build(adLoadTask.context, adRequestParam));
                } catch (RemoteException ex) {
                    AdsLog.warn("Failed to load ad.", ex);
                }
                break;
            }
            case 4: {
                AdViewHolder adView = (AdViewHolder) this.subject;
                AdRequestWrapper adRequest = (AdRequestWrapper) this.argument;
                // An IllegalStateException from the client is passed to gc.b(...).a with a tag
                // instead of being thrown on.
                try {
                    adView.client.loadAd(adRequest.request);
                } catch (IllegalStateException e) {
                    // The tag string names where the failure came from.
                    gc.b(adView.getContext()).a("BaseAdView.loadAd", e);
                }
                break;
            }
            case 5: {
                // Sets the shared enabled flag, then updates the waiter, removes subject as a draw
                // listener from the waiter's view and clears the list.
                AdFlags adFlags = AdFlags.getInstance();
                // Throws unless the code is on the main thread, so this kind must be posted there.
                Util.assertMainThread();
                adFlags.enabled.set(true);
                com.bumptech.glide.manager.f waiter = (com.bumptech.glide.manager.f) this.argument;
                waiter.p.p = true;
                View view = waiter.o;
                com.bumptech.glide.manager.f drawListener = (com.bumptech.glide.manager.f) this.subject;
                view.getViewTreeObserver().removeOnDrawListener(drawListener);
                waiter.p.o.clear();
                break;
            }
            case 6:
                // Elapsed time is now minus the start on the elapsed-realtime clock: a start of
                // 10000 and a current reading of 10250 record 250 under the given key.
                AdTimings.recordLatency((kl) this.subject, "cld_r", SystemClock.elapsedRealtime() - ((Long) this.argument).longValue());
                break;
            case 7:
                // An Error thrown out of runQueue resets the state to 1 under the queue lock and
                // is then thrown again. Without the reset the state would stay 4, and every later
                // worker would return at once.
                try {
                    this.runQueue();
                } catch (Error e) {
                    synchronized (((OrderedExecutor) this.argument).queue) {
                        ((OrderedExecutor) this.argument).state = 1;
                    }
                    throw e;
                }
                break;
            case 8: {
                // Unwraps the held object to a View and adds it to the ad view holder reached
                // through the subject's field.
                View view = (View) ObjectHolder.unwrap((ObjectHolder) this.argument);
                ((AdViewHolder) ((F3) this.subject).k).addView(view);
                break;
            }
            case 9: {
                // Sets the activity window background to the given bitmap.
                Ed ed = (Ed) this.subject;
                BitmapDrawable drawable = (BitmapDrawable) this.argument;
                ((OverlayController) ed.q).activity.getWindow().setBackgroundDrawable(drawable);
                break;
            }
            case 10: {
                SharedPrefsManager prefsManager = (SharedPrefsManager) this.subject;
                Context context = (Context) this.argument;
                // Opens the "admob" preferences file with mode 0 (Context.MODE_PRIVATE) and takes
                // an editor before the lock is acquired.
                SharedPreferences prefs = context.getSharedPreferences("admob", 0);
                SharedPreferences.Editor edit = prefs.edit();
                try {
                    Object lockObj = prefsManager.lock;
                    // All fields load under the manager's lock, so other code that takes the lock
                    // never sees a half-loaded state. Each getter falls back to the field's
                    // current value, so a missing key keeps the default.
                    synchronized (lockObj) {
                        prefsManager.prefs = prefs;
                        prefsManager.editor = edit;
                        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
                        prefsManager.useHttps = prefsManager.prefs.getBoolean("use_https", prefsManager.useHttps);
                        prefsManager.contentUrlOptedOut = prefsManager.prefs.getBoolean("content_url_opted_out", prefsManager.contentUrlOptedOut);
                        prefsManager.contentUrlHashes = prefsManager.prefs.getString("content_url_hashes", prefsManager.contentUrlHashes);
                        prefsManager.gadIdless = prefsManager.prefs.getBoolean("gad_idless", prefsManager.gadIdless);
                        prefsManager.contentVerticalOptedOut = prefsManager.prefs.getBoolean("content_vertical_opted_out", prefsManager.contentVerticalOptedOut);
                        prefsManager.contentVerticalHashes = prefsManager.prefs.getString("content_vertical_hashes", prefsManager.contentVerticalHashes);

                        prefsManager.versionCode = prefsManager.prefs.getInt("version_code", prefsManager.versionCode);
                        // Stored app settings are loaded unless the f8.g flag is true and the
                        // AdsModule flags are initialized; in that case they are reset to an empty
                        // string and a zero timestamp.
                        if (!((Boolean) f8.g.p()).booleanValue() || !AdsModule.instance.flags.initialized) {
                            String otherString = prefsManager.prefs.getString("app_settings_json", prefsManager.appSettings.e);
                            long l = prefsManager.prefs.getLong("app_settings_last_update_ms", prefsManager.appSettings.f);
                            prefsManager.appSettings = new Dd(otherString, l);
                        } else {
                            prefsManager.appSettings = new Dd("", 0L);
                        }

                        prefsManager.appLastBackgroundTimeMs = prefsManager.prefs.getLong("app_last_background_time_ms", prefsManager.appLastBackgroundTimeMs);
                        prefsManager.requestInSessionCount = prefsManager.prefs.getInt("request_in_session_count", prefsManager.requestInSessionCount);
                        prefsManager.firstAdRequestTimeMs = prefsManager.prefs.getLong("first_ad_req_time_ms", prefsManager.firstAdRequestTimeMs);
                        prefsManager.neverPoolSlots = prefsManager.prefs.getStringSet("never_pool_slots", prefsManager.neverPoolSlots);
                        prefsManager.displayCutout = prefsManager.prefs.getString("display_cutout", prefsManager.displayCutout);
                        prefsManager.appMeasurementNpa = prefsManager.prefs.getInt("app_measurement_npa", prefsManager.appMeasurementNpa);
                        prefsManager.sdAppMeasureNpa = prefsManager.prefs.getInt("sd_app_measure_npa", prefsManager.sdAppMeasureNpa);
                        prefsManager.sdAppMeasureNpaTimestamp = prefsManager.prefs.getLong("sd_app_measure_npa_ts", prefsManager.sdAppMeasureNpaTimestamp);
                        prefsManager.inspectorInfo = prefsManager.prefs.getString("inspector_info", prefsManager.inspectorInfo);
                        prefsManager.linkedDevice = prefsManager.prefs.getBoolean("linked_device", prefsManager.linkedDevice);
                        prefsManager.linkedAdUnit = prefsManager.prefs.getString("linked_ad_unit", prefsManager.linkedAdUnit);
                        prefsManager.inspectorUiStorage = prefsManager.prefs.getString("inspector_ui_storage", prefsManager.inspectorUiStorage);
                        prefsManager.tcString = prefsManager.prefs.getString("IABTCF_TCString", prefsManager.tcString);
                        prefsManager.hasConsentForCookies = prefsManager.prefs.getInt("gad_has_consent_for_cookies", prefsManager.hasConsentForCookies);
                        try {
                            // A missing key parses as an empty object; malformed JSON is logged
                            // and leaves the previous value unchanged.
                            prefsManager.nativeAdvancedSettings = new JSONObject(prefsManager.prefs.getString("native_advanced_settings", "{}"));
                        } catch (JSONException e) {
                            AdsLog.info("Could not convert native advanced settings to json object", e);
                        }

                        // Called only after every field is assigned, while the lock is still held.
                        prefsManager.onPreferencesLoaded();
                    }
                } catch (Throwable th) {
                    // Any Throwable, Errors included, is reported and logged instead of escaping
                    // run().
                    AdsCore.instance.errorReporter.report("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread", th);
                    AdDiagnostics.log("AdSharedPreferenceManagerImpl.initializeOnBackgroundThread, errorMessage = ", th);
                }

                break;
            }
            case 11: {
                // Logs the work id, then schedules a one-element array that holds only this entry.
                WorkManagerHolder workManagerHolder = WorkManagerHolder.getInstance();
                String tag = SchedulerHolder.TAG;
                WorkEntry workSpec = (WorkEntry) this.subject;
                String str = workSpec.id;
                WorkEntry[] workSpecArr = new WorkEntry[]{workSpec};
                workManagerHolder.debug(tag, "Scheduling work " + str);
                ((SchedulerHolder) this.argument).scheduler.schedule(workSpecArr);
                break;
            }
            // Passes the subject Bundle to the receiver's callback.
            case 12:
                ((BundleReceiver) this.argument).callback.deliver((Bundle) this.subject);
                break;
            case 13:
                // currentState is read again for each callback, so a change made during the loop
                // reaches the callbacks that come after it.
                for (ResultCallback callback : (ArrayList<ResultCallback>) this.subject) {
                    Object data = callback.currentValue = ((ValueSource) this.argument).currentState;
                    callback.notifyListener(callback.listener, data);
                }
                break;
            case 14: {
                // Only the first slot of the array is used, and a null slot adds nothing; the
                // converted value goes to the front of the holder's queue while the queue's lock
                // is held.
                Bk bk = ((Bk[]) this.argument)[0];
                if (bk != null) {
                    Vq queue = ((SignalHolder) this.subject).queue;
                    Cw cw = C7.t0(bk);
                    synchronized (queue) {
                        queue.a.addFirst(cw);
                    }
                }
                break;
            }
            case 15: {
                SignalRequest signalRequest = (SignalRequest) this.subject;
                SignalParams signal = (SignalParams) this.argument;
                SignalCache cache = signalRequest.cache;
                String signalKey = signalRequest.key;
                // Nothing is written when the key is empty or the cache is disabled.
                if (!TextUtils.isEmpty(signalKey) && !cache.isDisabled()) {
                    String s = null;
                    JSONObject json = new JSONObject();
                    try {
                        JSONObject srJson = new JSONObject();
                        srJson.put("params", signal.params);
                        srJson.put("signal_dictionary", ClientSingletons.instance.util.toJson(signal.signals));
                        json.put("sr", srJson);

                        String responseString = signal.response;
                        // With no response, s is set to the empty string, which the check below
                        // treats as nothing to write.
                        if (TextUtils.isEmpty(responseString)) {
                            // Without a response nothing is written.
                            s = "";
                        } else {
                            // The encoded response is turned into UTF-8 bytes and then into Base64
                            // with flags 10, which is URL_SAFE (8) plus NO_WRAP (2). The result is
                            // stored with the current wall-clock time.
                            json.put("rs", Base64.encodeToString(SignalCache.encode(responseString).getBytes(StandardCharsets.UTF_8), 10));
                            json.put("ts_ms", System.currentTimeMillis());
                        }
                    } catch (JSONException exception) {
                        // On this exception s stays null, so the JSON built up to that point is
                        // still written below.
                        AdsCore.instance.errorReporter.report("DiskCachingManager.createStringToWrite", exception);
                    }
                    // Reached with s still null only when there was a response or an exception;
                    // the JSON text is then used.
                    if (s == null) {
                        s = json.toString();
                    }

                    // An empty string means nothing is written.
                    if (!TextUtils.isEmpty(s)) {
                        CacheStore diskStore = cache.store;
                        // The store is loaded before its editor is used; commit writes
                        // synchronously while the store's lock is held.
                        diskStore.ensureLoaded();
                        synchronized (diskStore.lock) {
                            diskStore.editor.putString(signalKey, s).commit();
                        }
                    }
                }
                break;
            }
            case 16: {
                ClickSignalParams clickSignalParams = (ClickSignalParams) this.subject;
                // Parsed before the try block, so the unmodified URL is still available if
                // appending fails.
                Uri parsedUri = Uri.parse((String) this.argument);
                try {
                    boolean isEnabled = ((Boolean) AdsModule.instance.flags.get(H7.Ib)).booleanValue();
                    WebView webView = clickSignalParams.webView;
                    Context context = clickSignalParams.context;
                    Nq nq = clickSignalParams.alternateAppender;
                    // Uses the alternate appender only when the flag read from AdsModule is true
                    // and the appender is set; otherwise it uses signalAppender.
                    if (isEnabled && nq != null) {
                        parsedUri = nq.a(parsedUri, context, webView, null);
                    } else {
                        parsedUri = clickSignalParams.signalAppender.a(parsedUri, context, webView, null);
                    }
                } catch (V4 exception) {
                    AdsLog.error("Failed to append the click signal to URL: ", exception);
                    AdsCore.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", exception);
                }

                // The click is recorded whether or not the signal was appended.
                clickSignalParams.clickHandler.recordClick(parsedUri.toString(), null, null);
                break;
            }
            // Stores the argument as the callbacks' activity.
            case 17:
                ((ActivityCallbacks) this.subject).activity = this.argument;
                break;
            // Removes the given callbacks from the application.
            case 18:
                ((Application) this.subject).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.argument);
                break;
            case 19:
                try {
                    // Prefers the stop method that takes the reason "AppCompat recreation" and
                    // falls back to the two-argument version when it is null. Both are called by
                    // reflection.
                    Method stopActivity = RecreationHelper.performStopWithReason;
                    Object activity = this.argument;
                    Object activityThread = this.subject;
                    if (stopActivity != null) {
                        stopActivity.invoke(activityThread, activity, false, "AppCompat recreation");
                    } else {
                        RecreationHelper.performStop.invoke(activityThread, activity, false);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // thrown again. Any other RuntimeException, including subclasses, is swallowed
                    // without logging.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }

                } catch (Throwable e) {
                    // Throwables that are not RuntimeExceptions are logged and then ignored.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }

                break;
            case 20: {
                TaskGuard taskGuard = (TaskGuard) this.subject;
                // The guard is released even when the runnable throws.
                try {
                    ((Runnable) this.argument).run();
                } finally {
                    taskGuard.release();
                }

                break;
            }
            case 22: {
                // The consumer is read from the holder when the task runs; if it is null, the
                // typeface is dropped.
                FontsContractCompat.FontRequestCallback typefaceConsumer = (FontsContractCompat.FontRequestCallback) ((ObserverHolder) this.subject).consumer;
                if (typefaceConsumer != null) {
                    typefaceConsumer.onTypefaceRetrieved((Typeface) this.argument);
                }

                break;
            }
            // Every kind outside 0..22 treats subject as a Consumer.
            default:
                ((Consumer) this.subject).accept(this.argument);
        }

    }

    @Override
    public String toString() {
        String value;
        Runnable running;
        int nm;
        // Only kind 7 has its own text; every other kind uses Object's default.
        switch (this.kind) {
            case 7:
                running = (Runnable) this.subject;

                if (running != null) {
                    return "SequentialExecutorWorker{running=" + running + "}";
                }

                // With no task running, the state is shown by name: 1 is IDLE, 2 QUEUING, 3 QUEUED
                // and 4 RUNNING, and any other value prints "null".
                nm = ((OrderedExecutor) this.argument).state;

                if (nm != 1) {
                    if (nm != 2) {
                        if (nm != 3)
                            value = nm != 4 ? "null" : "RUNNING";
                        else
                            value = "QUEUED";
                    } else
                        value = "QUEUING";
                } else value = "IDLE";

                return "SequentialExecutorWorker{state=" + value + "}";
            default:
                return super.toString();
        }
    }
}

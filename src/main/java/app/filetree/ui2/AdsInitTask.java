/*
 * Runnable that walks one banner controller through ad startup. A mode-0 run submits a mode-2 run
 * to AnalyticsHolder.executor. The mode-2 run registers the controller with the shared
 * MobileAdsSettingManager and then either starts SDK initialization or, when manager.d is already
 * set, posts a mode-1 run that sends the first ad request. Every mode reads its state from the
 * same controller.
 */
package app.filetree.ui2;

import android.os.RemoteException;

import app.ads.AdsExecutors;
import app.ads.MobileAdsInitRunnable;
import app.ads.MobileAdsSettingManager;
import app.ads.log.AdsLog;
import app.filetree.adclient.AdsModule;

import com.rallalix.filetree.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.H7;
import com.google.android.gms.internal.ads.Kl;
import com.google.android.gms.internal.ads.Oa;
import com.google.android.gms.internal.ads.j8;

/**
 * Mode 0 starts initialization once. Mode 1 loads an ad through the handler. Any other mode
 * runs the ads SDK initialization.
 */
public final class AdsInitTask implements Runnable {
    public final int mode;
    public final BannerAdController initializer;

    public AdsInitTask(BannerAdController initializer, int i) {
        this.mode = i;
        this.initializer = initializer;
    }

    @Override
    public final void run() {
        BannerAdController initializer = this.initializer;
        switch (this.mode) {
            case 0:
                if (!initializer.started) {
                    // The flag is set before submitting, so a later mode-0 run on this controller
                    // finds it true and submits nothing more.
                    initializer.started = true;
                    AnalyticsHolder.executor.submit(new AdsInitTask(initializer, 2));
                }
                break;
            case 1:
                BaseAdView handler = initializer.handler;
                // Nothing is set on the builder, so the request uses its defaults.
                AdRequest.Builder builder = new AdRequest.Builder();
                handler.loadAd(new AdRequest(builder));
                break;
            default:
                MainActivity activity = initializer.activity;
                InitializerHolder callback2 = new InitializerHolder(initializer);
                MobileAdsSettingManager manager = MobileAdsSettingManager.e();
                // The outcome is decided while manager.a is held. If c is set, the callback only
                // joins manager.b. If d is set, no new initialization starts. Otherwise this run
                // sets c, queues the callback and goes on to initialize outside this lock.
                synchronized (manager.a) {
                    if (manager.c) {
                        manager.b.add(callback2);
                        return;
                    }
                    if (manager.d) {
                        manager.d();
                        // View.postDelayed runs the mode-1 load on the ad view's UI thread about
                        // 250 ms later.
                        initializer.handler.postDelayed(new AdsInitTask(initializer, 1), 250L);
                        return;
                    }
                    manager.c = true;
                    manager.b.add(callback2);
                }
                if (activity == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                synchronized (manager.e) {
                    try {
                        manager.c(activity);
                        manager.f.L1(new Kl(1, manager));
                        manager.f.s0(new Oa());
                    } catch (RemoteException e3) {
                        AdsLog.error("MobileAdsSettingManager initialization failed", e3);
                    }
                    H7.a(activity);
                    // When j8.a and H7.Ra are both true, the work goes to AdsExecutors.a.
                    // Otherwise j8.b together with H7.Ra sends it to AdsExecutors.b. With neither,
                    // manager.b runs on this thread while manager.e is still held.
                    if (!((Boolean) j8.a.p()).booleanValue() || !((Boolean) AdsModule.instance.flags.get(H7.Ra)).booleanValue()) {
                        if (((Boolean) j8.b.p()).booleanValue() && ((Boolean) AdsModule.instance.flags.get(H7.Ra)).booleanValue()) {
                            AdsExecutors.b.execute(new MobileAdsInitRunnable(manager, activity, 1));
                        } else {
                            AdsLog.debug("Initializing on calling thread");
                            manager.b(activity);
                        }
                    } else {
                        AdsLog.debug("Initializing on bg thread");
                        AdsExecutors.a.execute(new MobileAdsInitRunnable(manager, activity, 0));
                    }
                }
                break;
        }
    }
}

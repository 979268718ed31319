/*
 * Serves three callers through one object, with first and second holding different things per
 * role. As the insets listener, it pads two LinearLayouts. As a component factory, kind 2 builds a
 * VersionInfo from the name in first and a platform value chosen by second's o field. Any other
 * kind runs the wrapped component's factory inside a trace section. As the consent success
 * callback, p either calls DelayedStateUpdater at once or builds a consent form whose listeners
 * both hold it.
 */
package app.filetree.ui2;

import app.components.ComponentSpec;
import app.versions.VersionInfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Trace;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

import com.rallalix.filetree.MainActivity;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * One adapter with three roles: onApplyWindowInsets applies window insets, d builds a component according to kind,
 * and p runs a consent-form flow.
 */
public final class ViewInsetsAndFormAdapter implements ConsentInformation.OnConsentInfoUpdateSuccessListener, OnApplyWindowInsetsListener, ComponentFactory {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewInsetsAndFormAdapter(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        // One combined type mask, 135, is read in a single call, so the padding covers all those
        // inset types together.
        Insets paddingF = insetsCompat.getInsets(135);
        Intrinsics.checkNotNullParameter(paddingF, "<set-?>");
        // The inset is stored in Dimens.insets before use. first gets the left, right and bottom
        // padding, second gets only the top.
        Dimens.insets = paddingF;
        ((LinearLayout) this.first).setPadding(paddingF.left, 0, paddingF.right, paddingF.bottom);
        Insets padding = Dimens.insets;
        ((LinearLayout) this.second).setPadding(0, padding.top, 0, 0);
        // The insets are returned unconsumed, so the view's children still receive them.
        return insetsCompat;
    }

    @Override
    public Object d(ComponentContainer scope) {
        String packageName;
        switch (this.kind) {
            // second's o field decides which platform value is paired with first's string.
            case 2:
                Context context = (Context) scope.a(Context.class);
                Object obj = this.second;
                switch (((B.h_2) obj).o) {
                    case 3:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A missing ApplicationInfo gives an empty string rather than null, here
                        // and in the minSdkVersion case.
                        packageName = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                        break;
                    case 4:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        packageName = applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
                        break;
                    case 5:
                        // The features are tested in a fixed order, so a device reporting several
                        // gets the first match. A device reporting none gets an empty string.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            packageName = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            packageName = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            packageName = "auto";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            packageName = "embedded";
                        } else {
                            packageName = "";
                        }
                        break;
                    default:
                        // Any other o uses the installer package name passed through
                        // FirebaseCommonRegistrar.a. When no installer is recorded, the value is
                        // an empty string.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        packageName = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                        break;
                }
                return new VersionInfo((String) this.first, packageName);
            default:
                // The trace section is named by first. finally ends it even when the wrapped
                // factory throws.
                String str = (String) this.first;
                ComponentSpec component = (ComponentSpec) this.second;
                try {
                    Trace.beginSection(str);
                    return component.f.d(scope);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public void p() {
        BannerAdController bannerAdController = (BannerAdController) this.first;
        MainActivity mainActivity = bannerAdController.activity;
        DelayedStateUpdater delayedStateUpdater = new DelayedStateUpdater(bannerAdController, (ConsentInformation) this.second);
        // When this check is true, the updater runs at once and no form is requested.
        if (((ConsentInformation) ((N1.O_2) N1.b_2.a(mainActivity).u).b()).a()) {
            delayedStateUpdater.a();
            return;
        }
        N1.k_2 formLoader = (N1.k_2) ((N1.O_2) N1.b_2.a(mainActivity).s).b();
        N1.B_2.a();
        A1.j_2 successListener = new A1.j_2(mainActivity, delayedStateUpdater, 17, false);
        q2.c failureListener = new q2.c(13, delayedStateUpdater);
        formLoader.getClass();
        N1.B_2.a();
        N1.l_2 formRequest = (N1.l_2) formLoader.c.get();
        // With no form request available, the failure listener gets a FormError with code 3, and
        // no form is built.
        if (formRequest == null) {
            failureListener.d(new FormError(3, "No available form can be built.").a());
            return;
        }
        N1.c formComponent = (N1.c) formLoader.a.b();
        formComponent.getClass();
        N1.b_2 graph = formComponent.a;
        t0.f appProvider = (t0.f) graph.p;
        N1.O_2 lazyA = N1.O_2.a(new i0.j_2(12, appProvider));
        t0.f requestProvider = new t0.f(15, formRequest);
        q2.c formDelegate = new q2.c(14);
        t0.f appProvider2;
        N1.O_2 lazyQ;
        // graph.p and graph.q are copied into locals inside this call so that the next
        // construction reuses the same objects.
        B1.f formFactory = new B1.f(appProvider2 = (t0.f) graph.p, lazyA, (N1.O_2) graph.t, (K1.e_2) graph.v, formDelegate, lazyQ = (N1.O_2) graph.q, 2);
        A1.j_2 factoryProvider = new A1.j_2(lazyA, formFactory, 18, false);
        // The final object combines the shared lazyA, graph.r, the request wrapper and the factory
        // built just above.
        N1.O_2 lazyForm = N1.O_2.a(new B1.f(appProvider2, (N1.O_2) graph.r, lazyA, lazyQ, requestProvider, factoryProvider, 1));
        // formDelegate was created empty a few lines above, so this check only fails if its
        // constructor already set p. The assignment below then happens once.
        if ((N1.O_2) formDelegate.p != null) {
            throw new IllegalStateException();
        }
        formDelegate.p = lazyForm;
        ((N1.i_2) formDelegate.b()).b(successListener, failureListener);
    }
}

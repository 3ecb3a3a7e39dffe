/*
 * Installs LeakCanary for the given Application and returns the resulting RefWatcher.
 */
package de.syvino.app.di;

import android.app.Application;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public final class LeakCanaryModule {
  public final RefWatcher installLeakCanary(Application application) {
    RefWatcher refWatcher = LeakCanary.install(application);
    // Throws at once if install returned null, naming the expression in the message.
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(refWatcher, "LeakCanary.install(application)");
    return refWatcher;
  }
}

/*
 * Builds the network helpers: a Moshi with nothing added to its builder, and a Picasso for the
 * given Application whose builder first passes through BackendRedirect.apply.
 */
package de.syvino.app.di;

import android.app.Application;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Picasso;
import de.syvino.app.network.BackendRedirect;

public final class NetworkModule2 {
  public Moshi provideMoshi() {
    Moshi.Builder builder = new Moshi.Builder();
    return builder.build();
  }

  public Picasso providePicasso(Application application) {
    Picasso.Builder builder = new Picasso.Builder(application);
    return BackendRedirect.apply(builder).build();
  }
}

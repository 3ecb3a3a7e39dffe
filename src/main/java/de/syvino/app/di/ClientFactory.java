package de.syvino.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<okhttp3.logging.HttpLoggingInterceptor> {
  private final NetworkModule provider;

  public ClientFactory(NetworkModule provider) {
    this.provider = provider;
  }

  public static ClientFactory create(NetworkModule provider) {
    return new ClientFactory(provider);
  }

  /**
   * Delegates to NetworkModule.provideLoggingInterceptor. A null result throws NullPointerException here with the
   * message below, so it never reaches the injected code.
   */
  public static okhttp3.logging.HttpLoggingInterceptor provideClient(NetworkModule provider) {
    return Preconditions.checkNotNull(provider.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public okhttp3.logging.HttpLoggingInterceptor get() {
    return provideClient(provider);
  }
}

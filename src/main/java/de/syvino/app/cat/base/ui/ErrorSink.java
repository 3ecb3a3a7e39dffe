package de.syvino.app.cat.base.ui;

import rx.functions.Action1;

// Ignores errors of the location update stream
final class ErrorSink<T> implements Action1<Throwable> {

   public static final ErrorSink instance;

   @Override
   public final void call(Throwable it) {
   }

   static {
      ErrorSink sink = new ErrorSink();
      instance = sink;
   }
}

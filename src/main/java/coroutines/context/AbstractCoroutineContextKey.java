/*
 * Base for a derived context key that holds a cancellation handler and the root key of its
 * derivation chain.
 */
package coroutines.context;

import com.google.android.gms.internal.measurement.AppState;

import functions.CancellationHandler;

import handlers.KeyCastHandler;

public abstract class AbstractCoroutineContextKey implements CoroutineContextKey {
   public final CancellationHandler onCancellation;
   public final CoroutineContextKey topKey;


   public AbstractCoroutineContextKey(CoroutineContextKey baseKey, KeyCastHandler handler) {
      AppState.checkNotNullParameter(baseKey, "baseKey");
      this.onCancellation = handler;
      // Nested keys share the top key of the key they are derived from
      if (baseKey instanceof AbstractCoroutineContextKey) {
         CoroutineContextKey baseTopKey = ((AbstractCoroutineContextKey) baseKey).topKey;
         this.topKey = baseTopKey;
      } else {
         this.topKey = baseKey;
      }
   }
}

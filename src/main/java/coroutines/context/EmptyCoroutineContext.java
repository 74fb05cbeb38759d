/*
 * Context with no elements, shared through INSTANCE. fold returns the initial value, get returns
 * null, minusKey returns the context itself, and plus returns the other context unchanged, which
 * makes it the identity for combining.
 */
package coroutines.context;

import com.google.android.gms.internal.measurement.AppState;

import java.io.Serializable;

import functions.Operation;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
   public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
   @Override
   public final Object fold(Object initial, Operation operation) {
      return initial;
   }
   @Override
   public final CoroutineContextElement get(CoroutineContextKey key) {
      // The key is still checked for null even though no lookup happens.
      AppState.checkNotNullParameter(key, "key");
      return null;
   }

   @Override
   public final int hashCode() {
      // The one shared value gets a fixed hash of 0.
      return 0;
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContextKey key) {
      AppState.checkNotNullParameter(key, "key");
      return this;
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      AppState.checkNotNullParameter(context, "context");
      return context;
   }

   @Override
   public final String toString() {
      return "EmptyCoroutineContext";
   }

   // A deserialized copy resolves to the shared INSTANCE.
   private Object readResolve() {
      return INSTANCE;
   }
}

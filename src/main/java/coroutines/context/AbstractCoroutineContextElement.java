/*
 * Base for a coroutine context element that acts as its own single-entry context. fold applies the
 * operation once to the initial value and this element, get and minusKey defer to w4_2 helpers
 * with the key, and plus defers to AppState.x.
 */
package coroutines.context;

import com.google.android.gms.internal.measurement.AppState;
import com.google.android.gms.internal.measurement.w4_2;

import functions.Operation;

public abstract class AbstractCoroutineContextElement implements CoroutineContextElement {
   private final CoroutineContextKey key;


   @Override
   public <R> R fold(R initial, Operation operation) {
      // A null operation fails the parameter check before the operation runs.
      AppState.checkNotNullParameter(operation, "operation");
      R result = (R)operation.invoke(initial, this);
      return result;
   }
   @Override
   public CoroutineContext plus(CoroutineContext context) {
      AppState.checkNotNullParameter(context, "context");
      return AppState.x(this, context);
   }
   public AbstractCoroutineContextElement(CoroutineContextKey key) {
      AppState.checkNotNullParameter(key, "key");
      this.key = key;
   }
   @Override
   public <E extends CoroutineContextElement> E get(CoroutineContextKey key) {
      return (E) w4_2.x(this, key);
   }
   @Override
   public CoroutineContextKey getKey() {
      return this.key;
   }
   @Override
   public CoroutineContext minusKey(CoroutineContextKey key) {
      return w4_2.F(this, key);
   }
}

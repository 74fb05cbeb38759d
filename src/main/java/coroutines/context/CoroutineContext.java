/*
 * Contract for a keyed set of elements that can be folded, looked up, reduced by key and combined.
 */
package coroutines.context;

import functions.Operation;

public interface CoroutineContext {
   <R> R fold(R initial, Operation operation);
   <E extends CoroutineContextElement> E get(CoroutineContextKey key);
   CoroutineContext minusKey(CoroutineContextKey key);
   CoroutineContext plus(CoroutineContext context);
}

/*
 * Sub-interface of the context element that adds only the constant INITIAL_VALUE, which is 0.
 */
package coroutines.context;

public interface CoroutineContextDefaults extends CoroutineContextElement {
   int INITIAL_VALUE = 0;
}

// Stand-in for androidx.lifecycle.ViewModel: base class of objects that hold screen data.
package androidx.lifecycle;

public abstract class ViewModel {
}

// Stand-in for androidx.lifecycle.Lifecycle: the current state of an activity or fragment.
package androidx.lifecycle;

public class Lifecycle {
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    private State state = State.INITIALIZED;

    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State state) {
        // Observers are not told of the change, while the library's LifecycleRegistry notifies
        // them.
        this.state = state;
    }
}

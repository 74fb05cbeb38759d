// Stand-in for Play services' task completion listener.
package app.tasks;

public interface CompleteListener {
    void onComplete(TaskResult task);
}

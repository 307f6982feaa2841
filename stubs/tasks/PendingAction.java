// Stand-in for a deferred library callback (Custom Tabs dispatch): one action run later on the handler.
package tasks;

public interface PendingAction {
    void perform();
}

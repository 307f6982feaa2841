// Stand-in for a UMP consent-status event, run later by a dispatch task.
package consentapi;

import tasks.PendingAction;

public interface ConsentStatus extends PendingAction {
}

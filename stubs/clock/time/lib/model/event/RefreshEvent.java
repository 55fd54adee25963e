/*
 * Stand-in for the alarm library's event (not served): the saved alarms have changed.
 */
package clock.time.lib.model.event;

public class RefreshEvent {
}

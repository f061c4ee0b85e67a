// Stand-in for org.bukkit.event.Event (Bukkit API); the cancelled flag serves the Cancellable events.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}

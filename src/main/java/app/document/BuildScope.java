package app.document;

import java.util.ArrayList;

/**
 * The scope a builder builds in: a stack of build requests, the innermost on top. A scope made
 * from another starts with its requests.
 */
public final class BuildScope {
    public final ArrayList<BuildRequest> requests;

    public BuildScope(int capacity) {
        requests = new ArrayList<BuildRequest>(capacity);
    }

    public BuildScope(BuildScope outer) {
        requests = new ArrayList<BuildRequest>(outer.requests);
    }

    /** Opens a level with a new request on top. */
    public void enter() {
        requests.add(new BuildRequest());
    }

    /** The request of the innermost level, or null when no level is open. */
    public BuildRequest getOwner() {
        return requests.isEmpty() ? null : requests.get(requests.size() - 1);
    }
}

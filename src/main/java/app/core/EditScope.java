package app.core;

/**
 * An edit in progress, handed out when an edit begins; the edit ends through the history that
 * opened it. It declares nothing of its own.
 */
public interface EditScope {
}

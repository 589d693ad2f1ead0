package app.document;

/**
 * A job queued on a builder (NodeBuilder.schedule); its source runs it when the builder drains
 * its queue.
 */
public class Job {
    public Handler source;

    /** What runs a job. */
    public interface Handler {
        void run(Job job);
    }
}

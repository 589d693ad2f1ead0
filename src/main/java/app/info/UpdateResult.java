package app.info;

/**
 * The result SampleSource.update takes in and hands back for a version.
 */
public interface UpdateResult {
}

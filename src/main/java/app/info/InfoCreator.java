package app.info;

/**
 * What SampleSource.createInfo makes: the creator of a source's info.
 */
public interface InfoCreator {
}

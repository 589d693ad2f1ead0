package app.core;

/**
 * Something that reports validation problems; a ValidationProblem records it as its reporter.
 */
public interface ProblemSource {
}

package app.core;

/**
 * The payload settings a SessionHolder carries, as SampleSource.getPayload reads them.
 */
public class PayloadConfig {
}

package app.core;

/**
 * The result a HostCallback gives when asked (getResult).
 */
public class Result {
}

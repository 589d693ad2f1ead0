/*
 * An enum with no instances that holds only a shared array of the integers one to six.
 */
package app.core;

public enum SequenceTable {;
    public final static int[] values = new int[]{1, 2, 3, 4, 5, 6};
}

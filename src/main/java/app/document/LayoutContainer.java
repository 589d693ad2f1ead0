package app.document;

import app.logging.LogChannel;

import java.util.ArrayList;

/**
 * The context a group of layout elements is arranged in: the constraint solver they share and the
 * log channel the layout reports to.
 */
public class LayoutContainer {
    public final Solver solver = new Solver();
    public final LogChannel log;

    public LayoutContainer(LogChannel log) {
        this.log = log;
    }

    /**
     * Collects the constraints of the container's elements in the order they are added.
     */
    public static final class Solver {
        public final ArrayList<Constraint> constraints = new ArrayList<>();

        public void addConstraint(Constraint constraint) {
            constraints.add(constraint);
        }
    }
}

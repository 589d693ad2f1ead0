package app.document;

/**
 * Told about the phases of a field update: after a whole phase, and for each field tree node in
 * a phase.
 */
public interface NodeListener {
    /** Called when the update finished phase. */
    void runMerge(int phase);

    /** Called for node of the field tree in phase phaseId. */
    void onPhase(TreeNode node, int phaseId);
}

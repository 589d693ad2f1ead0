package app.document;

import app.core.GradientMapper;

/**
 * The context of a drawing being recorded: a flag and path given by the caller, the page size
 * (d, packed, width low) and the graphics state in force (c).
 */
public class RecordingContext {
    /** Whether the drawing is recorded for printing rather than for the screen. */
    public boolean a;
    /** The path of the output the drawing is for. */
    public String b;
    /** The graphics state in force, or null for the identity transform without clip. */
    public j.DrawingState c;
    /** The page size, packed with the width in the low half. */
    public long d;

    /** The graphics state in force. */
    public j.DrawingState a() {
        return c != null ? c : new j.DrawingState(new GradientMapper(), null);
    }
}

package app.document;

import java.util.ArrayList;

/**
 * An effect style of a theme's format scheme: its effects and its optional 3D scene and 3D shape.
 */
public class EffectStyle {
    public final ArrayList<DrawingEffect> effects = new ArrayList<>();
    public Scene3d scene3d;
    public Shape3d shape3d;
}

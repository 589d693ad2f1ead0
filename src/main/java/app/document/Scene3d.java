package app.document;

/**
 * The 3D scene of a shape or effect style (a:scene3d): the camera preset and the light rig.
 */
public class Scene3d {
    public String cameraPreset = "orthographicFront";
    public String lightRig = "threePt";
    public String lightDirection = "t";
}

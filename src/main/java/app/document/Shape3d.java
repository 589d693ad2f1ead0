package app.document;

/**
 * The 3D shape properties of a shape or effect style (a:sp3d): the top bevel and the material.
 */
public class Shape3d {
    /** The top bevel preset, such as "circle"; null for no top bevel. */
    public String bevelTopPreset;
    /** The top bevel's width and height in EMUs. */
    public long bevelTopWidth;
    public long bevelTopHeight;
    /** The preset material, such as "matte"; null leaves it unset. */
    public String material;
}

package app.core;

import java.util.ArrayList;

/**
 * A scene tree given as triangle faces; each face becomes one node of its renderer.
 */
public class Group extends Tree {
    public final ArrayList<Face> faces = new ArrayList<>();
}

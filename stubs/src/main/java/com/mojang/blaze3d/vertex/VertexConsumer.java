// Stand-in for the game's VertexConsumer: there are no pixels, so it keeps the transformed vertex
// positions it receives, in order.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {
    private final List<Vector3f> vertices = new ArrayList<>();

    /** Keeps the point (x, y, z) transformed by the pose. */
    public void addVertex(Matrix4f pose, float x, float y, float z) {
        vertices.add(pose.transformPosition(new Vector3f(x, y, z)));
    }

    public List<Vector3f> vertices() {
        return Collections.unmodifiableList(vertices);
    }
}

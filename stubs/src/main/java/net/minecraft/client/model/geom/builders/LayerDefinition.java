// Stand-in for the game's LayerDefinition: a mesh ready to bake. There are no pixels, so the
// texture size is accepted and not kept.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;

    private LayerDefinition(MeshDefinition mesh) {
        this.mesh = mesh;
    }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) {
        return new LayerDefinition(mesh);
    }

    /** A fresh ModelPart tree baked from the mesh. */
    public ModelPart bakeRoot() {
        return mesh.m_171576_().bake();
    }
}

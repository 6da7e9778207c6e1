// Stand-in for Minecraft 1.20.1's TextureAtlasSprite: a region u0..u1, v0..v1 of an atlas.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(float u0, float u1, float v0, float v1) {
    /** The sprite's own 0..16 mapped into its region. */
    public float m_118367_(double u) { return u0 + (u1 - u0) * (float) u / 16; }
    public float m_118393_(double v) { return v0 + (v1 - v0) * (float) v / 16; }
}

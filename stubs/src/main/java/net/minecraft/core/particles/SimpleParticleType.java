// Stand-in for Minecraft 1.20.1's SimpleParticleType: a particle kind.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {}

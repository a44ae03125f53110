// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;

public class DamageSources {
    public DamageSource m_269036_(Entity source, Entity attacker) { return new DamageSource("explosion"); }
    public DamageSource m_269425_() { return new DamageSource("magic"); }
}

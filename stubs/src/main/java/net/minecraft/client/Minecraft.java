// Stand-in for Minecraft 1.20.1's client: holds only what epca_drive needs.
package net.minecraft.client;

import net.minecraft.world.level.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Level f_91073_;

    public static Minecraft m_91087_() { return INSTANCE; }
}

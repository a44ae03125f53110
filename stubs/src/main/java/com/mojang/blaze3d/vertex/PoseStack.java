// Stand-in for Minecraft 1.20.1 (Blaze3D): holds only what epca_drive needs; records its operations instead of transforming.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {
    public final List<String> operations = new ArrayList<>();
    private int depth;

    public void m_85836_() { depth++; operations.add("push"); }

    public void m_85849_() {
        if (--depth < 0) throw new IllegalStateException("Pose stack underflow");
        operations.add("pop");
    }

    public void m_252880_(float x, float y, float z) { operations.add("translate " + x + " " + y + " " + z); }
    public int depth() { return depth; }
}

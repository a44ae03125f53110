// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> create() { return new NonNullList<>(); }
}

// Stand-in for Catnip: holds only what epca_drive needs.
package net.createmod.catnip.theme;

public class Color {
    public static int mixColors(int color1, int color2, float w) {
        int a = (int) ((color1 >> 24) + ((color2 >> 24 & 0xFF) - (color1 >> 24)) * w);
        int r = (int) ((color1 >> 16 & 0xFF) + ((color2 >> 16 & 0xFF) - (color1 >> 16 & 0xFF)) * w);
        int g = (int) ((color1 >> 8 & 0xFF) + ((color2 >> 8 & 0xFF) - (color1 >> 8 & 0xFF)) * w);
        int b = (int) ((color1 & 0xFF) + ((color2 & 0xFF) - (color1 & 0xFF)) * w);
        return a << 24 | r << 16 | g << 8 | b;
    }
}

// Stand-in for the GDT ad SDK (not the real SDK): the wanted size of a feed ad, in dp or one of
// the two special values.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

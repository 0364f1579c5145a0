// Stand-in for the Fragmentation library (me.yokeyword): its global settings.
package me.yokeyword.fragmentation;

/**
 * Debug and mode are only stored here; the library's debug bubble never appears.
 */
public class Fragmentation {
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;
    private static final Fragmentation instance = new Fragmentation();
    private boolean debug;
    private int mode = BUBBLE;

    public static Fragmentation getDefault() {
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

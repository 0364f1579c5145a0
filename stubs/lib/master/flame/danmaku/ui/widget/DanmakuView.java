// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku): the bullet comments flying
// over a video. Nothing feeds it comments here, so it shows none; it only keeps whether it plays.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {
    private boolean paused;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}

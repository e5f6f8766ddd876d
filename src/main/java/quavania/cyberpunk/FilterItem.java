package quavania.cyberpunk;

/**
 * A filter of the gallery pipeline: it draws each frame it is handed and passes the result on.
 */
public class FilterItem extends FrameState implements Filter {

    @Override
    public void onFrameAvailable(int textureId, FrameState source, boolean initial) {
        drawInput(textureId, source);
    }

    /**
     * Draws for renderer alone, the screen.
     */
    public void attachRenderer(FrameRenderer renderer) {
        bindRenderer(renderer);
    }
}

package quavania.cyberpunk;

import android.util.Log;

/**
 * Single-source renderer: every incoming frame is drawn immediately, with no waiting for other
 * inputs.
 */
public class FrameRenderer extends GalleryRenderer implements Filter {

    private int viewX;
    private int viewY;
    private int viewZ;
    private ImagePipeline rendererContext;

    public FrameRenderer(ImagePipeline rendererContext, int viewX, int viewY, int viewZ) {
        this.viewX = viewX;
        this.viewY = viewY;
        this.viewZ = viewZ;
        this.rendererContext = rendererContext;
    }

    @Override
    public void onFrameAvailable(int textureId, FrameState state, boolean initial) {
        texture = textureId;
        setWidth(state.getWidth());
        setHeight(state.getHeight());
        drawFrame();
    }

    @Override
    protected void initSize() {
        Log.d("TEST","rendererContext.getWidth():"+rendererContext.getWidth());
        Log.d("TEST","rendererContext.getHeight():"+rendererContext.getHeight());

        // The output size must be set before super.initSize so the base class sizes its output
        // from the pipeline.
        setOutputSize(rendererContext.getWidth(), rendererContext.getHeight());
        super.initSize();
    }
}

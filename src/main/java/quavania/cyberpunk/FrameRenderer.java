/*
 * Renderer with a single input that draws each incoming frame as soon as it arrives.
 * onFrameAvailable takes the source's texture id and frame size, then draws. initSize sizes the
 * output from the pipeline before the superclass sizing step runs.
 */
package quavania.cyberpunk;

import android.util.Log;

public class FrameRenderer extends GalleryRenderer implements Filter {

    private int imageWidth;
    private int imageHeight;
    private int rotationDegrees;
    private ImagePipeline pipeline;

    public FrameRenderer(ImagePipeline pipeline, int imageWidth, int imageHeight, int rotationDegrees) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.rotationDegrees = rotationDegrees;
        this.pipeline = pipeline;
    }

    /**
     * Unlike MultiTextureRenderer, this does not wait for other sources: every call draws at once
     * with the given texture and that frame's width and height.
     */
    @Override
    public void onFrameAvailable(int textureId, FrameState state, boolean initial) {
        texture = textureId;
        setWidth(state.getWidth());
        setHeight(state.getHeight());
        drawFrame();
    }

    @Override
    protected void initSize() {
        Log.d("TEST","pipeline.getWidth():"+pipeline.getWidth());
        Log.d("TEST","pipeline.getHeight():"+pipeline.getHeight());

        // The output size comes from the pipeline's dimensions, not from the frame sizes stored in
        // onFrameAvailable.
        setOutputSize(pipeline.getWidth(), pipeline.getHeight());
        super.initSize();
    }
}

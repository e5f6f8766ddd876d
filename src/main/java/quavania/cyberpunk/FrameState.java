package quavania.cyberpunk;

import java.util.ArrayList;
import java.util.List;

/**
 * The source side of the gallery pipeline: it draws into its own framebuffer, then hands that
 * texture to each of its targets.
 */
public class FrameState extends GalleryRenderer {
    private final List<Filter> targets = new ArrayList<>();
    private boolean initial;

    public int getWidth() {
        return outputWidth;
    }

    public int getHeight() {
        return outputHeight;
    }

    public void addTarget(Filter target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void removeTarget(Filter target) {
        targets.remove(target);
    }

    /**
     * Makes target the only one this source draws for.
     */
    public void bindRenderer(Filter target) {
        targets.clear();
        targets.add(target);
    }

    @Override
    protected void initSize() {
        super.initSize();
        initFrameBuffer();
        initial = true;
    }

    @Override
    public void drawFrame() {
        super.drawFrame();
        // A copy, as a target may remove itself while it is handed the frame.
        for (Filter target : targets.toArray(new Filter[0])) {
            target.onFrameAvailable(frameTexture, this, initial);
        }
        initial = false;
    }
}

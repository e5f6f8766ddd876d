package quavania.cyberpunk;

/**
 * The target side of the gallery pipeline: it is handed each frame its source draws.
 */
public interface Filter {
    /**
     * initial is set on the source's first frame after it was sized.
     */
    void onFrameAvailable(int textureId, FrameState source, boolean initial);
}

/*
 * Base for filters that combine several input sources into one draw. Each source reports frames
 * through onFrameAvailable. frameQueue, filled by setFrameAt, fixes which texture slot a source
 * fills. receivedFrames collects distinct sources until textureCount have reported; then one draw
 * happens and the collection resets. initUniforms looks up the extra sampler uniforms in the
 * shader program, and bindTextures binds the extra textures to their units on each draw.
 */
package quavania.cyberpunk;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiTextureRenderer extends FilterItem {
    /**
     * Texture ids for the extra inputs: index i feeds unit GL_TEXTURE(i+1) and uniform
     * u_Texture(i+1). The array is one shorter than textureCount because the first input uses the
     * inherited texture field.
     */
    protected int[] textureIds;
    private int textureCount;
    private int[] uniformLocations;

    /**
     * Sources seen since the last draw; a source counts once per round, however many frames it
     * sends.
     */
    protected List receivedFrames;
    /**
     * Ordered list of sources; position 0 fills the primary texture and position n fills
     * textureIds[n-1].
     */
    protected List frameQueue;

    public MultiTextureRenderer(int textureCount) {
        this.textureCount = textureCount;
        // textureCount must be at least 1; with 0 these arrays get size -1 and construction throws
        // NegativeArraySizeException.
        uniformLocations = new int[textureCount - 1];
        textureIds = new int[textureCount - 1];
        receivedFrames = new ArrayList(textureCount);
        frameQueue = new ArrayList(textureCount);
    }

    /**
     * Synchronized because several sources can report frames. Each call stores the frame's texture
     * in its slot, and the draw waits until every source has reported in this round.
     */
    @Override
    public synchronized void onFrameAvailable(int textureId, FrameState state, boolean initial) {
        if(!receivedFrames.contains(state)) {
            receivedFrames.add(state);
            if(initial) {
                // reInitialize runs only for a source's first frame in the round, and only when
                // that frame is flagged initial.
                reInitialize();
            }
        }

        // Sources must be placed with setFrameAt first. For an unknown source lastIndexOf gives
        // -1, the else branch indexes textureIds[-2], and ArrayIndexOutOfBoundsException is
        // thrown.
        int index = frameQueue.lastIndexOf(state);

        // the first queued source is the primary texture, the rest go to the extra texture units
        if(index == 0) {
            texture = textureId;
        } else {
            textureIds[index-1] = textureId;
        }

        // Example: with textureCount 3, frames from A, A, B, C draw once, on C's frame. A counts
        // once, and the width and height come from C, the frame that completed the set.
        if(receivedFrames.size() == textureCount) {
            setWidth(state.getWidth());
            setHeight(state.getHeight());
            drawFrame();
            // Clearing starts the next round; the stored texture ids stay until overwritten by
            // later frames.
            receivedFrames.clear();
        }
    }

    /**
     * Moves a source to targetIndex. Removing first keeps each source listed once, e.g. queue
     * [A,B] with setFrameAt(A,1) becomes [B] and then [B,A]. targetIndex must lie within 0..size
     * after removal, or add throws.
     */
    public void setFrameAt(FrameState state, int targetIndex) {
        if(frameQueue.contains(state)) {
            frameQueue.remove(state);
        }
        frameQueue.add(targetIndex, state);
    }

    /**
     * Binds each extra texture to its own unit and points the matching sampler uniform at that
     * unit; uniformLocations must already be filled by initUniforms.
     */
    @Override
    protected void bindTextures() {
        super.bindTextures();
        int texture=0;
        for (int i = 0; i < textureCount - 1; i++) {
            // The switch covers i from 0 to 8, so up to nine extra inputs get distinct units
            // GL_TEXTURE1..GL_TEXTURE9; for i of 9 or more the unit from the previous pass is
            // kept.
            switch (i) {
                case 0:
                    texture = GLES20.GL_TEXTURE1;
                    break;
                case 1:
                    texture = GLES20.GL_TEXTURE2;
                    break;
                case 2:
                    texture = GLES20.GL_TEXTURE3;
                    break;
                case 3:
                    texture = GLES20.GL_TEXTURE4;
                    break;
                case 4:
                    texture = GLES20.GL_TEXTURE5;
                    break;
                case 5:
                    texture = GLES20.GL_TEXTURE6;
                    break;
                case 6:
                    texture = GLES20.GL_TEXTURE7;
                    break;
                case 7:
                    texture = GLES20.GL_TEXTURE8;
                    break;
                case 8:
                    texture = GLES20.GL_TEXTURE9;
                    break;
            }
            GLES20.glActiveTexture(texture);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
            // The sampler value i+1 matches the unit activated above, e.g. i 0 binds to
            // GL_TEXTURE1 and sets u_Texture1 to 1.
            GLES20.glUniform1i(uniformLocations[i], i+1);
        }
    }

    /**
     * Looks up u_Texture1 to u_Texture(textureCount-1) after the superclass uniforms;
     * programHandle must already refer to the linked program.
     */
    @Override
    protected void initUniforms() {
        super.initUniforms();
        for (int i = 0; i < textureCount - 1; i++) {
            uniformLocations[i] = GLES20.glGetUniformLocation(programHandle, "u_Texture" + (i + 1));
        }
    }

    public void clearFrames() {
        // Only the source order is cleared; receivedFrames keeps any sources already counted for
        // the current round.
        frameQueue.clear();
    }
}

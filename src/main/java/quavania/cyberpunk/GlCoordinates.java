package quavania.cyberpunk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The full-screen quad and its texture coordinates, in triangle-strip order: bottom left, bottom
 * right, top left, top right. textureCoords samples a texture loaded from a Bitmap (its first row
 * at t = 0) the right way up.
 */
public class GlCoordinates {
    public static final float[] vertices = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] textureCoords = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    /**
     * textureCoords turned by rotation, then mirrored. Flipping vertically gives the coordinates
     * for a texture whose first row is at the bottom, as a framebuffer's or the camera's is.
     */
    public static float[] rotate(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coords = new float[8];
        // Each quarter turn moves every corner's coordinates one corner on:
        // bottom left -> top left -> top right -> bottom right.
        int[] nextCorner = {2, 0, 3, 1};
        for (int corner = 0; corner < 4; corner++) {
            int target = corner;
            for (int turn = 0; turn < rotation.ordinal(); turn++) {
                target = nextCorner[target];
            }
            coords[target * 2] = textureCoords[corner * 2];
            coords[target * 2 + 1] = textureCoords[corner * 2 + 1];
        }
        for (int i = 0; i < 8; i += 2) {
            if (flipHorizontal) {
                coords[i] = 1f - coords[i];
            }
            if (flipVertical) {
                coords[i + 1] = 1f - coords[i + 1];
            }
        }
        return coords;
    }

    /**
     * A direct buffer holding values, as glVertexAttribPointer needs.
     */
    static FloatBuffer buffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}

/*
 * Renders the live camera preview into a GL surface, optionally through a filter, and grabs the
 * rendered frame as a bitmap on request. onSurfaceCreated prepares cameraRenderer and an external
 * texture whose SurfaceTexture receives camera frames; onSurfaceChanged then sizes the frame from
 * the camera's settings and starts the preview. Each onDrawFrame latches the newest frame and
 * draws it either directly or through an offscreen texture into filter. When the shared
 * SensorState's captureState is 1, it reads the screen back, sets the state to 2 and starts a
 * PhotoSaveTask thread. processBitmap runs the filtering on a still bitmap.
 */
package quavania.cyberpunk;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 카메라 프리뷰 렌더링
 */


public class FruitsCameraView extends BaseCameraView {



    /**
     * Draws the camera's external texture, either to the screen or into its own framebuffer when a
     * filter follows.
     */
    OffscreenFilter cameraRenderer;
    /**
     * Fed by the camera. It stays null if no external texture could be created, and then frames
     * are not drawn and the preview is not started.
     */
    private SurfaceTexture cameraTexture;
    static int rotateOnSave;
    private File outputFile;
    private BeautyFilter beautyFilter;
    /**
     * Replaced by setSharedData; onDrawFrame checks its captureState on each frame.
     */
    private SensorState sharedState = new SensorState();
    private int surfaceState;
    private boolean ready;
    private SurfaceTexture.OnFrameAvailableListener frameListener =
            new FrameAvailableListener(this);

    /**
     * Latest screen grab, written on the GL thread just before a PhotoSaveTask thread starts.
     */
    Bitmap capturedBitmap;

    public FruitsCameraView(Context context) {
        this(context, null);
    }


    public FruitsCameraView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        getHolder().addCallback(this);
        outputFile = new File(CameraState.externalStorageDir, CameraState.videoFileName);
        // Stays -1 until onSurfaceCreated sets it to 0.
        surfaceState = -1;
        ready = false;
        scaleMode= ScaleType.CENTER_CROP;
    }

    private void updateViewport() {
        // 카메라가 없으면 다시 연다.
        if(CameraUtils.getCamera()==null) {
            CameraUtils.reopenCamera();
        }

        CameraSettings cs = CameraUtils.getCameraSettings();


        // At 90 or 270 degrees the preview's width and height swap, so 1280×720 becomes a 720×1280
        // frame.
        if (cs.orientation==90 || cs.orientation==270) {
            this.frameWidth = cs.previewHeight;
            this.frameHeight= cs.previewWidth;
        }else{
            this.frameWidth = cs.previewWidth;
            this.frameHeight= cs.previewHeight;
        }

        cameraRenderer.setInputSize(frameWidth, frameHeight);

        adjustSize(cs.orientation, cs.mirrored, true);


        // The preview starts only once onSurfaceCreated has made the texture to receive it.
        if (cameraTexture != null) {
            CameraUtils.startPreview(cameraTexture);
        }
    }


    /**
     * Opens the camera at CameraState.cameraFacing, unless it is the one open, and fits the frame
     * to it.
     */
    void restartPreview() {
        if (CameraUtils.getFacing() != CameraState.cameraFacing) {
            CameraUtils.releaseCamera();
            CameraUtils.openCamera(CameraState.cameraFacing);
        }
        updateViewport();
    }


    @Override
    protected void updateFilterSize() {
        super.updateFilterSize();
        cameraRenderer.setDisplaySize(surfaceWidth, surfaceHeight);

        // With a filter, the camera image is first drawn into a frame-sized framebuffer. Without
        // one it goes straight to the screen, so the framebuffer is freed.
        if (filter != null) {
            cameraRenderer.initFrameBuffer(frameWidth, frameHeight);
        } else {
            cameraRenderer.destroyFrameBuffer();
        }
    }



   @Override
   public void takePicture(PhotoWriter writer) {
       // The writer travels with PictureTakenListener, which receives the camera's result.
       CameraUtils.takePicture(null, null,
               new PictureTakenListener(this, writer));

    }

    void onCaptureReady() {
        // 모든 파일 저장 스레드
        Thread thread = new Thread(new PhotoSaveTask(this));
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onDrawFrame(GL10 unused) {

        super.onDrawFrame(unused);
        if (cameraTexture != null) {
            // Latches the newest camera frame into cameraTextureId on the GL thread; the transform
            // matrix read next belongs to that frame.
            cameraTexture.updateTexImage();
            float[] matrix = new float[16];
            cameraTexture.getTransformMatrix(matrix);
            cameraRenderer.setTransformMatrix(matrix);

            if (filter == null) {
                cameraRenderer.draw(this.cameraTextureId, vertexBuffer, textureBuffer);
            } else {
                int texture = cameraRenderer.drawToTexture(this.cameraTextureId);
                filter.draw(texture, vertexBuffer, textureBuffer);
            }

            // A captureState of 1 asks for a grab of what was just drawn, at surface size.
            if (sharedState.captureState == 1) {
                int captureWidth = surfaceWidth;
                int captureHeight = surfaceHeight;
                int[] pixelsBuffer = new int[captureWidth * captureHeight];
                int[] flippedBuffer = new int[captureWidth * captureHeight];
                IntBuffer ib = IntBuffer.wrap(pixelsBuffer);
                ib.position(0);
                try {
                    GLES20.glReadPixels(0, 0, captureWidth, captureHeight, GL10.GL_RGBA,
                            GL10.GL_UNSIGNED_BYTE, ib);

                    // 위아래를 뒤집고 R과 B 채널을 맞바꾼다
                    for (int i = 0; i < captureHeight; i++) {
                        // glReadPixels fills from the bottom row up, so row i goes to row h−1−i.
                        // Its RGBA bytes, read as ints on a little-endian device, form 0xAABBGGRR,
                        // so R and B are swapped for ARGB_8888: 0x80332211 becomes 0x80112233. The
                        // masks make the sign extension of >> irrelevant.
                        int srcOffset = i * captureWidth;
                        int dstOffset = (captureHeight - i - 1) * captureWidth;
                        for (int x = 0; x < captureWidth; x++) {
                            int pixel = pixelsBuffer[srcOffset + x];
                            flippedBuffer[dstOffset + x] = (pixel & 0xff00ff00) |
                                    ((pixel << 16) & 0x00ff0000) |
                                    ((pixel >> 16) & 0x000000ff);
                        }
                    }
                } catch (GLException e) {
                }
                // If glReadPixels throws, flippedBuffer is still all zeros and the bitmap comes
                // out fully transparent.
                capturedBitmap = Bitmap.createBitmap(flippedBuffer, captureWidth, captureHeight,
                        Bitmap.Config.ARGB_8888);

                // Set to 2 before the save thread starts, so later frames do not grab again.
                sharedState.captureState = 2;
                Thread thread = new Thread(new PhotoSaveTask(this));
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.start();
            }
        }
    }


    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        super.onSurfaceChanged(unused, width, height);
        Log.d("test", "[onSurfaceChanged]:" );
        // updateViewport runs first because updateFilterSize sizes the framebuffer from the
        // frameWidth and frameHeight it sets.
        updateViewport();
        updateFilterSize();
    }


    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        super.onSurfaceCreated(unused, config);
        Log.d("test", "[onSurfaceCreated]:" );

        surfaceState = 0;
        if (cameraRenderer == null) {
            cameraRenderer = new OffscreenFilter();
        }
        // init also runs for a reused renderer, each time the GL surface is created.
        cameraRenderer.init();
        // The texture and SurfaceTexture are created only while the id is -1, meaning none exists
        // yet or creation failed.
        if (cameraTextureId == -1) {
            cameraTextureId = ImageLoader.createExternalTexture();
            if (cameraTextureId != -1) {
                cameraTexture = new SurfaceTexture(cameraTextureId);
                cameraTexture.setOnFrameAvailableListener(frameListener);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent e){
        // A press anywhere asks MainActivity to capture. The cast requires this view to sit in a
        // MainActivity, otherwise it throws ClassCastException.
        if(e.getAction() == MotionEvent.ACTION_DOWN) {
                float x = e.getX();
                float y = e.getY();

                //사용자 터치 크기
                float touchMajor = e.getTouchMajor();
                float touchMinor = e.getTouchMinor();

                //터치 범위 생성
                Rect touchRect = new Rect(
                        (int)(x - touchMajor / 2),
                        (int)(y - touchMinor / 2),
                        (int)(x + touchMajor / 2),
                        (int)(y + touchMinor / 2));

                ((MainActivity)this.getContext()).startCapture();
        }
        // Returning true for every event keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    public void setFilter(final EffectType fx) {
        super.setFilter(fx);

    }


    /**
     * Requesting a render makes the next onDrawFrame check the new state's captureState.
     */
    public void setSharedData(SensorState ss) {
        this.sharedState = ss;
        requestRender();
    }


    public void releaseRenderer() {
        cameraRenderer.release();
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        // The camera is released together with the surface; updateViewport reopens it when it
        // finds none.
        CameraUtils.releaseCamera();
    }

    /**
     * Must run on the thread holding the GL context. Draws the source through the current filter,
     * or beautyFilter when there is none, into a temporary w×h framebuffer, reads it back, and
     * deletes the temporary GL objects. beautyFilter is created and destroyed on every call.
     */
    final Bitmap processBitmap(Bitmap source,boolean mirrored) {
        int w = source.getWidth();
        int h = source.getHeight();

        // A temporary framebuffer and its colour texture, sized w×h, both deleted again before
        // returning.
        int fb[] = new int[1];
        int ft[] = new int[1];
        if(beautyFilter == null){
            Log.d("beautyFilter","[beautyFilter]null:" );
            beautyFilter = new BeautyFilter();
        }

        beautyFilter.init();
        beautyFilter.setDisplaySize(w, h);
        beautyFilter.updateTexelSize(w, h);


        if (this.filter != null) {
            Log.d("filter","[filter]not null:" );
            this.filter.setInputSize(w,h);
            this.filter.setDisplaySize(w, h);
        }



        GLES20.glGenFramebuffers(1, fb, 0);
        GLES20.glGenTextures(1, ft, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ft[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0,
                GLES20.GL_RGBA, w, h, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, ft[0], 0);
        // Renders into the whole temporary texture instead of the screen.
        GLES20.glViewport(0, 0, w, h);

        if (this.filter != null) {
            Log.d("filter","[filter]not null:" );
            this.filter.setDisplaySize(frameWidth, frameHeight);
        }

        // The source is uploaded as a new texture, which is deleted after the read-back.
        int image = ImageLoader.loadTexture(source, -1, true);
        (this.filter != null ? this.filter : beautyFilter).drawFrame(image);
        FloatBuffer _vertices_back = ByteBuffer.allocateDirect(GlCoordinates.vertices.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();

        FloatBuffer _tex_back = ByteBuffer.allocateDirect(GlCoordinates.textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        _vertices_back.put(GlCoordinates.vertices).position(0);


        IntBuffer _renderedOutputBuffer = IntBuffer.allocate(w * h);
        // copyPixelsFromBuffer copies the RGBA bytes unchanged, so unlike onDrawFrame no channel
        // swap or row flip happens here.
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, _renderedOutputBuffer);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.copyPixelsFromBuffer(IntBuffer.wrap(_renderedOutputBuffer.array()));



        // Rebinding framebuffer 0 sends later drawing back to the screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteTextures(1, new int[]{image}, 0);

        GLES20.glDeleteFramebuffers(fb.length, fb, 0);
        GLES20.glDeleteTextures(ft.length, ft, 0);




        beautyFilter.destroy();
        beautyFilter = null;

        // Restores the filter's preview sizes for the next onDrawFrame.
        if (this.filter != null) {
            this.filter.setDisplaySize(surfaceWidth, surfaceHeight);
            this.filter.setInputSize(frameWidth, frameHeight);
        }


        return result;
    }

}

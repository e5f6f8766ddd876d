/*
 * Stores the view, its context and its assets in the shared CameraState, then returns a controller
 * that depends on them.
 */
package quavania.cyberpunk;

public class CameraControllerFactory {
    public CameraController createController(BaseCameraView view) {
        CameraState.context = view.getContext();
        CameraState.view = view;
        CameraState.assets = view.getContext().getAssets();

        return new CameraController(this);
    }
}

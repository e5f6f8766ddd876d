/*
 * Runnable that fills one filter's bitmap by loading the image at its path.
 */
package quavania.cyberpunk;

class FilterLoadTask implements Runnable {

	final ImageFilter filter;

	FilterLoadTask(ImageFilter _filter) {
		this.filter = _filter;
	}

	@Override
	public void run() {
		// CameraState.assets must be set before this runs, since the load reads it.
		filter.bitmap = ImageLoader.load(CameraState.assets, filter.path);
	}
}

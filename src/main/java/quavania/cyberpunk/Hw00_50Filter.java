/*
 * ImageFilter with a fixed image path, the hw00_50 picture in filter assets.
 */
package quavania.cyberpunk;

public class Hw00_50Filter extends ImageFilter {

	public Hw00_50Filter() {
		super("filter/hw00_50.png");
	}

}

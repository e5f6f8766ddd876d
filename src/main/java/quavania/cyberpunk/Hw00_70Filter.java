/*
 * ImageFilter with a fixed image path, the hw00_70 picture in filter assets.
 */
package quavania.cyberpunk;

public class Hw00_70Filter extends ImageFilter {

	public Hw00_70Filter() {
		super("filter/hw00_70.png");
	}

}

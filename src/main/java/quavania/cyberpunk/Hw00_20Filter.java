/*
 * ImageFilter with a fixed image path, the hw00_20 picture in filter assets.
 */
package quavania.cyberpunk;

public class Hw00_20Filter extends ImageFilter {

	public Hw00_20Filter() {
		super("filter/hw00_20.png");
	}

}

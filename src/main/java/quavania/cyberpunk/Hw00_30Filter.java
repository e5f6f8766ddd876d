/*
 * ImageFilter with a fixed image path, the hw00_30 picture in filter assets.
 */
package quavania.cyberpunk;

public class Hw00_30Filter extends ImageFilter {

	public Hw00_30Filter() {
		super("filter/hw00_30.png");
	}

}

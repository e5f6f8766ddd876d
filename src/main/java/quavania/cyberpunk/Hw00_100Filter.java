/*
 * ImageFilter with a fixed image path, the hw00_100 picture in filter assets.
 */
package quavania.cyberpunk;

public class Hw00_100Filter extends ImageFilter {

	public Hw00_100Filter() {
		super("filter/hw00_100.png");
	}

}

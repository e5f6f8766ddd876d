/*
 * ImageFilter with a fixed image path, the hw00_10 picture in filter assets.
 */
package quavania.cyberpunk;

public class Hw00_10Filter extends ImageFilter {

	public Hw00_10Filter() {
		super("filter/hw00_10.png");
	}

}

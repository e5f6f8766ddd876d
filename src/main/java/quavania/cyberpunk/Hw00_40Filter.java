/*
 * ImageFilter with a fixed image path, the hw00_40 picture in filter assets.
 */
package quavania.cyberpunk;

public class Hw00_40Filter extends ImageFilter {

	public Hw00_40Filter() {
		super("filter/hw00_40.png");
	}

}

/*
 * ImageFilter with a fixed image path, the hw00_60 picture in filter assets.
 */
package quavania.cyberpunk;

public class Hw00_60Filter extends ImageFilter {

	public Hw00_60Filter() {
		super("filter/hw00_60.png");
	}

}

/*
 * ImageFilter with a fixed image path, the hw00_80 picture in filter assets.
 */
package quavania.cyberpunk;

public class Hw00_80Filter extends ImageFilter {

	public Hw00_80Filter() {
		super("filter/hw00_80.png");
	}
	
}

/*
 * ImageFilter reading the same hw00_70 image path as Hw00_70Filter does.
 */
package quavania.cyberpunk;

public class Hw00_70AltFilter extends ImageFilter {

	public Hw00_70AltFilter() {
		super("filter/hw00_70.png");
	}

}

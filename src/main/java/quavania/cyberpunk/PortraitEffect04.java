/*
 * Supplies filter/hw04_70.png to ImageFilter, the same asset path that PortraitEffect04_70 uses.
 */
package quavania.cyberpunk;

public class PortraitEffect04 extends ImageFilter{
    public PortraitEffect04() {
        super("filter/hw04_70.png");
    }
}

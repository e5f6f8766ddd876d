/*
 * Supplies filter/hw08_70.png to ImageFilter, the same asset path that PortraitEffect08_70 uses.
 */
package quavania.cyberpunk;

public class PortraitEffect08 extends ImageFilter{
    public PortraitEffect08() {
        super("filter/hw08_70.png");
    }
}

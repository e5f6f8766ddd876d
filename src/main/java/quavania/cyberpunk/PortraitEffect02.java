/*
 * Supplies filter/hw02_70.png to ImageFilter, the same asset path that PortraitEffect02_70 uses.
 */
package quavania.cyberpunk;

public class PortraitEffect02 extends ImageFilter{
    public PortraitEffect02() {
        super("filter/hw02_70.png");
    }
}

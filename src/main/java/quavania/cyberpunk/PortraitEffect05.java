/*
 * Supplies filter/hw05_70.png to ImageFilter, the same asset path that PortraitEffect05_70 uses.
 */
package quavania.cyberpunk;

public class PortraitEffect05 extends ImageFilter{
    public PortraitEffect05() {
        super("filter/hw05_70.png");
    }
}

/*
 * Supplies filter/hw01_70.png to ImageFilter, the same asset path that PortraitEffect01_70 uses.
 */
package quavania.cyberpunk;

public class PortraitEffect01 extends ImageFilter{
    public PortraitEffect01() {
        super("filter/hw01_70.png");
    }
}

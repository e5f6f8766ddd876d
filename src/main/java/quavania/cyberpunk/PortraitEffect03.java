/*
 * Supplies filter/hw03_70.png to ImageFilter, the same asset path that PortraitEffect03_70 uses.
 */
package quavania.cyberpunk;

public class PortraitEffect03 extends ImageFilter{
    public PortraitEffect03() {
        super("filter/hw03_70.png");
    }
}

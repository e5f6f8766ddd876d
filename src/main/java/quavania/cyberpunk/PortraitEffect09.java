/*
 * Supplies filter/hw09_70.png to ImageFilter, the same asset path that PortraitEffect09_70 uses.
 */
package quavania.cyberpunk;

public class PortraitEffect09 extends ImageFilter{
    public PortraitEffect09() {
        super("filter/hw09_70.png");
    }
}

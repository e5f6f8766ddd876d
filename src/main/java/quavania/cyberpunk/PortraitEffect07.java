/*
 * Supplies filter/hw07_70.png to ImageFilter, the same asset path that PortraitEffect07_70 uses.
 */
package quavania.cyberpunk;

public class PortraitEffect07 extends ImageFilter{
    public PortraitEffect07() {
        super("filter/hw07_70.png");
    }
}

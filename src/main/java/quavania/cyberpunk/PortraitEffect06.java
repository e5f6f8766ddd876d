/*
 * Supplies filter/hw06_70.png to ImageFilter, the same asset path that PortraitEffect06_70 uses.
 */
package quavania.cyberpunk;

public class PortraitEffect06 extends ImageFilter{
    public PortraitEffect06() {
        super("filter/hw06_70.png");
    }
}

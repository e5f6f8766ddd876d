/*
 * Supplies the asset path filter/hw00_90.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect00_90 extends ImageFilter{
    public PortraitEffect00_90() {
        super("filter/hw00_90.png");
    }
}

/*
 * Supplies the asset path filter/hw05_90.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect05_90 extends ImageFilter{
    public PortraitEffect05_90() {
        super("filter/hw05_90.png");
    }
}

/*
 * Supplies the asset path filter/hw03_90.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect03_90 extends ImageFilter{
    public PortraitEffect03_90() {
        super("filter/hw03_90.png");
    }
}

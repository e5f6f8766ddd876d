/*
 * Supplies the asset path filter/hw03_60.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect03_60 extends ImageFilter{
    public PortraitEffect03_60() {
        super("filter/hw03_60.png");
    }
}

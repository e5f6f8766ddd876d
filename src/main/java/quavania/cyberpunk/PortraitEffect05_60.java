/*
 * Supplies the asset path filter/hw05_60.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect05_60 extends ImageFilter{
    public PortraitEffect05_60() {
        super("filter/hw05_60.png");
    }
}

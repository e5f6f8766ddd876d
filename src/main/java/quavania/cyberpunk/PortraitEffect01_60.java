/*
 * Supplies the asset path filter/hw01_60.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect01_60 extends ImageFilter{
    public PortraitEffect01_60() {
        super("filter/hw01_60.png");
    }
}

/*
 * Supplies the asset path filter/hw02_60.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect02_60 extends ImageFilter{
    public PortraitEffect02_60() {
        super("filter/hw02_60.png");
    }
}

/*
 * Supplies the asset path filter/hw07_60.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect07_60 extends ImageFilter{
    public PortraitEffect07_60() {
        super("filter/hw07_60.png");
    }
}

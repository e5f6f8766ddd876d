/*
 * Supplies the asset path filter/hw08_60.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect08_60 extends ImageFilter{
    public PortraitEffect08_60() {
        super("filter/hw08_60.png");
    }
}

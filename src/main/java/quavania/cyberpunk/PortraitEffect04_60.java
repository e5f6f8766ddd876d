/*
 * Supplies the asset path filter/hw04_60.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect04_60 extends ImageFilter{
    public PortraitEffect04_60() {
        super("filter/hw04_60.png");
    }
}

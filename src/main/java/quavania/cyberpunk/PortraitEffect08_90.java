/*
 * Supplies the asset path filter/hw08_90.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect08_90 extends ImageFilter{
    public PortraitEffect08_90() {
        super("filter/hw08_90.png");
    }
}

/*
 * Supplies the asset path filter/hw08_50.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect08_50 extends ImageFilter{
    public PortraitEffect08_50() {
        super("filter/hw08_50.png");
    }
}

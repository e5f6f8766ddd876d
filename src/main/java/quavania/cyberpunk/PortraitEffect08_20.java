/*
 * Supplies the asset path filter/hw08_20.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect08_20 extends ImageFilter{
    public PortraitEffect08_20() {
        super("filter/hw08_20.png");
    }
}

/*
 * Supplies the asset path filter/hw08_40.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect08_40 extends ImageFilter{
    public PortraitEffect08_40() {
        super("filter/hw08_40.png");
    }
}

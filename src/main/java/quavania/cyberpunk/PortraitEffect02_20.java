/*
 * Supplies the asset path filter/hw02_20.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect02_20 extends ImageFilter{
    public PortraitEffect02_20() {
        super("filter/hw02_20.png");
    }
}

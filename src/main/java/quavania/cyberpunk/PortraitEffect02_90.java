/*
 * Supplies the asset path filter/hw02_90.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect02_90 extends ImageFilter{
    public PortraitEffect02_90() {
        super("filter/hw02_90.png");
    }
}

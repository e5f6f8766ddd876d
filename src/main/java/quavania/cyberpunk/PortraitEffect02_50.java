/*
 * Supplies the asset path filter/hw02_50.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect02_50 extends ImageFilter{
    public PortraitEffect02_50() {
        super("filter/hw02_50.png");
    }
}

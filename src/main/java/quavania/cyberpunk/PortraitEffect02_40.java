/*
 * Supplies the asset path filter/hw02_40.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect02_40 extends ImageFilter{
    public PortraitEffect02_40() {
        super("filter/hw02_40.png");
    }
}

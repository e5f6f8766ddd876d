/*
 * Supplies the asset path filter/hw02_70.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect02_70 extends ImageFilter{
    public PortraitEffect02_70() {
        super("filter/hw02_70.png");
    }
}

/*
 * Supplies the asset path filter/hw02_30.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect02_30 extends ImageFilter{
    public PortraitEffect02_30() {
        super("filter/hw02_30.png");
    }
}

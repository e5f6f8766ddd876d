/*
 * Supplies the asset path filter/hw02_10.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect02_10 extends ImageFilter{
    public PortraitEffect02_10() {
        super("filter/hw02_10.png");
    }
}

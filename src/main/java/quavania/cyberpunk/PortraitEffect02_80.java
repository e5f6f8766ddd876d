/*
 * Supplies the asset path filter/hw02_80.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect02_80 extends ImageFilter{
    public PortraitEffect02_80() {
        super("filter/hw02_80.png");
    }
}

/*
 * Supplies the asset path filter/hw01_90.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect01_90 extends ImageFilter{
    public PortraitEffect01_90() {
        super("filter/hw01_90.png");
    }
}

/*
 * Supplies the asset path filter/hw01_50.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect01_50 extends ImageFilter{
    public PortraitEffect01_50() {
        super("filter/hw01_50.png");
    }
}

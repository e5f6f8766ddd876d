/*
 * Supplies the asset path filter/hw01_40.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect01_40 extends ImageFilter{
    public PortraitEffect01_40() {
        super("filter/hw01_40.png");
    }
}

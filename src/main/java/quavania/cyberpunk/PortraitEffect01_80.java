/*
 * Supplies the asset path filter/hw01_80.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect01_80 extends ImageFilter{
    public PortraitEffect01_80() {
        super("filter/hw01_80.png");
    }
}

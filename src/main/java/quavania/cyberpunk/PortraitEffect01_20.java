/*
 * Supplies the asset path filter/hw01_20.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect01_20 extends ImageFilter{
    public PortraitEffect01_20() {
        super("filter/hw01_20.png");
    }
}

/*
 * Supplies the asset path filter/hw01_70.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect01_70 extends ImageFilter{
    public PortraitEffect01_70() {
        super("filter/hw01_70.png");
    }
}

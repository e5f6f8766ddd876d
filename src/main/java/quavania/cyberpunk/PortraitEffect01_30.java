/*
 * Supplies the asset path filter/hw01_30.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect01_30 extends ImageFilter{
    public PortraitEffect01_30() {
        super("filter/hw01_30.png");
    }
}

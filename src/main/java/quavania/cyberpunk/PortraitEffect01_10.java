/*
 * Supplies the asset path filter/hw01_10.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect01_10 extends ImageFilter{
    public PortraitEffect01_10() {
        super("filter/hw01_10.png");
    }
}

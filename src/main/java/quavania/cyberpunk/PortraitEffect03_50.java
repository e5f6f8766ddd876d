/*
 * Supplies the asset path filter/hw03_50.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect03_50 extends ImageFilter{
    public PortraitEffect03_50() {
        super("filter/hw03_50.png");
    }
}

/*
 * Supplies the asset path filter/hw03_30.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect03_30 extends ImageFilter{
    public PortraitEffect03_30() {
        super("filter/hw03_30.png");
    }
}

/*
 * Supplies the asset path filter/hw03_20.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect03_20 extends ImageFilter{
    public PortraitEffect03_20() {
        super("filter/hw03_20.png");
    }
}

/*
 * Supplies the asset path filter/hw03_70.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect03_70 extends ImageFilter{
    public PortraitEffect03_70() {
        super("filter/hw03_70.png");
    }
}

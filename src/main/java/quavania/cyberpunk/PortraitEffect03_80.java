/*
 * Supplies the asset path filter/hw03_80.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect03_80 extends ImageFilter{
    public PortraitEffect03_80() {
        super("filter/hw03_80.png");
    }
}

/*
 * Supplies the asset path filter/hw03_40.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect03_40 extends ImageFilter{
    public PortraitEffect03_40() {
        super("filter/hw03_40.png");
    }
}

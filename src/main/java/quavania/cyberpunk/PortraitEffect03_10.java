/*
 * Supplies the asset path filter/hw03_10.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect03_10 extends ImageFilter{
    public PortraitEffect03_10() {
        super("filter/hw03_10.png");
    }
}

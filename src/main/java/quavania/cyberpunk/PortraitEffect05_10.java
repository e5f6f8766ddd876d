/*
 * Supplies the asset path filter/hw05_10.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect05_10 extends ImageFilter{
    public PortraitEffect05_10() {
        super("filter/hw05_10.png");
    }
}

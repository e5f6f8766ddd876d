/*
 * Supplies the asset path filter/hw05_50.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect05_50 extends ImageFilter{
    public PortraitEffect05_50() {
        super("filter/hw05_50.png");
    }
}

/*
 * Supplies the asset path filter/hw05_20.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect05_20 extends ImageFilter{
    public PortraitEffect05_20() {
        super("filter/hw05_20.png");
    }
}

/*
 * Supplies the asset path filter/hw05_40.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect05_40 extends ImageFilter{
    public PortraitEffect05_40() {
        super("filter/hw05_40.png");
    }
}

/*
 * Supplies the asset path filter/hw05_30.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect05_30 extends ImageFilter{
    public PortraitEffect05_30() {
        super("filter/hw05_30.png");
    }
}

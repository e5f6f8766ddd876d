/*
 * Supplies the asset path filter/hw05_70.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect05_70 extends ImageFilter{
    public PortraitEffect05_70() {
        super("filter/hw05_70.png");
    }
}

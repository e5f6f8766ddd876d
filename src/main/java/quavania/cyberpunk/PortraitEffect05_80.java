/*
 * Supplies the asset path filter/hw05_80.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect05_80 extends ImageFilter{
    public PortraitEffect05_80() {
        super("filter/hw05_80.png");
    }
}

/*
 * Supplies the asset path filter/hw09_60.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect09_60 extends ImageFilter{
    public PortraitEffect09_60() {
        super("filter/hw09_60.png");
    }
}

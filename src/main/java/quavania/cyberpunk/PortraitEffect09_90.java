/*
 * Supplies the asset path filter/hw09_90.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect09_90 extends ImageFilter{
    public PortraitEffect09_90() {
        super("filter/hw09_90.png");
    }
}

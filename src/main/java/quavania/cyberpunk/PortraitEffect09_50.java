/*
 * Supplies the asset path filter/hw09_50.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect09_50 extends ImageFilter{
    public PortraitEffect09_50() {
        super("filter/hw09_50.png");
    }
}

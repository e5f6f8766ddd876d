/*
 * Supplies the asset path filter/hw09_40.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect09_40 extends ImageFilter{
    public PortraitEffect09_40() {
        super("filter/hw09_40.png");
    }
}

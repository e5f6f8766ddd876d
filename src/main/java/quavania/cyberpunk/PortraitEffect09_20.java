/*
 * Supplies the asset path filter/hw09_20.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect09_20 extends ImageFilter{
    public PortraitEffect09_20() {
        super("filter/hw09_20.png");
    }
}

/*
 * Supplies the asset path filter/hw09_80.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect09_80 extends ImageFilter{
    public PortraitEffect09_80() {
        super("filter/hw09_80.png");
    }
}

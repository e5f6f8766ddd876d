/*
 * Supplies the asset path filter/hw09_70.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect09_70 extends ImageFilter{
    public PortraitEffect09_70() {
        super("filter/hw09_70.png");
    }
}

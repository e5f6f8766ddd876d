/*
 * Supplies the asset path filter/hw09_30.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect09_30 extends ImageFilter{
    public PortraitEffect09_30() {
        super("filter/hw09_30.png");
    }
}

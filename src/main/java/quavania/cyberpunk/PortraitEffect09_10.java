/*
 * Supplies the asset path filter/hw09_10.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect09_10 extends ImageFilter{
    public PortraitEffect09_10() {
        super("filter/hw09_10.png");
    }
}

/*
 * Supplies the asset path filter/hw07_50.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect07_50 extends ImageFilter{
    public PortraitEffect07_50() {
        super("filter/hw07_50.png");
    }
}

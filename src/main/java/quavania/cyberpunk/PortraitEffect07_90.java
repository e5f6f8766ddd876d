/*
 * Supplies the asset path filter/hw07_90.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect07_90 extends ImageFilter{
    public PortraitEffect07_90() {
        super("filter/hw07_90.png");
    }
}

/*
 * Supplies the asset path filter/hw07_20.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect07_20 extends ImageFilter{
    public PortraitEffect07_20() {
        super("filter/hw07_20.png");
    }
}

/*
 * Supplies the asset path filter/hw07_40.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect07_40 extends ImageFilter{
    public PortraitEffect07_40() {
        super("filter/hw07_40.png");
    }
}

/*
 * Supplies the asset path filter/hw07_80.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect07_80 extends ImageFilter{
    public PortraitEffect07_80() {
        super("filter/hw07_80.png");
    }
}

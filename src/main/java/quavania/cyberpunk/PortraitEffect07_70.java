/*
 * Supplies the asset path filter/hw07_70.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect07_70 extends ImageFilter{
    public PortraitEffect07_70() {
        super("filter/hw07_70.png");
    }
}

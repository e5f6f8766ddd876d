/*
 * Supplies the asset path filter/hw07_30.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect07_30 extends ImageFilter{
    public PortraitEffect07_30() {
        super("filter/hw07_30.png");
    }
}

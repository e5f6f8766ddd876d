/*
 * Supplies the asset path filter/hw07_10.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect07_10 extends ImageFilter{
    public PortraitEffect07_10() {
        super("filter/hw07_10.png");
    }
}

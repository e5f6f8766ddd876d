/*
 * Supplies the asset path filter/hw04_90.png to the ImageFilter constructor and adds nothing else.
 */
package quavania.cyberpunk;

public class PortraitEffect04_90 extends ImageFilter{
    public PortraitEffect04_90() {
        super("filter/hw04_90.png");
    }
}
